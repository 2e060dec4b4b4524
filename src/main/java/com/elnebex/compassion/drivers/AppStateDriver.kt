package com.elnebex.compassion.drivers

import android.content.Context

import com.elnebex.compassion.appState.AppStateDatabase
import com.elnebex.compassion.appState.ResetAppData
import com.elnebex.compassion.appState.ScheduledBirthdayReminder
import com.elnebex.compassion.appState.ScheduledPrayerReminder
import com.elnebex.compassion.appState.SnoozedNotice
import com.elnebex.compassion.appState.UserCompletedPrayer
import com.elnebex.compassion.appState.UserLoggedIn
import com.elnebex.compassion.appState.UserReadContent
import com.elnebex.compassion.notification.BirthdayAlarmScheduler
import com.elnebex.compassion.prayer.reminders.PrayerReminderWorkManager
import com.elnebex.compassion.prayer.reminders.ReminderFrequency
import com.elnebex.compassionappservices.contentCatalog.Catalog
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.prayer.JsonPrayer
import com.elnebex.compassionappservices.storyContent.Story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * A wrapper for the app local SQLite database. To add more queries, interact dao files defined in the app like UserCompletedPrayer and UserReadContent.
 */
class AppStateDriver(context: Context) {
    /**
     * getInstance may return null, and every call below then does nothing or reports empty or null
     * results rather than failing.
     */
    private val database = AppStateDatabase.getInstance(context)

    /**
     * This is local midnight at the epoch. toDateTime uses the device's default zone, so the
     * stored instant depends on that zone.
     */
    private val snoozeSuppressDate = LocalDateTime(1970,1,1,0,0,0,0)

    val birthdayScheduler = BirthdayAlarmScheduler(context)

    /**
     * Deletes saved user logged in dates.
     * @see getFirstAndLastLoginDate
     */
    fun clearLoginDates() = doAsync {
        database?.userLoggedInDao()?.deleteAll()
    }

    /**
     * This method gets the date that the user opened the app and returns the first date they opened and the last
     */
    fun getFirstAndLastLoginDate(): Pair<DateTime?, DateTime?> {
        // runBlocking holds the calling thread until the DAO read on the IO dispatcher finishes.
        val logins = runBlocking(Dispatchers.IO) { database?.userLoggedInDao()?.getAll() }

        return if (logins.isNullOrEmpty()) {
            Pair(null,null)
        } else {
            if (logins!!.size > 1) {
                // After the descending sort, last is the earliest login and first is the latest.
                val sorted = logins.sortedByDescending { it.date }
                Pair(sorted.last().date, sorted.first().date)
            } else {
                // With a single login, both values are that same date.
                Pair(logins.first().date, logins.last().date)
            }
        }
    }

    /**
     * This method gets the date the user reset all the app data and returns the first date and the last date if the user has reset data more than once.
     * The relevant DAO code is in ResetAppDataDao.
     * @see getFirstAndLastLoginDate
     */
    fun getFirstAndLastResetAppDate(completion: (DateTime?, DateTime?) -> Unit) = doAsync {
        val resetData = database?.resetAppDataDao()?.getAll()

        if (resetData.isNullOrEmpty()) {
            completion(null,null)
        } else {
            if (resetData!!.size > 1) {
                val dates = resetData.sortedByDescending { it.date }
                completion(dates.last().date, dates.first().date)
            } else {
                // Unlike logins, a single reset reports no last date.
                completion(resetData.first().date, null)
            }
        }
    }

    /**
     * This method gets all past and current catalog items (say blogs for example) which the user has viewed.
     */
    fun getReadCatalogItems(completion: (List<UserReadContent>) -> Unit) = doAsync {
        val readBlogs = database?.userReadContentDao()?.getAll()

        // A missing database gives an empty list here. The birthday and prayer getters pass null
        // through instead.
        completion(readBlogs ?: listOf())
    }

    /**
     * This method returns birthday reminders which have or will be scheduled.
     */
    fun getScheduledBirthdayReminders(completion: (scheduledReminders: List<ScheduledBirthdayReminder>?) -> Unit) = doAsync {
        val reminders = database?.scheduledBirthdayReminderDao()?.getAll()
        completion(reminders)
    }

    /**
     * This method returns the prayer reminder which has or will be scheduled for the user.
     */
    fun getScheduledPrayerReminder(completion: (reminder: ScheduledPrayerReminder?) -> Unit) = doAsync {
        // Only the first row returned by getAll is used, and any others are ignored.
        val reminder = database?.scheduledPrayerReminderDao()?.getAll()?.firstOrNull()
        completion(reminder)
    }

    /**
     * This method returns a list of snoozed notices.
     */
    fun getSnoozedNotices(completion: (snoozedNotices: List<SnoozedNotice>) -> Unit) = doAsync {
        // Stored notices are only returned after a successful sponsorship fetch. On failure the
        // caller gets an empty list even if notices are stored.
        AppDrivers.sponsorshipDriver.getSponsorships {
            when (it) {
                is ServiceResponse.Success -> {
                    val storedNotices = database?.snoozedNoticeDao()?.getAll() ?: listOf<SnoozedNotice>()
                    completion(storedNotices)
                }
                is ServiceResponse.Failure -> completion(listOf<SnoozedNotice>())
            }
        }
    }

