/*
 * Builds the letter-writing call-to-action card for a child. The card is returned at once with its
 * title, button text and, when a birth date is known, the days to the next birthday. A background
 * lookup of sponsorships then decides on the UI thread whether to show a last-letter subtitle or
 * mark the card as not correspondent.
 */
package com.elnebex.compassion.child.cta.expanded

import android.os.Parcelable

import com.elnebex.compassion.R
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.LastWrittenFlag
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.ServiceResponse

import kotlinx.parcelize.Parcelize

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * A write details CTA.
 */
@Parcelize
object WriteExpandedCTA : ExpandedCTASource, Parcelable {

    val globalId = AppDrivers.analyticsDriver.loggedInSupporterGlobalId

    override val type: ExpandedCTASource.Type get() {
        return ExpandedCTASource.Type.WRITE
    }

    override fun instance(child: Child, index: Int, source: String?): ExpandedCTA {
        val pronouns = when (child.genderObj) {
            Gender.M -> "him"
            Gender.F -> "her"
            else -> "them"
        }

        // The title falls back to "your child" when the display name is null, and the link and
        // link description are empty.
        return ExpandedCTA.newInstance(false, "Write ${child.displayName ?: "your child"}", null,
                "Write $pronouns a letter", R.color.blue, "",
                "", R.drawable.gradient_linear_blue_rounded_top, type, index)
                .apply {
                    // The count runs from today to the date TimeHelper.nextBirthday returns, and
                    // it stays unset when the child has no birth date.
                    child.birthDate?.let {
                        daysToBirthday = Days.daysBetween(LocalDate.now(), TimeHelper.nextBirthday(LocalDate(it))).days
                    }

                    // A response that is not a Success leaves the card without a subtitle and
                    // without the not-correspondent mark.
                    this@WriteExpandedCTA.doAsync {
                        AppDrivers.sponsorshipDriver.getSponsorships { result ->
                            if (result is ServiceResponse.Success) {
                                // The first commitment whose benGlobalId matches the child is
                                // used. If its isCorrespondent is 0, the card is marked not
                                // correspondent and no letter date is fetched.
                                val commitment = result.result.firstOrNull { c -> c.benGlobalId == child.globalID }
                                // A missing commitment or correspondent flag counts as correspondent
                                if ((commitment?.isCorrespondent ?: 1) != 0) {

                                    AppDrivers.communicationsDriver.getLastWrittenDate(child.globalID) { daysAgo ->
                                        val AGO_STR = "You last sent a letter $daysAgo days ago"
                                        val NO_SENT = "Write your first letter"
                                        // A null result or the NO_COMMUNICATIONS flag number shows
                                        // "Write your first letter". Otherwise 12 shows "You last
                                        // sent a letter 12 days ago".
                                        uiThread { setSubtitle(if (daysAgo != null && daysAgo != LastWrittenFlag.NO_COMMUNICATIONS.num) AGO_STR else NO_SENT) }
                                    }
                                }
                                else uiThread { setIsNotCorrespondent() }
                            }
                        }
                    }

                    // The card's globalId is set right away, before the async work finishes.
                    globalId = child.globalID
                }
    }
}
