package com.elnebex.compassion.reminders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.notification.AlarmDay
import com.elnebex.compassion.notification.DeepLinkActivity

object Notifications {

    /**
     * Creating a channel whose ID already exists does not change its importance, so calling this
     * before every send is harmless.
     */
    private fun createChannel(context: Context, reminderType: ReminderType) {
        val reminderName = context.getString(reminderType.reminderName)
        val reminderDescription = context.getString(reminderType.description)
        val channel = NotificationChannel(reminderType.reminderChannelID, reminderName,
            NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = reminderDescription
        }
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager = ContextCompat.getSystemService(
            context,
            NotificationManager::class.java
        )
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Creates and sends a notification using the appropriate channel.
     * @param context used to create notification channel if it has not been made yet
     * @param id identifier appended to the deep link
     * @param destination screen segment of the birthday deep link
     */
    fun send(context: Context, title: String, text: String,
             id: String?, reminderType: ReminderType, ctaText: String? = null,
             expandedCTA: ExpandedCTASource.Type? = null, destination: String? = null,
             alarmDay: AlarmDay? = null) {

        //CREATE CHANNEL
        createChannel(context, reminderType)

        //what happens when the notification is pressed?
        val intent = Intent(context, DeepLinkActivity::class.java)

        // For any other reminder type the intent carries no data and just opens DeepLinkActivity.
        when (reminderType) {
            ReminderType.CHRISTMAS -> {
                val launchURI = context.getString(R.string.christmas_reminder_deep_link_identifier)
                intent.data = Uri.parse(launchURI)
            }
            ReminderType.PRAYER -> {
                val launchURI = "${context.getString(R.string.prayer_reminder_deep_link_identifier)}/$id"
                intent.data = Uri.parse(launchURI)
            }
            ReminderType.BIRTHDAY -> {
                // A null id, destination or expandedCTA is written into the path as the text
                // "null", e.g. ".../42/null/null".
                val launchURI = "${context.getString(R.string.birthday_reminder_deep_link_identifier)}/$id/$destination/${expandedCTA?.ordinal}"
                intent.data = Uri.parse(launchURI)
            }
            else -> {}
        }

        //what happens when prayer is pressed on notification?
        val prayerIntent = Intent(context, DeepLinkActivity::class.java)
        // This is built for every reminder type but only attached on the birthday alarm day. It
        // always uses the birthday deep link with a "prayer" segment.
        prayerIntent.data = Uri.parse("${context.getString(
                R.string.birthday_reminder_deep_link_identifier)}/$id/prayer/${expandedCTA?.ordinal}")

        //GENERATE PENDING INTENT
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a PendingIntent to declare mutability. These intents
            // are never filled in later, so immutable is enough.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Millisecond time cut to Int gives each PendingIntent its own request code, so
        // FLAG_UPDATE_CURRENT does not overwrite the intent held by an earlier notification.
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
                context, notificationId, intent, flag)

        //CREATE NOTIFICATION
        val builder = NotificationCompat.Builder(context, reminderType.reminderChannelID)
                .setSmallIcon(R.drawable.glyph_skippy)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(text))
                .setAutoCancel(true)

        if (reminderType == ReminderType.BIRTHDAY) {
            // On the birthday itself a prayer action is added after the optional CTA action. Other
            // alarm days get only the CTA.
            if (alarmDay == AlarmDay.BIRTHDAY) {
                if (ctaText != null) {
                    //add intent to birthday
                    builder.addAction(R.drawable.glyph_skippy, ctaText, pendingIntent)
                }
                //create prayer pending intent and add it to prayer
                val prayerPendingIntent = PendingIntent.getActivity(
                        context, System.currentTimeMillis().toInt(), prayerIntent, flag)
                builder.addAction(R.drawable.glyph_skippy, context.getString(R.string.birthday_prayer), prayerPendingIntent)
            } else if (alarmDay != AlarmDay.BIRTHDAY) {
                if (ctaText != null) {
                    builder.addAction(R.drawable.glyph_skippy, ctaText, pendingIntent)
                }
            }
        }

        //SEND NOTIFICATION
        with(NotificationManagerCompat.from(context)) {
            // The tag and id 0 never change, so each call replaces the notification already shown
            // instead of adding another.
            notify("tag-a", 0, builder.build())
        }
    }
}
