/*
 * Opens the screen named by a notification deep link, on top of a back stack that starts at
 * InitialActivity, then closes itself. The first path segment picks the target, and later segments
 * carry its article, prayer or child ids.
 */
package com.elnebex.compassion.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.elnebex.compassion.R
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.content.BlogActivity
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.login.InitialActivity

class DeepLinkActivity : AppCompatActivity() {

    private fun openDeepLink(deepLink: Uri) {
        val segments = deepLink.pathSegments
        // An empty path starts nothing, though onCreate still finishes the activity.
        if (segments.isEmpty()) return
        // Dismisses the notification posted with tag "tag-a" and id 0.
        NotificationManagerCompat.from(this).cancel("tag-a", 0)

        // The back stack puts InitialActivity under the target, so Back from the target lands
        // there.
        val builder = TaskStackBuilder.create(this)
        builder.addNextIntent(Intent(this, InitialActivity::class.java))

        val linkType = segments.first()

        // A link type matching no branch adds nothing, so only InitialActivity is started.
        when (linkType) {
            "contentful-article" -> {
                val article = segments[1]
                builder.addNextIntent(BlogActivity.getIntent(this, article, Property.BlogViewed.Names.PUSH_NOTIFICATION.s))
            }
            getString(R.string.prayer_reminder_deep_link_identifier) -> {
                val prayer = segments[1]
                val prayerIntent = HomeActivity.getIntentShowPrayer(this, prayerID = prayer,
                    fromPushNotification = true)
                builder.addNextIntent(prayerIntent)
            }
            getString(R.string.birthday_reminder_deep_link_identifier) -> {
                val globalID = segments[1]
                // The third segment picks the screen. For "letter" or "give" the fourth is read as
                // a number, so "2" gives 2 and any non-numeric text gives null.
                when (segments[2]) {
                    "prayer" -> {
                        // Show a prayer related to child birthday reminders
                        val prayerIntent = HomeActivity.getIntentShowPrayer(this, globalID, "birthday",
                            fromPushNotification = true)
                        builder.addNextIntent(prayerIntent)
                    }
                    "letter", "give" -> {
                        // Show the save donation or write letter screen
                        builder.addNextIntent(ChildDetailActivity.getIntent(this,
                            globalID,
                            Property.BlogViewed.Names.PUSH_NOTIFICATION.s,
                            segments[3].toIntOrNull(),
                        ))
                    }
                    else -> {
                        // Show the home screen from where this child birthday can be found
                        val intent = Intent(this, HomeActivity::class.java)
                        builder.addNextIntent(intent)
                    }
                }
            }
            getString(R.string.christmas_reminder_deep_link_identifier) -> {
                // Show the christmas related prayer
                val prayerIntent = HomeActivity.getIntentShowPrayer(this,
                    prayerID = "christmas", fromPushNotification = true)
                builder.addNextIntent(prayerIntent)
            }
        }

        // Starts all collected intents at once, with the last one on top.
        builder.startActivities()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLink: Uri? = intent.data
        if (deepLink != null) { openDeepLink(deepLink) }
        // finish runs whether or not a link was present, so this activity never stays on screen.
        finish()
    }
}
