/*
 * Builds a home carousel card that prompts a sponsor to send a birthday gift, drawn on a generic
 * card layout with white text, an orange gradient and a gift glyph. populateView builds the title
 * from the child's name and coming age, and the subtitle from gender, pronouns and time until the
 * next birthday. It also builds the call-to-action from the name. onPress passes the notice to
 * snoozeNotice, reloads the today engine, then shows the expanded birthday-gift dialog. The child
 * and the notice are the only state, and they are written to and read from a Parcel in the same
 * order.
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
import com.elnebex.compassion.child.cta.expanded.BirthdayGiftExpandedCTA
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
class BirthdayGiftCardData(val child: Child?, val notice: Notice?) : CardData {

    override val type = CardType.BIRTHDAY_GIFT
    override val layout = R.layout.view_card_generic

    override fun populateView(context: Context, view: View) {
        // Falls back to a localized generic phrase when there is no child, so every template below
        // still gets a name.
        val name = child?.displayName ?: context.getString(R.string.misc_your_sponsored_child)
        val age = child?.age

        // The age-bearing template is picked only when an age is known, so the age fill below runs
        // only on that template.
        val subStringName = when {
            age != null -> PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_gift_title).toString(), name)
            else -> PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_gift_title_no_age).toString(), name)
        }
        val subStringNameAge = when {
            // The title shows the coming age, one more than the current: a child whose age is 7
            // gets "8".
            age != null -> PlaceholderSubstitutions.fillAge(subStringName, (age + 1).toString())
            else -> subStringName
        }
        view.findViewById<TextView>(R.id.titleTextView).apply {
            text = subStringNameAge
            setTextColor(Color.WHITE)
        }

        // Read before the gender check but used only inside it.
        val birthday = child?.birthDate
        // the subtitle is only filled in when the child's gender is known
        if (child?.genderObj != null) {
            val subtitle = when {
                birthday != null -> {

                    var substring = PlaceholderSubstitutions.fillName(
                        context.getText(R.string.card_birthday_gift_subtitle).toString(),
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
                        val substring = PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_gift_subtitle_no_date).toString(), name)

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

        // The " >" suffix is added after substitution, so it is never part of the template.
        val ctaString = PlaceholderSubstitutions.fillName(context.getText(R.string.card_birthday_gift_cta).toString(), name) + " >"
        view.findViewById<TextView>(R.id.cta).apply {
            text = ctaString
            setTextColor(Color.WHITE)
        }

        view.findViewById<ConstraintLayout>(R.id.parentLayout).apply {
            clipToOutline = true
            setBackgroundResource(R.drawable.gradient_linear_orange)
        }

        view.findViewById<ImageView>(R.id.childImageView).apply {
            setImageResource(R.drawable.glyph_gift)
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
                BirthdayGiftExpandedCTA.instance(it, index, source).apply {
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
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up to rebuild this card.
     */
    companion object CREATOR : Parcelable.Creator<BirthdayGiftCardData> {
        override fun createFromParcel(parcel: Parcel): BirthdayGiftCardData {
            return BirthdayGiftCardData(parcel)
        }

        override fun newArray(size: Int): Array<BirthdayGiftCardData?> {
            return arrayOfNulls(size)
        }
    }

}
