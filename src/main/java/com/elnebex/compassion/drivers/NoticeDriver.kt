/*
 * Gathers notices from several asynchronous driver calls and hands them to the caller in batches.
 * getNotices starts three independent chains at once: a Christmas gift check, a child exit lookup,
 * and a birthday gift lookup that is followed by a letter-writing lookup. Each private fetcher
 * counts the per-child answers it is waiting for and reports once all of them have arrived. It
 * locks its shared list because answers can arrive on different threads. The day thresholds
 * declared on the class set the windows that each check uses.
 */
package com.elnebex.compassion.drivers

import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.helpers.FundCode
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.util.Locale

class NoticeDriver {

    /**
     * Days before the Christmas date at which the call-to-action window opens. For a Christmas
     * date of Dec 25, the window opens on Aug 27.
     */
    private val daysUntilChristmasThreshold = 120
    /**
     * A child's next birthday must be strictly fewer than this many days away to be checked for a
     * gift notice, so 89 qualifies and 90 does not.
     */
    val daysUntilBirthdayThreshold = 90
    /**
     * A birthday gift given fewer than this many days before the upcoming birthday suppresses the
     * gift notice.
     */
    val daysUntilBirthdayGivingCutOff = 180
    /**
     * A plain letter notice also needs the child's day count from getLastWrittenDate to exceed
     * this.
     */
    val daysSinceLetterThreshold = 180
    /**
     * Used twice in getWriteNotices: the day count must exceed it, and a next birthday at most
     * this far away turns the notice into a birthday letter.
     */
    val daysUntilBirthdayLetterThreshold = 90

    companion object {
        /**
         * Companion values are computed on each read, so these dates follow the current year.
         */
        val ctaFinalDayChristmas: LocalDate
            get() = LocalDate(TimeHelper.christmasThisYear().year, 12, 7)
        /**
         * July 1 of the Christmas year. A Christmas gift dated on or after it counts as given for
         * this season.
         */
        val cutoffGivingChristmas: LocalDate
            get() = LocalDate(TimeHelper.christmasThisYear().year, 7, 1)

        /**
         * Forwards a list to the caller as a Success and drops null, so a failed branch of
         * getNotices makes no call at all. An empty list is still forwarded.
         */
        private fun donateNotices(function: (ServiceResponse<List<Notice>>) -> Unit, list: List<Notice>?) {
            if (list != null) {
                function(ServiceResponse.Success(list))
            }
        }
    }

