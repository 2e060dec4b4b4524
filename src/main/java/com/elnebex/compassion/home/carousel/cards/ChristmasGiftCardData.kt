/*
 * Defines the Christmas gift carousel card for one child or, when no child is given, for all
 * sponsored children. populateView fills the generic layout with a fixed title, a subtitle with
 * the child's name filled in, and a call-to-action label, all in white on a green gradient.
 * onPress snoozes any attached notice, reloads the today engine and then shows the expanded gift
 * dialog from the hosting activity. The child and notice are written to and read from a Parcel in
 * the same order.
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
import com.elnebex.compassion.child.cta.expanded.ChristmasGiftExpandedCTA
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.Notice
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions

class ChristmasGiftCardData(
        val child: Child?,
        val notice: Notice?
) : CardData {

    override val type: CardType = CardType.CHRISTMAS_GIFT
    override val layout: Int = R.layout.view_card_generic

    /**
     * Does nothing when the context is not an AppCompatActivity, since the dialog needs that
     * activity's support fragment manager.
     */
    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        val activity = context as? AppCompatActivity ?: return

        // Happens before the dialog opens and is skipped when there is no notice.
        notice?.let {
            AppDrivers.appStateDriver.snoozeNotice(it)
            AppDrivers.todayEngine.reload()
        }
        // Both branches pass the source; the child is added only when one exists.
        val cta = if (child == null) ChristmasGiftExpandedCTA.instance(index = index, source = source)
        else ChristmasGiftExpandedCTA.instance(child = child, index = index, source = source)
        cta.show(activity.supportFragmentManager, cta.tag)
    }

    override fun populateView(context: Context, view: View) {
        // The name falls back in two steps: with no child it is the plural "your sponsored
        // children" string, and with a child whose displayName is null it is the singular "your
        // sponsored child" string.
        val name = if (child == null) context.getString(R.string.misc_your_sponsored_children)
        else child.displayName ?: context.getString(R.string.misc_your_sponsored_child)
        // The subtitle's number follows the child, not the name, so a child with no displayName
        // still gets the singular subtitle.
        val subtitleRes = if (child == null) R.string.card_christmas_gift_subtitle_plural
        else R.string.card_christmas_gift_subtitle_singular
        val subtitle = context.getText(subtitleRes).toString()

        view.findViewById<TextView>(R.id.titleTextView).apply {
            text = context.getText(R.string.card_christmas_gift_title)
            setTextColor(Color.WHITE)
        }
        view.findViewById<TextView>(R.id.subtitle).apply {
            text = PlaceholderSubstitutions.fillName(subtitle, name)
            setTextColor(Color.WHITE)
        }
        view.findViewById<TextView>(R.id.cta).apply {
            // toString drops any styling spans from the resource text before the " >" arrow is
            // appended.
            text = context.getText(R.string.card_christmas_gift_cta).toString() + " >"
            setTextColor(Color.WHITE)
        }
        view.findViewById<ConstraintLayout>(R.id.parentLayout).apply {
            clipToOutline = true
            setBackgroundResource(R.drawable.gradient_linear_green)
        }
        view.findViewById<ImageView>(R.id.childImageView).apply {
            setImageResource(R.drawable.glyph_gift)
            setColorFilter(Color.WHITE)
        }
    }

    // region Android Parcelable

    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Child?>(Child::class.java.classLoader),
            parcel.readParcelable<Notice?>(Notice::class.java.classLoader)
    )

    /**
     * Child then notice, matching the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(child, flags)
        parcel.writeParcelable(notice, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChristmasGiftCardData> {
        override fun createFromParcel(parcel: Parcel): ChristmasGiftCardData = ChristmasGiftCardData(parcel)
        override fun newArray(size: Int): Array<ChristmasGiftCardData?> = arrayOfNulls(size)
    }

    // endregion
}
