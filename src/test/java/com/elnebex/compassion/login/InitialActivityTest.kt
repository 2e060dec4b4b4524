package com.elnebex.compassion.login

import android.content.Context
import android.util.Base64
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1 with a stored session: the launcher screen goes on to Home. */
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
        AppDrivers.loginDriver.login(supporter.get("email").asString, supporter.get("password").asString) { signedIn = it }
        assertTrue(signedIn is ServiceResponse.Success)
        app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
            .putString(USERNAME, Base64.encodeToString(supporter.get("email").asString.toByteArray(Charsets.UTF_32), Base64.NO_WRAP))
            .commit()

        Robolectric.buildActivity(InitialActivity::class.java).setup()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals(supporter.get("globalId").asString, AppDrivers.analyticsDriver.loggedInSupporterGlobalId)
    }
}
