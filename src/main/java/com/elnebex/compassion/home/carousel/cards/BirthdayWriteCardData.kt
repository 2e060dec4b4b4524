/*
 * Builds a home carousel card that prompts a sponsor to write for a child's birthday, drawn on a
 * generic card layout with white text, an orange gradient and a pencil glyph. populateView builds
 * the title from the birthday-gift title templates with the child's name and coming age. The
 * subtitle comes from the write templates, pronouns and time until the next birthday, and the
 * call-to-action comes from the name. onPress passes the notice to snoozeNotice, reloads the today
 * engine, then shows the expanded birthday-write dialog. The child and the notice are written to
 * and read from a Parcel in matching order.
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
import com.elnebex.compassion.child.cta.expanded.BirthdayWriteExpandedCTA
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.Notice
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import org.joda.time.LocalDate

/**
 * Both fields may be null. Without a child, the texts use a generic name and pressing opens no
 * dialog. Without a notice, pressing skips the snooze.
 */
class BirthdayWriteCardData(val child: Child?, val notice: Notice?) : CardData {

    override val type = CardType.BIRTHDAY_WRITE
    override val layout = R.layout.view_card_generic

    override fun populateView(context: Context, view: View) {
        // Falls back to a localized generic phrase when there is no child, so every template below
        // gets a name.
        val name = child?.displayName ?: context.getString(R.string.misc_your_sponsored_child)
        val age = child?.age

        val subStringName = when {
            // The age-bearing template is picked only when an age is known, so the age fill below
            // runs only on that template.
            age != null -> PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_gift_title).toString(), name)
            else -> PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_gift_title_no_age).toString(), name)
        }
        val subStringNameAge = when {
            // The title shows the coming age, one more than the current: a child whose age is 3
            // gets "4".
            age != null -> PlaceholderSubstitutions.fillAge(subStringName, (age + 1).toString())
            else -> subStringName
        }
        view.findViewById<TextView>(R.id.titleTextView).apply {
            text = subStringNameAge
            setTextColor(Color.WHITE)
        }

        // the subtitle is only filled in when the child's gender is known
        if (child?.genderObj != null) {
            // Inside the null check, child is smart-cast to non-null, so the birth date is read
            // without a safe call.
            val birthday = child.birthDate
            val subtitle = when {
                birthday != null -> {

                    var substring = PlaceholderSubstitutions.fillName(
                        context.getText(R.string.card_birthday_write_subtitle).toString(),
                        name
                    )
                    substring = PlaceholderSubstitutions.fillPronouns(substring, child.genderObj)

                    // The next birthday is derived from the birth date, and the duration from
                    // today to it uses the AUTO unit, leaving the unit choice to TimeHelper.
                    val nextBdayDate = TimeHelper.nextBirthday(LocalDate(birthday))
                    val now = LocalDate.now()

                    val ttb = TimeHelper.duration(now, nextBdayDate, TimeHelper.TimeUnit.AUTO)
                    PlaceholderSubstitutions.fillTime(substring, ttb)
                }
                else -> when {
                    else -> {
                        val substring = PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_write_subtitle_no_date).toString(), name)

                        PlaceholderSubstitutions.fillPronouns(substring, child.genderObj)
                    }
                }
            }
            view.findViewById<TextView>(R.id.subtitle).apply {
                text = subtitle
                setTextColor(Color.WHITE)
            }
        } else {
            view.findViewById<TextView>(R.id.subtitle).text = ""
        }

        val ctaString = PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_write_cta).toString(), name)
        view.findViewById<TextView>(R.id.cta).apply {
            // The content description gets the bare phrase, while the visible text adds the " >"
            // marker, so screen readers do not read the arrow.
            contentDescription = ctaString
            text = "$ctaString >"
            setTextColor(Color.WHITE)
        }

        view.findViewById<ConstraintLayout>(R.id.parentLayout).apply {
            clipToOutline = true
            setBackgroundResource(R.drawable.gradient_linear_orange)
        }

        view.findViewById<ImageView>(R.id.childImageView).apply {
            setImageResource(R.drawable.glyph_pencil)
            setColorFilter(Color.WHITE)
        }
    }

    /**
     * Nothing happens unless the context is an AppCompatActivity, because the dialog is shown
     * through its supportFragmentManager.
     */
    override fun onPress(context: Context, view: View, index: Int, source: String?) {
        (context as? AppCompatActivity)?.let { activity ->
            // snooze
            notice?.let {
                AppDrivers.appStateDriver.snoozeNotice(it)
                // The reload comes after the snooze, so it runs with this notice already snoozed.
                AppDrivers.todayEngine.reload()
            }
            // show the expanded CTA
            child?.let {
                // index and source go to the dialog unchanged, and the fragment's own tag is
                // reused as the transaction tag.
                BirthdayWriteExpandedCTA.instance(it, index, source).apply {
                    show(activity.supportFragmentManager, tag)
                }
            }
        }

    }

    /**
     * Reads child then notice, which must stay in the same order as writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Child::class.java.classLoader),
        parcel.readParcelable(Notice::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(child, flags)
        parcel.writeParcelable(notice, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up to rebuild this card.
     */
    companion object CREATOR : Parcelable.Creator<BirthdayWriteCardData> {
        override fun createFromParcel(parcel: Parcel): BirthdayWriteCardData {
            return BirthdayWriteCardData(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayWriteCardData?> {
            return arrayOfNulls(size)
        }
    }

}
