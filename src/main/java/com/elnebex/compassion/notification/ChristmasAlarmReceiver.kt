/*
 * Receives the Christmas alarm and loads the children. It then sends a Christmas notification
 * whose text is fitted to one child or several, and sets next year's alarm through
 * ChristmasAlarmScheduler.
 */
package com.elnebex.compassion.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elnebex.compassion.R
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.reminders.Notifications
import com.elnebex.compassion.reminders.ReminderType
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import com.elnebex.compassionappservices.helpers.ServiceResponse
import java.util.Calendar

class ChristmasAlarmReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Nothing happens without extras; ChristmasAlarmScheduler puts EXTRA_ALARM_COUNT in the
        // intent so this check passes.
        if (context != null && intent != null && intent.extras != null) {
            AppDrivers.childDriver.getChildren { childResult ->
                if (childResult is ServiceResponse.Success) {
                    val title = context.getString(R.string.christmas_reminder_title)
                    // Figure out the correct children/child string for the body text
                    var message: String
                    var childString: String
                    // Zero children take the plural path too, with gender-neutral pronouns;
                    // exactly one child uses that child's gender.
                    if (childResult.result.size != 1) {
                        message = context.getString(R.string.christmas_reminder_text)
                        message = PlaceholderSubstitutions.fillPronouns(message, Gender.UNKNOWN)
                        childString = "children"
                    } else {
                        message = context.getString(R.string.christmas_reminder_text)
                        message = PlaceholderSubstitutions.fillPronouns(message, childResult.result.first().genderObj)
                        childString = "child"
                    }
                    // With one child, "[Child/Children]" also becomes "child", since the match
                    // ignores case.
                    message = message.replace("[child/children]", childString, ignoreCase = true)
                    // Add 1 for correct year when already passed Christmas
                    ChristmasAlarmScheduler(context).scheduleChristmasAlarm(Calendar.getInstance().get(Calendar.YEAR) + 1)
                    Notifications.send(context, title, message, null, ReminderType.CHRISTMAS)
                }
            }
        }
    }
}
