/*
 * Checks where the launcher screen routes from stored state. A real log-in through the login
 * driver, plus the encoded user name in the "Preferences" file, leads to Home. The same kind of
 * stored name after signing out leads to log-in, even when push extras are present.
 */
package com.elnebex.compassion.login

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter
import com.elnebex.compassionappservices.supporter.login.AuthService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With a stored session the launcher screen goes on to Home; with a stored user name but no session, to log-in. */
@RunWith(RobolectricTestRunner::class)
class InitialActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    @Test
    fun storedSessionGoesOnToHome() {
        val app = RuntimeEnvironment.getApplication()
        val supporter = StandIn.supporters().first()
        // A session from an earlier log-in: signed in, and the user name stored as LoginActivity does.
        var signedIn: ServiceResponse<Supporter>? = null
        // The assertion right after login reads the callback's result, so the callback must have
        // run by the time login returns.
        AppDrivers.loginDriver.login(supporter.get("email").asString, supporter.get("password").asString) { signedIn = it }
        assertTrue(signedIn is ServiceResponse.Success)
        // The name is stored as unwrapped Base64 of its UTF-32 bytes, and commit writes it before
        // the activity is built.
        app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
            .putString(USERNAME, Base64.encodeToString(supporter.get("email").asString.toByteArray(Charsets.UTF_32), Base64.NO_WRAP))
            .commit()

        // setup() drives the activity through create, start and resume.
        Robolectric.buildActivity(InitialActivity::class.java).setup()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // Routing to Home also records the supporter's global id for analytics.
        assertEquals(supporter.get("globalId").asString, AppDrivers.analyticsDriver.loggedInSupporterGlobalId)
    }

    @Test
    fun aStoredUserNameWithoutASessionGoesToLogInEvenFromAPush() {
        val app = RuntimeEnvironment.getApplication()
        // Signs out so that only the stored name remains.
        runBlocking { AuthService(app).signOut() }
        app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
            .putString(USERNAME, Base64.encodeToString("daniel.okafor@example.org".toByteArray(Charsets.UTF_32), Base64.NO_WRAP))
            .commit()

        // The OPEN_MESSAGES extra shows that a push does not skip log-in.
        Robolectric.buildActivity(InitialActivity::class.java, Intent().putExtra("OPEN_MESSAGES", true)).setup()

        // peek leaves the intent queued so that the assertion can take it.
        StandIn.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
