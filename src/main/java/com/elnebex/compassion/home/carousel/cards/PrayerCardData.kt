/*
 * Defines the daily prayer carousel card, built around an optional prayer. populateView fills the
 * generic layout with a black title, the prayer text as the subtitle and a "view prayer" label,
 * sets a white background and hides the image. onPress opens a PrayerFragment for the prayer in
 * the hosting activity, and does nothing when no prayer is set. The prayer is the only value
 * written to and read from a Parcel.
 */
package com.elnebex.compassion.home.carousel.cards

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.elnebex.compassion.R
import com.elnebex.compassion.helpers.Helpers.Companion.addFragment
import com.elnebex.compassion.prayer.PrayerFragment
import com.elnebex.compassionappservices.prayer.JsonPrayer

class PrayerCardData(
        val prayer: JsonPrayer?
) : CardData {

    override val type: CardType = CardType.PRAYER
    override val layout: Int = R.layout.view_card_generic

    /**
     * The prayer is passed to the fragment together with the card's index.
     */
    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        // A card without a prayer cannot be opened, though it still renders its title and label.
        if (prayer == null) return

        val fragment = PrayerFragment.newInstance(prayer, index = index)
        (context as AppCompatActivity).addFragment(fragment, fragment.id)
    }

    override fun populateView(context: Context, view: View) {
        view.findViewById<TextView>(R.id.titleTextView).apply {
            text = context.getString(R.string.card_prayer_daily_prayer)
            setTextColor(Color.BLACK)
        }
        view.findViewById<TextView>(R.id.subtitle).apply {
            // When the prayer is null the subtitle is set to null, which a TextView shows as
            // empty.
            text = prayer?.prayer
            setTextColor(Color.BLACK)
        }
        view.findViewById<TextView>(R.id.cta).apply {
            text = context.getString(R.string.card_prayer_view_prayer)
            // The spoken description comes from a separate string resource from the visible label.
            contentDescription = context.getString(R.string.card_prayer_view_prayer_ada)
            setTextColor(Color.BLACK)
        }
        view.findViewById<ConstraintLayout>(R.id.parentLayout).apply {
            clipToOutline = true
            setBackgroundResource(R.drawable.solid_white)
        }
        // GONE rather than INVISIBLE, so the image takes up no room in the layout.
        view.findViewById<ImageView>(R.id.childImageView).visibility = View.GONE
    }

    // region Android Parcelable

    constructor(parcel: Parcel) : this(
            parcel.readParcelable<JsonPrayer?>(JsonPrayer::class.java.classLoader)
    )

    /**
     * Writes only the prayer, to match the one value the Parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(prayer, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrayerCardData> {
        override fun createFromParcel(parcel: Parcel): PrayerCardData = PrayerCardData(parcel)
        override fun newArray(size: Int): Array<PrayerCardData?> = arrayOfNulls(size)
    }

    // Android Parcelable endregion
}
