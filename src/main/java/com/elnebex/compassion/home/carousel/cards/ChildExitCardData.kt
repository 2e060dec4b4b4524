/*
 * Defines a carousel card for a child exit, built from an optional child and an optional notice.
 * populateView fills the generic card layout with a white title and an exclamation glyph on an
 * orange gradient, and picks a single-child or multi-child title by whether a child is present.
 * onPress snoozes the notice, reloads the today engine and only then opens the expanded
 * call-to-action dialog. The child and notice go through a Parcel in one fixed order, so the card
 * can be rebuilt from its parceled form.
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
import com.elnebex.compassion.child.cta.expanded.ChildExitExpandedCTA
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.Notice
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions

class ChildExitCardData(
        val child: Child?,
        val notice: Notice?
) : CardData {

    override val type: CardType = CardType.CHILD_EXIT
    override val layout: Int = R.layout.view_card_generic

    /**
     * Returns silently unless the context is an AppCompatActivity, because the dialog is shown
     * through that activity's support fragment manager.
     */
    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        val activity = context as? AppCompatActivity ?: return

        // Runs only when a notice is attached, and the reload comes after the snooze so that it
        // sees the changed notice state.
        notice?.let {
            AppDrivers.appStateDriver.snoozeNotice(it)
            AppDrivers.todayEngine.reload()
        }

        // Without a child, the dialog is built from the index alone and the source is not passed
        // on.
        val cta = if (child == null) ChildExitExpandedCTA.instance(index = index) else {
            ChildExitExpandedCTA.instance(child = child, index = index, source = source)
        }

        cta.show(activity.supportFragmentManager, cta.tag)
    }

    override fun populateView(context: Context, view: View) {
        // name is null only when there is no child. A child with no preferred or first name yields
        // "" and so still gets the single title with an empty name filled in.
        val name = child?.let { it.preferredName ?: it.firstName ?: "" }
        val title = if (name != null) {
            val string = context.getString(R.string.card_child_exit_single_title)
            PlaceholderSubstitutions.fillName(string, name)
        } else context.getString(R.string.card_child_exit_multi_title)

        view.findViewById<TextView>(R.id.titleTextView).apply {
            text = title
            setTextColor(Color.WHITE)
        }
        view.findViewById<ConstraintLayout>(R.id.parentLayout).apply {
            clipToOutline = true
            setBackgroundResource(R.drawable.gradient_linear_orange)
        }
        view.findViewById<ImageView>(R.id.childImageView).apply {
            setImageResource(R.drawable.glyph_exclamation_mark)
            setColorFilter(Color.WHITE)
        }
    }

    // region Android Parcelable

    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Child::class.java.classLoader),
            parcel.readParcelable(Notice::class.java.classLoader)
    )

    /**
     * Writes child then notice, the same order the Parcel constructor reads them back; changing
     * the order on either side would read each value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(child, flags)
        parcel.writeParcelable(notice, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChildExitCardData> {
        override fun createFromParcel(parcel: Parcel): ChildExitCardData = ChildExitCardData(parcel)
        override fun newArray(size: Int): Array<ChildExitCardData?> = arrayOfNulls(size)
    }

    // endregion
}
