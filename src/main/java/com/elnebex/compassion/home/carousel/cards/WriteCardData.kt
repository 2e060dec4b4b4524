/*
 * Describes one home-carousel card that prompts the supporter to write to a sponsored child, and
 * is Parcelable so it can be passed inside a Bundle. populateView fills the generic card layout
 * with the child's name, a subtitle filled with pronouns and elapsed time, and a warning glyph
 * tinted by how many days have passed. onPress snoozes the attached notice and opens the expanded
 * write prompt. The parcel constructor and writeToParcel must read and write child, days and
 * notice in the same order.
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
import androidx.core.content.ContextCompat

import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.WriteExpandedCTA
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.Notice
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions

import org.joda.time.LocalDate

/**
 * child and notice may be null; days is subtracted from today to build the subtitle duration and
 * also picks the glyph color.
 */
class WriteCardData(val child: Child?,
                    private val days: Int,
                    val notice: Notice?
                   ) : CardData, Parcelable {

    override val type = CardType.WRITE
    override val layout = R.layout.view_card_generic
    /**
     * Strict cutoff for the red tint: 121 days gives red, and 120 or fewer gives orange.
     */
    private val daysThreshold = 120

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Child::class.java.classLoader),
        parcel.readInt(),
        parcel.readParcelable(Notice::class.java.classLoader)
    )

    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        // Contexts other than AppCompatActivity are ignored, because showing the expanded prompt
        // needs supportFragmentManager.
        if (context !is AppCompatActivity) return

        if (notice != null) {
            // The notice is snoozed before the today engine reloads, so the reload sees the
            // snoozed state; with a null notice neither step runs.
            AppDrivers.appStateDriver.snoozeNotice(notice)
            AppDrivers.todayEngine.reload()
        }

        // With a null child only the snooze happens and no dialog opens.
        child?.let {
            val expandedCTA = WriteExpandedCTA.instance(it, index, source)
            expandedCTA.show(context.supportFragmentManager, expandedCTA.tag)
        }
    }

    override fun populateView(context: Context, view: View) {
        // Falls back to the generic sponsored-child string when there is no child or no display
        // name.
        val displayName = child?.displayName ?: context.getString(R.string.misc_your_sponsored_child)

        val title = context.getString(R.string.card_write_title)
        val filledTitle = PlaceholderSubstitutions.fillName(title, displayName)

        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = filledTitle
        titleTextView.setTextColor(Color.WHITE)

        // The subtitle is written only when the child has a gender object; otherwise the subtitle
        // view keeps whatever text it already had.
        child?.genderObj?.let { gender ->
            val subtitle = context.getString(R.string.card_write_subtitle)
            val filledSubtitle = PlaceholderSubstitutions.fillPronouns(subtitle, child.genderObj)
            filledSubtitle.let {
                // The span runs from days before today up to today, so days = 30 gives a 30-day
                // span that TimeHelper formats in its automatically chosen unit.
                val duration = TimeHelper.duration(LocalDate.now().plusDays(-days), LocalDate.now(), TimeHelper.TimeUnit.AUTO)
                val timeSubtitle = PlaceholderSubstitutions.fillTime(filledSubtitle, duration)

                val subtitleTextView = view.findViewById<TextView>(R.id.subtitle)
                subtitleTextView.text = timeSubtitle
                subtitleTextView.setTextColor(Color.WHITE)
            }
        }

        val cta = context.getString(R.string.card_write_cta)
        // The arrow suffix is appended after name substitution, so it always ends the CTA text.
        val filledCta = PlaceholderSubstitutions.fillName(cta, displayName) + " >"

        val ctaTextView = view.findViewById<TextView>(R.id.cta)
        ctaTextView.text = filledCta
        ctaTextView.setTextColor(Color.WHITE)

        val parentLayout = view.findViewById<ConstraintLayout>(R.id.parentLayout)
        // Clipping to the outline keeps the gradient background inside the view's outline shape.
        parentLayout.clipToOutline = true
        parentLayout.setBackgroundResource(R.drawable.gradient_linear_black)

        val imageView = view.findViewById<ImageView>(R.id.childImageView)
        imageView.setImageResource(R.drawable.glyph_exclamation_mark)

        val color = if (days > daysThreshold) R.color.red else R.color.orange
        imageView.setColorFilter(ContextCompat.getColor(context, color))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(child, flags)
        parcel.writeInt(days)
        parcel.writeParcelable(notice, flags)
    }

    /**
     * CREATOR is the factory Android looks up to rebuild parcelled instances; newArray returns an
     * all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<WriteCardData> {
        override fun createFromParcel(parcel: Parcel): WriteCardData {
            return WriteCardData(parcel)
        }

        override fun newArray(size: Int): Array<WriteCardData?> {
            return arrayOfNulls(size)
        }
    }
}
