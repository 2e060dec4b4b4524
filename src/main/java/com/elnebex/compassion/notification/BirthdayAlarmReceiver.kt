/*
 * Handles a scheduled birthday alarm for one sponsored child. It reads the child id, alarm id and
 * alarm day from the broadcast, then chains asynchronous driver calls: load the child, check the
 * recurring birthday gift, count days since the last birthday gift and letter, and find the
 * matching sponsorship. getReminderMessage turns those counts and the alarm day into a
 * ReminderDetails, or null when no reminder fits. A result is filled with the child's name and
 * pronouns and posted through Notifications.send. A null result, an inactive child or a false
 * recurring-gift check cancels the alarm instead, while failed child or sponsorship lookups end
 * with neither.
 */
package com.elnebex.compassion.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.reminders.Notifications
import com.elnebex.compassion.reminders.ReminderType
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.FundCode
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.joda.time.DateTime
import org.joda.time.Days

class BirthdayAlarmReceiver: BroadcastReceiver() {

    /**
     * Reports the days since the last birthday gift and since the last letter for the child.
     * The completion is called once both lookups finish, with -1 for a date that is not known.
     */
    private fun getDaysSinceLastGivenAndWritten(globalId: String, completion: (Pair<Int, Int>) -> Unit) {
        // The letter lookup starts only inside the gift callback, so the two run one after the
        // other and completion sees both values.
        AppDrivers.sponsorshipDriver.getLastGivenGiftDate(globalId, FundCode.BIRTHDAY) { lastGivenDate ->
            // Whole days from the last gift to now. For example, a gift 10 days and a few
            // hours ago gives 10. Callers must treat -1 as unknown.
            val lastGivenDays = if (lastGivenDate != null) Days.daysBetween(lastGivenDate, DateTime()).days else -1
            // This driver already returns a day count rather than a date, so only null needs
            // mapping to -1.
            AppDrivers.communicationsDriver.getLastWrittenDate(globalId) { lastWrittenDays ->
                completion(Pair(lastGivenDays, lastWrittenDays ?: -1))
            }
        }
    }

    /**
     * Construction fails rather than producing a partial reminder, and getReminderMessage relies
     * on that failure to signal that no reminder applies.
     */
    class ReminderDetails (dest: String, reminderTitle: Int?, reminderText: Int?, ctaText: Int?, cta: ExpandedCTASource.Type? = null) {
        var dest: String = ""
        /**
         * title, text and ctaText have no initializer; the init block either assigns all three or
         * throws, so they are never read unset.
         */
        var title: Int
        var text: Int
        var ctaText: Int
        var cta: ExpandedCTASource.Type? = null

        init {
            // Needs a non-empty destination and all three resource ids; cta alone may be null, as
            // for the prayer and home reminders.
            if (dest.count() > 0 && reminderTitle != null && reminderText != null && ctaText != null) {
                this.dest = dest
                this.title = reminderTitle
                this.text = reminderText
                this.ctaText = ctaText
                this.cta = cta
            } else {
                throw IllegalArgumentException("Failed requirement.")
            }
        }
    }