    /**
     * Reports the in-window children that need a birthday gift notice, each paired with the days
     * until their next birthday. Pairs are added in the order the answers arrive, not in child
     * order.
     */
    private fun getBirthdayGiftNotices(completion: (ServiceResponse<List<Pair<Child, Int>>>) -> Unit) {
        AppDrivers.childDriver.getChildren { response ->
            if (response is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(response.error))
            } else if (response is ServiceResponse.Success) {
                val children = response.result
                // Assigned before any check starts, so done() compares against the final size.
                var childrenInWindow = listOf<Child>()
                var count = 0
                val noticeMap = mutableListOf<Pair<Child, Int>>()

                // Completion fires only when every in-window child has answered. With no child in
                // the window it is called directly with an empty list.
                fun done() {
                    count++
                    if (count == childrenInWindow.size) {
                        completion(ServiceResponse.Success(noticeMap))
                    }
                }

                fun checkNeedsNotice(pair: Pair<Child, Int>) {
                    isBirthdayNoticeNeeded(pair.first, pair.second) { needed ->
                        // The answers come on several threads at once.
                        synchronized(noticeMap) {
                            if (needed) {
                                noticeMap.add(pair)
                            }
                            done()
                        }
                    }
                }

                // Children without a birth date are skipped here.
                val childrenToCheck = children.filter { it.birthDate != null }
                val transformed = childrenToCheck.map {
                    val next = TimeHelper.nextBirthday(LocalDate(it.birthDate))
                    // Days from today to the date that TimeHelper.nextBirthday returns.
                    val days = Days.daysBetween(LocalDate.now(), next).days
                    Pair(it, days)
                }
                // Filtering out children with birthdays too far out.
                val inWindow = transformed.filter { it.second < daysUntilBirthdayThreshold }
                childrenInWindow = inWindow.map { it.first }
                if (inWindow.isEmpty()) {
                    completion(ServiceResponse.Success(noticeMap))
                }

                inWindow.forEach {
                    checkNeedsNotice(it)
                }
            }
        }
    }

    /**
     * Reports children whose exit effective date is at most 40 days ago, fetching each child by
     * global id and dropping null ids. With no id in range, no fetch starts and completion is not
     * invoked.
     */
    private fun getChildExitNotices(completion: (ServiceResponse<List<Child>>) -> Unit) {
        AppDrivers.sponsorshipDriver.getExitedBeneficiary { response ->
            if (response is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(response.error))
            } else if (response is ServiceResponse.Success) {
                var count = 0
                val exitedChildren = mutableListOf<Child>()
                val exitedChildrenId = response.result.filter {
                    // Example: an effective date 40 days ago is kept, and one 41 days ago is
                    // dropped.
                    val days = Days.daysBetween(LocalDateTime(it.effectiveDate), LocalDateTime.now()).days
                    days <= 40
                }.mapNotNull {
                    it.globalId
                }
                fun isDone(): Boolean {
                    return count == exitedChildrenId.size
                }

                exitedChildrenId.forEach {
                    // One lock covers both branches, so count and the list change together.
                    AppDrivers.childDriver.getChild(it) { response -> synchronized(exitedChildren) {
                        if (response is ServiceResponse.Failure) {
                            count++
                            if (isDone()){
                                if (exitedChildren.isEmpty()) {
                                    completion(ServiceResponse.Failure(response.error))
                                } else {
                                    completion(ServiceResponse.Success(exitedChildren))
                                }
                            }
                        } else if (response is ServiceResponse.Success) {
                            count++
                            exitedChildren.add(response.result)
                            if (isDone()){
                                completion(ServiceResponse.Success(exitedChildren))
                            }
                        }
                    } }
                }
            }
        }
    }

    /**
     * Yields the supporter's global id with the days until Christmas when a Christmas notice is
     * needed, Success(null) when it is not, and a Failure when the supporter lookup fails.
     */
    private fun getChristmasGiftNotice(completion: (ServiceResponse<Pair<String, Int>?>) -> Unit) {
        val today = LocalDate.now()
        val christmas = TimeHelper.christmasThisYear()
        // Computed before the checks and carried into the result pair.
        val daysUntil = Days.daysBetween(today, christmas).days
        isWithinChristmasCtaTimeframe(today, christmas) { withinTimeframe ->
            isChristmasNoticeNeeded(withinTimeframe) { isNeeded ->
                if (isNeeded) {
                    AppDrivers.loginDriver.getLoggedInSupporter { response ->
                        val res: ServiceResponse<Pair<String, Int>?> = if (response is ServiceResponse.Failure) {
                            ServiceResponse.Failure(response.error)
                        } else if (response is ServiceResponse.Success) {
                            val id = response.result.globalId
                            ServiceResponse.Success(Pair(id, daysUntil))
                        } else {
                            // A response that is neither Failure nor Success ends here with no
                            // completion call.
                            return@getLoggedInSupporter
                        }
                        completion(res)
                    }
                } else {
                    completion(ServiceResponse.Success(null))
                }
            }
        }
    }

    /**
     * Sorts children into "birthdayWrite" and "write" lists using the day count that
     * getLastWrittenDate returns for each. Children whose count is null land in neither list. With
     * no children, no lookup starts and completion is not invoked.
     */
    private fun getWriteNotices(completion: (ServiceResponse<Map<String, List<Pair<Child, Int>>>>) -> Unit) {
        AppDrivers.childDriver.getChildren { children ->
            if (children is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(children.error))
            } else if (children is ServiceResponse.Success) {
                val childList = children.result
                // Filled from concurrent answers; once its size matches the child count, the fetch
                // is complete.
                val lastWrites = mutableListOf<Pair<Child, Int?>>()
                val noticeMap = mutableMapOf<String, MutableList<Pair<Child, Int>>>()

                fun transformer(pair: Pair<Child, Int?>): Pair<Child, Int>? {
                    return if (pair.second == null) {
                        null
                    } else {
                        Pair(pair.first, pair.second!!)
                    }
                }

                fun done() {
                    if (lastWrites.size == childList.size) {
                        val notNull = lastWrites.mapNotNull(::transformer)

                        // Example: a count of 200 with the birthday 30 days away gives a
                        // birthdayWrite entry paired with 30, the days until the birthday.
                        val birthdays = notNull.filter { pair ->
                            if (pair.second > daysUntilBirthdayLetterThreshold) {
                                val next = TimeHelper.nextBirthday(LocalDate(pair.first.birthDate))
                                val days = Days.daysBetween(LocalDate.now(), next).days
                                days <= daysUntilBirthdayLetterThreshold
                            } else {
                                false
                            }
                        }.map {
                            val next = TimeHelper.nextBirthday(LocalDate(it.first.birthDate))
                            val days = Days.daysBetween(LocalDate.now(), next).days
                            Pair(it.first, days)
                        }
                        // Children with an upcoming birthday only get the birthday letter notice.
                        val otherLetters = notNull.filter { pair ->
                            if (pair.second > daysUntilBirthdayLetterThreshold) {
                                val next = TimeHelper.nextBirthday(LocalDate(pair.first.birthDate))
                                val days = Days.daysBetween(LocalDate.now(), next).days
                                // Example: a count of 200 with the birthday 120 days away keeps
                                // the pair with its count of 200. A count of 120 fails the 180
                                // test, so that child gets no letter notice.
                                days > daysUntilBirthdayLetterThreshold && pair.second > daysSinceLetterThreshold
                            } else {
                                false
                            }
                        }
                        // getNotices reads these keys back; each maps to a fresh mutable list.
                        noticeMap["birthdayWrite"] = birthdays.toMutableList()
                        noticeMap["write"] = otherLetters.toMutableList()
                        completion(ServiceResponse.Success(noticeMap))
                    }
                }

                childList.forEach {
                    AppDrivers.communicationsDriver.getLastWrittenDate(it.globalID) { days ->
                        // The answers come on several threads at once.
                        synchronized(lastWrites) {
                            lastWrites.add(Pair(it, days))
                            done()
                        }
                    }
                }
            }
        }
    }

    /**
     * Answers true when the child has a recurring birthday gift, when no birthday gift date is
     * known, or when the last gift is at least daysUntilBirthdayGivingCutOff days before the
     * upcoming birthday; otherwise it answers false.
     */
    internal fun isBirthdayNoticeNeeded(child: Child, daysUntilBirthday: Int, completion: (Boolean) -> Unit) {
        AppDrivers.sponsorshipDriver.checkForRecurringBirthdayGift(child) { isRecurring ->
            if (!isRecurring) {
                AppDrivers.sponsorshipDriver.getLastGivenGiftDate(child.globalID, FundCode.BIRTHDAY) { date ->
                    date?.let {
                        // Measured from the last gift to the birthday date. Example: with the
                        // birthday in 30 days, a gift 100 days ago gives 130, under 180, so false;
                        // a gift 200 days ago gives 230, so true. A gift date after the birthday
                        // gives a negative count, so false.
                        val daysBetween = Days.daysBetween(date, DateTime.now().plusDays(daysUntilBirthday)).days
                        if (daysBetween < daysUntilBirthdayGivingCutOff) {
                            completion(false)
                            return@getLastGivenGiftDate
                        }
                    }
                    completion(true)
                }
            } else {
                completion(true)
            }
        }
    }

    /**
     * Inside the call-to-action window, the notice is needed when no Christmas gift is recorded
     * and not needed when the last gift is on or after cutoffGivingChristmas. Otherwise it is
     * needed unless an active recurring Christmas fund exists, and a failed fund lookup counts as
     * needed.
     */
    private fun isChristmasNoticeNeeded(isWithinCta: Boolean, completion: (Boolean) -> Unit) {
        if (isWithinCta) {
            AppDrivers.sponsorshipDriver.getLastGivenFundDate(FundCode.CHRISTMAS) { date ->
                if (date == null) {
                    completion(true)
                    return@getLastGivenFundDate
                }
                val isBeforeFirst = LocalDate(date).isBefore(cutoffGivingChristmas)
                if (!isBeforeFirst) {
                    completion(false)
                    return@getLastGivenFundDate
                }
                AppDrivers.sponsorshipDriver.getFunds(FundCode.CHRISTMAS) { result ->
                    val out = if (result is ServiceResponse.Failure) {
                        true
                    } else if (result is ServiceResponse.Success) {
                        val funds = result.result
                        // The status compare lowercases with the default locale, so "Active" and
                        // "ACTIVE" both match.
                        val donatedRecurring = funds.any {
                            // Has a recurring gift and status == Active
                            it.isRecurring == 1 && it.commitmentStatus?.lowercase(Locale.getDefault()) == "active"
                        }
                        !donatedRecurring
                    } else return@getFunds
                    completion(out)
                }
            }
        } else {
            // Outside the window isWithinCta is false, so this reports false.
            completion(isWithinCta)
        }
    }

    /**
     * Inclusive at both ends: a today equal to the lower bound or to ctaFinalDayChristmas is
     * inside. The upper bound takes its year from TimeHelper.christmasThisYear, not from the
     * christmas argument.
     */
    private fun isWithinChristmasCtaTimeframe(today: LocalDate, christmas: LocalDate, completion: (Boolean) -> Unit) {
        val lowerBound = christmas.minusDays(daysUntilChristmasThreshold)
        val isAfterLower = !today.isBefore(lowerBound)
        val isBeforeUpper = !today.isAfter(ctaFinalDayChristmas)
        val out = isAfterLower && isBeforeUpper
        completion(out)
    }

    /**
     * Starts three chains without waiting, so completion may be called several times, once per
     * delivered batch, in no fixed order. A failed branch or a null Christmas result delivers
     * nothing, so callers must merge whatever batches arrive.
     */
    fun getNotices(completion: (ServiceResponse<List<Notice>>) -> Unit) {
        getChristmasGiftNotice { christmas ->
            if (christmas is ServiceResponse.Failure) {
                donateNotices(completion, null)
            } else if (christmas is ServiceResponse.Success) {
                christmas.result?.let {
                    donateNotices(completion, listOf(Notice(null, it.first, it.second, Notice.Types.CHRISTMAS_GIFT)))
                } ?: donateNotices(completion, null)
            }
        }
        getChildExitNotices { response ->
            if (response is ServiceResponse.Failure) {
                donateNotices(completion, null)
            } else if (response is ServiceResponse.Success) {
                val size = response.result.size
                // Two or more exited children collapse into one notice with no child. Zero or one
                // exited child gives one notice per child, so zero gives an empty batch.
                if (size > 1) {
                    donateNotices(completion, listOf(Notice(null, null, 30 , Notice.Types.CHILD_EXIT)))
                } else {
                    val childNotice = mutableListOf<Notice>()
                    response.result.forEach {
                        childNotice.add(Notice(it, null, 30, Notice.Types.CHILD_EXIT))
                    }
                    donateNotices(completion, childNotice)
                }
            }
        }
        // Write notices are fetched only after birthday gifts succeed. A birthday failure also
        // suppresses every write notice.
        getBirthdayGiftNotices { birthday ->
            if (birthday is ServiceResponse.Failure) {
                donateNotices(completion, null)
            } else if (birthday is ServiceResponse.Success) {
                val birthdays = birthday.result
                getWriteNotices { writes ->
                    if (writes is ServiceResponse.Failure) {
                        donateNotices(completion, null)
                    } else if (writes is ServiceResponse.Success) {
                        val write = writes.result
                        // Missing keys fall back to empty lists. This local shadows the lambda's
                        // writes parameter.
                        var writeBirthdays = write["birthdayWrite"] ?: listOf()
                        var writes = write["write"] ?: listOf()

                        // removing any child already in an earlier list from the later ones
                        writeBirthdays = writeBirthdays.filterNot { birthdays.map{it.first.globalID}.contains(it.first.globalID) }
                        writes = writes.filterNot { writeBirthdays.map{it.first.globalID}.contains(it.first.globalID) }

                        fun List<Pair<Child, Int>>.bulkMap(type: Notice.Types): List<Notice> {
                            return map {
                                Notice(it.first, null, it.second, type)
                            }
                        }

                        // Three separate batches, each forwarded even if empty.
                        donateNotices(completion, birthdays.bulkMap(Notice.Types.BIRTHDAY_GIFT))
                        donateNotices(completion, writeBirthdays.bulkMap(Notice.Types.BIRTHDAY_WRITE))
                        donateNotices(completion, writes.bulkMap(Notice.Types.WRITE))
                    }
                }
            }
        }
    }
}
