/*
 * Describes a carousel card for one sponsored child: it shows the name over a photo loaded with
 * Glide and opens the child's detail screen on press. The image URL is rewritten when the card is
 * built, and the age can be formatted as an English phrase. Before starting the detail activity
 * for a result, onPress consumes a stored out-of-sync event meant for this child. The id,
 * rewritten URL, name and age go through a Parcel in a fixed order.
 */
package com.elnebex.compassion.home.carousel.cards

import android.app.ActivityOptions
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.helpers.getStringPreference
import com.elnebex.compassion.helpers.setStringPreference
import com.elnebex.compassion.home.HOME_CHILD_SELECTION_UPDATE_REQUEST

class ChildCardData (val globalId: String, imageUrl: String, val name: String, private val age: Int? = null): CardData {

    override val type = CardType.CHILD
    override val layout = R.layout.view_card_child

    var imageUrl: String = imageUrl
    init {
        // Every "w_150" in the URL is replaced, and a URL without it is kept as is. The
        // replacement contains no "w_150", so rebuilding from a Parcel leaves an already rewritten
        // URL unchanged.
        this.imageUrl = imageUrl.replace("w_150","w_600,h_400,c_crop,g_face")
    }

    fun ageString(): String {
        // Only ages above 1 take the plural: 3 gives "3 years old", 1 gives "1 year old", and a
        // null age gives an empty string.
        return if (age == null) {
            ""
        } else if (age > 1) {
            "$age years old"
        } else {
            "$age year old"
        }
    }

    override fun onPress(context: Context, view: View, index: Int, source: String?) {

        val act = context as AppCompatActivity
        val storedEvent = context.getStringPreference("outOfSyncEvent")

        // a stored "<type>-<globalId>" event for this child is passed on once as the expanded CTA index, then cleared
        var exp: Int? = null
        if (storedEvent != null) {
            val parts = storedEvent.split("-")
            val rawCTAString = parts[0]
            if (parts.count() > 1 && parts[1] == globalId) {
                // A type name that matches no ExpandedCTASource.Type gives -1. The preference is
                // cleared only when the id matches, so an event for another child stays stored for
                // that child's card.
                exp = ExpandedCTASource.Type.values().find { it.name == rawCTAString }?.ordinal ?: -1
                context.setStringPreference("outOfSyncEvent", null)
            }
        }

        // exp is null when no event was stored or it named another child. The view is the shared
        // element for the "child_image" scene transition.
        act.startActivityForResult(ChildDetailActivity.getIntent(context, globalId, Property.SharedNames.HOME.s, exp), HOME_CHILD_SELECTION_UPDATE_REQUEST, ActivityOptions.makeSceneTransitionAnimation(context, view, "child_image").toBundle())
    }

    override fun populateView(context: Context, view: View) {
        view.findViewById<ConstraintLayout>(R.id.parentLayout).apply {
            clipToOutline = true
        }

        view.findViewById<TextView>(R.id.titleTextView).text = name

        val childImageView = view.findViewById<ImageView>(R.id.childImageView)

        Glide
            .with(context)
            .load(imageUrl)
            .into(childImageView)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    /**
     * The order of writes here must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(globalId)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeValue(age)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up to rebuild this card.
     */
    companion object CREATOR : Parcelable.Creator<ChildCardData> {
        override fun createFromParcel(parcel: Parcel): ChildCardData {
            return ChildCardData(parcel)
        }

        override fun newArray(size: Int): Array<ChildCardData?> {
            return arrayOfNulls(size)
        }
    }
}