    /**
     * This method returns whether or not a daily prayer has been completed. Daily as in opposed to weekly or monthly or others.
     */
    fun isDailyPrayerComplete(prayer: JsonPrayer, completion: (complete: Boolean) -> Unit) = doAsync {
        val now = DateTime.now()
        // Days are compared as yyyy-MM-dd strings in the default zone. A prayer completed at 23:59
        // and checked at 00:01 the next day counts as not complete.
        val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        // Only the first stored completion for this uuid is checked. With no record the empty
        // string never matches a formatted date, so the result is false.
        val dbDate = database
                ?.userCompletedPrayerDao()
                ?.getWith(prayer.uuid)
                ?.firstOrNull()?.date?.toString(dateFormatter) ?: ""

        completion(dbDate == now.toString(dateFormatter))
    }

    /**
     * This method checks if a catalog item has been read already.
     */
    fun isCatalogItemRead(item: Catalog, completion: (read: Boolean) -> Unit) = doAsync {
        val readArray = database?.userReadContentDao()?.getWith(item.id) ?: listOf()
        completion(readArray.isNotEmpty())
    }

    /**
     * This method checks if a story has been read already.
     */
    fun isStoryItemRead(story: Story, completion: (read: Boolean) -> Unit) = doAsync {
        val readArray = database?.userReadContentDao()?.getWith(story.id) ?: listOf()
        completion(readArray.isNotEmpty())
    }

    /**
     * This method removes birthday reminders. It cancels the scheduled alarms and deletes the stored reminders.
     */
    fun removeBirthdayReminders() = doAsync {
        // Read here, not in a second task, so no cancel can follow the delete or the new alarms.
        database?.scheduledBirthdayReminderDao()?.getAll().let {
            // Alarms are cancelled by list position, not by global id: the birthday at 0 to size-1,
            // and the reminders the scheduler set above them for the stored count.
            it?.forEachIndexed { index, _ ->
                birthdayScheduler.cancelAlarm(index)
                birthdayScheduler.cancelAlarm(index + it.size + 60)
                birthdayScheduler.cancelAlarm(index + it.size + 30)
            }
        }
        database?.scheduledBirthdayReminderDao()?.delete()
    }

    /**
     * This method removes prayer reminders.
     */
    fun removePrayerReminder() = doAsync {
        database?.scheduledPrayerReminderDao()?.delete()
    }

    /**
     * This method records a scheduled birthday reminder for the given global id.
     */
    fun setBirthdayReminder(globalId: String) = doAsync {
        val sent = ScheduledBirthdayReminder(globalId, true)
        database?.scheduledBirthdayReminderDao()?.insert(sent)
    }

    /**
     * This method sets the completed prayer for the user.
     */
    fun setPrayerComplete(prayer: JsonPrayer) = doAsync {
        database?.userCompletedPrayerDao()?.insert(UserCompletedPrayer(prayer.uuid))
    }

    /**
     * This will set a prayer reminder.
     */
    fun setPrayerReminder(context: Context, frequency: ReminderFrequency, localTime: LocalTime, dayOfWeek: Int?, dayOfMonth: Int?) = doAsync {
        //set actual alarm
        when(frequency) {
            ReminderFrequency.DAILY -> PrayerReminderWorkManager.createDailyReminder(context, localTime)
            // A missing day falls back to 1 for weekly and monthly reminders.
            ReminderFrequency.WEEKLY -> PrayerReminderWorkManager.createWeeklyReminder(context, dayOfWeek ?: 1, localTime)
            ReminderFrequency.MONTHLY -> PrayerReminderWorkManager.createMonthlyReminder(context, dayOfMonth ?: 1, localTime)
        }

        //record that we've done it
        database?.scheduledPrayerReminderDao()?.insert(ScheduledPrayerReminder(0, frequency = frequency, hour = localTime.hourOfDay, minute = localTime.minuteOfHour, dayOfMonth = dayOfMonth, dayOfWeek = dayOfWeek))
    }

    /**
     * This method records that the user has reset their app data.
     */
    fun setResetAppData(resetAppData: ResetAppData) = doAsync {
        database?.resetAppDataDao()?.insert(resetAppData)
    }

    /**
     * This method sets a catalog item as read by the user.
     */
    fun setCatalogItemRead(item: Catalog) = doAsync {
        database?.userReadContentDao()?.insert(UserReadContent(item.id))
    }

    /**
     * This method sets a catalog story as completed and read by the user.
     */
    fun setStoryItemRead(story: Story) = doAsync {
        database?.userReadContentDao()?.insert(UserReadContent(story.id))
    }

    /**
     * This method notes when a user has logged in.
     */
    fun setUserLoggedIn(login: UserLoggedIn) = doAsync {
        database?.userLoggedInDao()?.insert(login)
    }

    /**
     * This method will snooze a notice.
     */
    fun snoozeNotice(notice: Notice) = doAsync {
        val id = notice.id

        // Special day notices are stored with a fixed past date; others are snoozed for their type's number of days
        val date = when (notice.isSpecialDay) {
            true -> snoozeSuppressDate.toDateTime()
            // The snooze length comes from the notice type. For example, 7 days gives now plus 7
            // days.
            false -> DateTime.now().plusDays(notice.type.daysToSnooze)
        }
        database?.snoozedNoticeDao()?.insert(SnoozedNotice(id, date))
    }
}