    /**
     * A gift counts as recent at 0 to 150 days and a letter at 0 to 60 days, with -1 (unknown)
     * counting as not recent. Branches that set nothing leave destination empty, which the
     * constructor rejects, so they yield null.
     */
    private fun getReminderMessage(lastGiven: Int, lastWritten: Int, isCorrespondent: Boolean, alarmDay: AlarmDay): ReminderDetails? {
        var destination: String = ""

        var title: Int? = null
        var text: Int? = null
        var ctaText: Int? = null
        var cta: ExpandedCTASource.Type? = null

        when (alarmDay) {
            AlarmDay.BIRTHDAY -> {
                title = R.string.birthday_reminder_today_title
                // Recent gift with a stale or unknown letter asks for a letter, or gives no
                // reminder for a non-correspondent; for example lastGiven 20 and lastWritten 90
                // lands here.
                if (lastGiven <= 150 && lastGiven != -1 && (lastWritten > 60 || lastWritten == -1)) {
                    if (!isCorrespondent) {
                        return null
                    }
                    destination = "letter"
                    text = R.string.birthday_reminder_text_not_written
                    ctaText = R.string.send_birthday_message
                    cta = ExpandedCTASource.Type.WRITE
                } else if (lastGiven <= 150 && lastGiven != -1 || lastWritten <= 60 && lastWritten != -1) {
                    // Stale or unknown gift with a recent letter asks for a gift; lastGiven -1 and
                    // lastWritten 10 gives destination give.
                    if (lastGiven > 150 || lastGiven == -1) {
                        if (lastWritten <= 60 && lastWritten != -1) {
                            destination = "give"
                            text = R.string.birthday_reminder_text_not_given
                            ctaText = R.string.give_birthday_gift
                            cta = ExpandedCTASource.Type.GIFT_BIRTHDAY

                        }
                    } else if (lastGiven <= 150 && lastGiven != -1 && lastWritten <= 60 && lastWritten != -1) {
                        destination = "prayer"
                        text = R.string.birthday_reminder_text
                        ctaText = R.string.birthday_prayer
                    }

                } else {
                    // Neither recent, for example 200 and -1, gives a general reminder pointing
                    // home with no expanded CTA.
                    destination = "home"
                    text = R.string.birthday_reminder_text_not_written_or_given
                    ctaText = R.string.give_birthday_gift
                }
            }
            // Thirty days before, only correspondents with a stale or unknown letter get a write
            // prompt; anyone else ends with null.
            AlarmDay.MINUS30DAYS -> {
                if (!isCorrespondent) {
                    return null
                }
                if (lastWritten > 60 || lastWritten == -1) {
                    title = R.string.birthday_reminder_almost_title
                    text = R.string.birthday_reminder_write_text
                    ctaText = R.string.write_birthday_message
                    cta = ExpandedCTASource.Type.WRITE
                    destination = "letter"
                }
            }
            // Sixty days before, a gift prompt appears when the last birthday gift is over 150
            // days old or unknown; correspondence status plays no part here.
            AlarmDay.MINUS60DAYS -> {
                if (lastGiven > 150 || lastGiven == -1) {
                    title = R.string.birthday_reminder_almost_title
                    text = R.string.birthday_reminder_give_text
                    ctaText = R.string.give_birthday_gift
                    cta = ExpandedCTASource.Type.GIFT_BIRTHDAY
                    destination = "give"
                }
            }
            else -> {
                // Any other alarm day sets nothing, so the constructor throws and the result is
                // null.
                ;
            }
        }

        // Catching the constructor's exception turns every incomplete selection into null, which
        // onReceive answers by cancelling the alarm.
        try {
            return ReminderDetails(destination, title, text, ctaText, cta)
        } catch (e:Exception) {
            return null
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null || intent.extras == null) {
            return
        }

        val globalId = intent.getStringExtra("Global ID") ?: return
        // Reused as the PendingIntent request code when cancelling; it is -1 if the extra is
        // absent.
        val alarmId = intent.getIntExtra("Alarm ID", -1)
        val alarmDayString = intent.getStringExtra("Alarm Day") ?: AlarmDay.BIRTHDAY.name
        // A missing day falls back to BIRTHDAY, but a name matching no AlarmDay makes valueOf
        // throw IllegalArgumentException.
        val alarmDay = AlarmDay.valueOf(alarmDayString)

        // Only a successful lookup continues; any other response ends handling with no
        // notification and no cancel.
        AppDrivers.childDriver.getChild( globalID = globalId) { resultingChild ->
            if (resultingChild is ServiceResponse.Success) {
                val child = resultingChild.result

                // A reminder goes out only when the status is exactly Active and this callback
                // reports true.
                AppDrivers.sponsorshipDriver.checkForRecurringBirthdayGift(child) { giveBirthdayRecurring ->
                    if (child.beneficiaryStatus == "Active" && giveBirthdayRecurring) {
                        getDaysSinceLastGivenAndWritten(globalId) { pair ->
                            AppDrivers.sponsorshipDriver.getSponsorships { resultingSponsorships ->
                                if (resultingSponsorships is ServiceResponse.Success) {
                                    val sponsorships = resultingSponsorships.result
                                    // Takes the first commitment for this child; with none,
                                    // isCorrespondent below is false.
                                    val childSponsorship = sponsorships.firstOrNull { commitment ->
                                        commitment.benGlobalId == globalId
                                    }

                                    // The flag is an integer, and only 1 counts as correspondent.
                                    val isCorrespondent = childSponsorship?.isCorrespondent == 1
                                    val details: ReminderDetails? = getReminderMessage(
                                        lastGiven = pair.first,
                                        lastWritten = pair.second,
                                        isCorrespondent = isCorrespondent,
                                        alarmDay = alarmDay
                                    )

                                    // No reminder fits, so the PendingIntent is rebuilt from the
                                    // same request code and this intent, letting
                                    // AlarmManager.cancel remove an alarm registered with an equal
                                    // PendingIntent.
                                    if (details == null) {
                                        // From Android 12 a PendingIntent must declare its
                                        // mutability, hence FLAG_IMMUTABLE on API S and above.
                                        val pendIntent = PendingIntent.getBroadcast(
                                            context, alarmId, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendIntent)
                                        // Leaves only the sponsorships callback, so no
                                        // notification is sent.
                                        return@getSponsorships
                                    }
                                    // Pronoun placeholders are filled first, then the name, which
                                    // falls back from first name to preferred name to the word
                                    // child.
                                    val reminderText = PlaceholderSubstitutions.fillPronouns(
                                        context.getString(details.text),
                                        child.genderObj
                                    ).let { text -> PlaceholderSubstitutions.fillName(text, child.firstName ?: child.preferredName ?: "child") }
                                    val reminderTitle = PlaceholderSubstitutions.fillName(
                                        context.getString(details.title),
                                        child.firstName ?: child.preferredName ?: "child"
                                    )
                                    // The button label uses a different fallback, your child, when
                                    // neither name is set.
                                    val ctaText = PlaceholderSubstitutions.fillName(
                                        context.getString(details.ctaText),
                                        child.firstName ?: child.preferredName ?: "your child"
                                    )

                                    // The child's global id serves as the notification id, and
                                    // destination and CTA come straight from the chosen details.
                                    Notifications.send(
                                        context = context,
                                        title = reminderTitle,
                                        text = reminderText,
                                        id = globalId,
                                        reminderType = ReminderType.BIRTHDAY,
                                        ctaText = ctaText,
                                        expandedCTA = details.cta,
                                        destination = details.dest,
                                        alarmDay = alarmDay
                                    )
                                }
                            }
                        }

                    } else {
                        // The child is not active or the check for a recurring birthday gift failed, cancel their birthday alarm
                        val pendIntent = PendingIntent.getBroadcast(
                            context, alarmId, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendIntent)
                    }
                }
            }
        }
    }
}
