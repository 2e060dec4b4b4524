/*
 * Shows the launch screen with a looping background video, login and sponsor buttons, and a
 * version label, then decides where to go next from the stored username. With a stored username it
 * asks the login driver for the current supporter. On success it starts HomeActivity; on failure
 * it may start LoginActivity. In both cases it forwards any message or notification extras from
 * its own launching intent and then clears them. Without a stored username it calls the driver's
 * logout.
 */
package com.elnebex.compassion.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.ActivityInitialBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassion.helpers.Helpers.Companion.buildNumber
import com.elnebex.compassion.helpers.Helpers.Companion.versionNumber
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter

class InitialActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInitialBinding

    private lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInitialBinding.inflate(layoutInflater)

        // Points at the bundled raw video resource through an android.resource URI so VideoView
        // can play it.
        val uri = Uri.parse("android.resource://$packageName/${R.raw.compassion_background_video_small}")

        setContentView(binding.root)

        preferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE)

        // Check if username is stored in preferences
        val storedUsername = preferences.getString(USERNAME, null)

        binding.videoViewBackground.setVideoURI(uri)
        // Looping is set on the MediaPlayer once it is prepared, so the video repeats instead of
        // stopping at its end.
        binding.videoViewBackground.setOnPreparedListener { it.isLooping = true }
        binding.videoViewBackground.start()

        binding.loginButton.setOnClickListener {
            // open the login screen
            startActivity(
                Intent(
                    applicationContext,
                    LoginActivity::class.java
                )
            )
        }

        binding.sponsorButton.setOnClickListener {
            // Opens the new-sponsor page built by CompassionEndpoint in whatever app handles
            // ACTION_VIEW for that URL.
            val url = CompassionEndpoint(CompassionEndpoint.SourceType.NEW_SPONSOR_SPLASH).build()

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }

            startActivity(intent)
        }

        if (storedUsername != null) { // if username is available, check if session still valid
            // The callback runs after the session check, and the when branches below choose the
            // next screen.
            AppDrivers.loginDriver.getLoggedInSupporter { response: ServiceResponse<Supporter> ->
                when (response) {
                    is ServiceResponse.Failure -> {
                        val intent = Intent(applicationContext, LoginActivity::class.java)
                        // LoginActivity is started only if the launching intent carries
                        // OPEN_MESSAGES or notification_open_direct; with neither extra no
                        // activity is started and this screen stays shown.
                        if (getIntent().hasExtra("OPEN_MESSAGES")) {

                            val messageId = getIntent().getStringExtra("MESSAGE_ID")
                            val messageUrl = getIntent().getStringExtra("MESSAGE_URL")

                            intent.putExtra("OPEN_MESSAGES", true)
                            intent.putExtra("MESSAGE_ID", messageId)
                            intent.putExtra("MESSAGE_URL", messageUrl)
                            startActivity(intent)

                            // Clearing the extras after forwarding them keeps a later read of this
                            // activity's intent from forwarding the same message again.
                            getIntent().replaceExtras(Bundle())

                        } else if (getIntent().hasExtra("notification_open_direct")) {
                            intent.putExtra(
                                "notification_open_direct",
                                getIntent().getStringExtra("notification_open_direct")
                            )
                            startActivity(intent)

                            getIntent().replaceExtras(Bundle())
                        }
                        // Returns from the callback lambda only, not from onCreate.
                        return@getLoggedInSupporter
                    }
                    is ServiceResponse.Success -> {
                        // Records the supporter's global id with analytics before opening the home
                        // screen.
                        AppDrivers.analyticsDriver.loggedInSupporterGlobalId = response.result.globalId
                        val i = Intent(applicationContext, HomeActivity::class.java).apply {
                            // Inside apply, putExtra targets the new HomeActivity intent, while
                            // getIntent() still reads this activity's launching intent; any
                            // exception while copying is swallowed so HomeActivity still starts.
                            try {
                                if (getIntent().hasExtra("OPEN_MESSAGES")) {

                                    val messageId = getIntent().getStringExtra("MESSAGE_ID")
                                    val messageUrl = getIntent().getStringExtra("MESSAGE_URL")

                                    putExtra("OPEN_MESSAGES", true)
                                    putExtra("MESSAGE_ID", messageId)
                                    putExtra("MESSAGE_URL", messageUrl)
                                } else if (getIntent().hasExtra("notification_open_direct")) {
                                    putExtra(
                                        "notification_open_direct",
                                        getIntent().getStringExtra("notification_open_direct")
                                    )
                                }
                            } catch (e: Exception) {
                            }
                            getIntent().replaceExtras(Bundle())
                        }
                        startActivity(i)
                    }

                }
            }
        } else { // If somehow username has been deleted, logout
            // Reached when no username is stored; logout receives this activity as its context.
            AppDrivers.loginDriver.logout(this@InitialActivity)
        }

        // populate version information
        val versionName = versionNumber
        val versionCode = buildNumber

        // Fills the version format string with the version name and the build number, in that
        // order.
        binding.versionLabel.text = String.format(getString(R.string.initial_activity_version_info), versionName, versionCode)
    }

    override fun onResume() {
        super.onResume()
        // Restarts background playback each time the activity returns to the foreground.
        binding.videoViewBackground.start()
    }
}
