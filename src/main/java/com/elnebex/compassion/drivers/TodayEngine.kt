/*
 * Builds the home screen's list of today's cards from notices, sponsorships, children and prayers
 * fetched through AppDrivers, and pushes each updated list to updateListener. reload starts the
 * notice chain and the child/prayer chain without waiting on either. Each chain turns its results
 * into CardData and hands them to a local addCards. addCards appends them to a list owned by that
 * reload, re-sorts it by card type and emits at most size cards. Results arrive in whatever order
 * the drivers answer, so one reload may notify the listener several times, each time with a grown
 * or reordered list.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassion.home.carousel.cards.BirthdayGiftCardData
import com.elnebex.compassion.home.carousel.cards.BirthdayWriteCardData
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.CardType
import com.elnebex.compassion.home.carousel.cards.ChildExitCardData
import com.elnebex.compassion.home.carousel.cards.ChristmasGiftCardData
import com.elnebex.compassion.home.carousel.cards.PrayerCardData
import com.elnebex.compassion.home.carousel.cards.WriteCardData
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.prayer.JsonPrayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import org.joda.time.LocalDate

class TodayEngine(val context: Context) {

    /**
     * Receives every partial snapshot; set it before calling reload, because updates made while it
     * is null reach nobody.
     */
    var updateListener: ((List<CardData>) -> Unit)? = null

    private val executor = Executors.newSingleThreadExecutor()

    // Orders cards by type: prayer, child exit, birthday gifts, birthday writes, christmas gift, stories, writes
    private fun itemsSorted(items: List<CardData>): List<CardData> {

        val updatedItems = ArrayList<CardData>()

        // Only the first PRAYER, CHILD_EXIT and CHRISTMAS_GIFT card survives, while every
        // birthday, story and write card is kept; types not named here are dropped. Example:
        // [WRITE, PRAYER, PRAYER, STORY] becomes [PRAYER, STORY, WRITE].
        items.firstOrNull { it.type == CardType.PRAYER }?.let {
            updatedItems.add(it)
        }
        items.firstOrNull { it.type == CardType.CHILD_EXIT }?.let {
            updatedItems.add(it)
        }
        updatedItems.addAll(items.filter { it.type == CardType.BIRTHDAY_GIFT })
        updatedItems.addAll(items.filter { it.type == CardType.BIRTHDAY_WRITE })
        items.firstOrNull { it.type == CardType.CHRISTMAS_GIFT }?.let {
            updatedItems.add(it)
        }
        updatedItems.addAll(items.filter { it.type == CardType.STORY })
        updatedItems.addAll(items.filter { it.type == CardType.WRITE })

        return updatedItems
    }

    /**
     * size caps only what the listener sees, so a later high-priority card can still push others
     * out. Each call starts a fresh empty list. Tasks still queued from an earlier reload keep
     * emitting their own lists.
     */
    fun reload(size: Int = 5) {
        var todayCards = mutableListOf<CardData>()
        // All reloads share one single-thread executor, so card additions arriving from
        // different driver callbacks are applied one at a time and never race on todayCards. The
        // listener runs on that executor's thread, not the caller's.

        fun addCards(newCards: List<CardData>) {
            executor.submit {
                todayCards.addAll(newCards)
                // Sorting after every batch also drops duplicate prayer, exit or Christmas cards
                // that a later batch could bring. Reassigning the captured var is safe only
                // because every write happens on the executor thread.
                todayCards = itemsSorted(todayCards).toMutableList()
                // Same as take(size): with 3 cards and size 5 the listener gets 3, and with 8
                // cards it gets the first 5 in priority order. A negative size makes take throw.
                updateListener?.invoke(todayCards.take(if (todayCards.size < size) todayCards.size else size))
            }
        }

        // A prayer card is added only for a non-null prayer that appStateDriver reports as not
        // complete.
        val getPrayerCards: (JsonPrayer?) -> Unit = { prayer ->
            if (prayer != null) {
                AppDrivers.appStateDriver.isDailyPrayerComplete(prayer) {
                    if (!it) {
                        val prayerCard = PrayerCardData(prayer)
                        addCards(listOf(prayerCard))
                    }
                }
            }
        }

        // Notice calls
        AppDrivers.noticeDriver.getNotices { resp ->
            if (resp is ServiceResponse.Success) {
                // Filter out snoozed notices
                AppDrivers.appStateDriver.getSnoozedNotices { snoozed ->
                    val snoozedIds = snoozed.map { it.id }
                    // Any notice whose id matches a snoozed entry is skipped before cards are
                    // built.
                    val notices = resp.result.filter { !snoozedIds.contains(it.id) }

                    // Get sponsorships so we can check if correspondents
                    AppDrivers.sponsorshipDriver.getSponsorships { sponsorshipResp ->
                        if (sponsorshipResp is ServiceResponse.Success) {

                            // All notice cards go out in one addCards call. If the sponsorship
                            // fetch fails, no notice card appears at all.
                            val noticeCards = mutableListOf<CardData>()
                            notices.forEach { notice ->
                                val sponsorship = sponsorshipResp.result.firstOrNull {
                                    it.benGlobalId == notice.child?.globalID
                                }
                                // A missing sponsorship counts as 0, so write-type notices are
                                // dropped for children without a matching benGlobalId. Example:
                                // isCorrespondent 1 gives true, and null or 0 gives false.
                                val isCorrespondent = (sponsorship?.isCorrespondent ?: 0) != 0
                                when (notice.type) {
                                    // Christmas gift and child exit cards are added even when
                                    // notice.child is null. The write-type cards below need a
                                    // child, and any type not listed in this when yields no card.
                                    Notice.Types.CHRISTMAS_GIFT -> { noticeCards.add( ChristmasGiftCardData(notice.child, notice) ) }
                                    Notice.Types.BIRTHDAY_GIFT -> {
                                        if (notice.child != null) {
                                            noticeCards.add(
                                                BirthdayGiftCardData(notice.child, notice)
                                            )
                                        }
                                    }
                                    Notice.Types.WRITE -> {
                                        if (notice.child != null && isCorrespondent)
                                            noticeCards.add(
                                                WriteCardData(notice.child, notice.days, notice)
                                            )
                                    }
                                    Notice.Types.BIRTHDAY_WRITE -> {
                                        if (notice.child != null && isCorrespondent)
                                            noticeCards.add(
                                                BirthdayWriteCardData(notice.child, notice)
                                            )
                                    }
                                    Notice.Types.CHILD_EXIT -> {noticeCards.add( ChildExitCardData(notice.child, notice) ) }
                                }
                            }
                            addCards( noticeCards )
                        }
                    }
                }
            }
        }

        AppDrivers.childDriver.getChildren { childResp ->
            if (childResp is ServiceResponse.Success) {
                val children = childResp.result

                /**
                 * Prayer of the day
                 * If there is a birthday, load birthday prayer
                 * If it is Christmas day, load the christmas prayer
                 * Otherwise, load the general daily prayer
                 */
                val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
                // Only month and day are compared, so a birthDate of 2015-03-07 matches every
                // March 7. A child without a birthDate maps to an empty string and never matches.
                val today = sdf.format(Date())
                val todaysBirthdays = children.filter {
                    val birthDate = it.birthDate?.let { date -> sdf.format(date) } ?: ""
                    birthDate == today
                }

                // A birthday prayer outranks Christmas, which outranks the daily prayer, and only
                // one prayer is fetched per reload. If the child fetch fails, no prayer card is
                // produced.
                if (todaysBirthdays.isNotEmpty()) {
                    AppDrivers.prayerDriver.getPrayer("birthday") {
                        var prayerText =  it?.prayer ?: ""
                        // If there's just one birthday, fill in child's name and gender-specific pronouns
                        if (todaysBirthdays.size == 1)  {
                            val child = todaysBirthdays.first()
                            // Pronouns are filled before the name. A null displayName falls back
                            // to "they".
                            prayerText = PlaceholderSubstitutions.fillPronouns(prayerText, child.genderObj)
                            prayerText = PlaceholderSubstitutions.fillName(prayerText, "${child.displayName ?: "they"}")
                        // If more birthdays, make the pronouns plural
                        } else {
                            // When two or more children share today's date, Gender.UNKNOWN
                            // supplies neutral pronouns and the name becomes "your children".
                            prayerText =  PlaceholderSubstitutions.fillName(
                                PlaceholderSubstitutions.fillPronouns(prayerText, Gender.UNKNOWN), "your children")
                        }
                        // Writes the personalised text back into the fetched prayer, so the card
                        // and the completion check both use it. When the driver returned null this
                        // does nothing, and getPrayerCards ignores the null.
                        it?.prayer = prayerText

                        // Load this prayer through checker that it has not been completed
                        getPrayerCards(it)
                    }
                } else if (TimeHelper.christmasThisYear() == LocalDate.now()) {
                    // Reached only when no child has a birthday today and today equals this year's
                    // Christmas as computed by TimeHelper.
                    AppDrivers.prayerDriver.getPrayer("christmas") {
                        getPrayerCards(it)
                    }
                } else {

                    AppDrivers.prayerDriver.getDailyPrayer {
                        getPrayerCards(it)
                    }
                }
            }
        }
    }
}
