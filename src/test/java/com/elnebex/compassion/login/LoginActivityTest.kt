/*
 * Exercises LoginActivity's form against StandIn's server with a correct log-in, a wrong password,
 * an unknown user and an empty password. Fixture values come from StandIn's supporter list when
 * each test instance is built. openLogin builds the activity and types into both fields. The
 * checks look at started intents, the latest showing dialog, the auth session and Room's child
 * table, which is read through offMain.
 */
package com.elnebex.compassion.login

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.supporter.login.AuthService
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log in with e-mail and password; the sign-in errors and the empty field. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Evaluated when each test instance is built, so first throws before the test body if no
     * supporter has this e-mail.
     */
    private val supporter = StandIn.supporters().first { it.get("email").asString == "tom.becker@example.org" }
    private val email = supporter.get("email").asString
    private val password = supporter.get("password").asString

    private fun openLogin(typedEmail: String, typedPassword: String): LoginActivity {
        // setup() brings the activity to resumed before the fields are filled.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.usernameInput)!!.setText(typedEmail)
        login.findViewById<EditText>(R.id.passwordInput)!!.setText(typedPassword)
        return login
    }

    /**
     * runBlocking waits for the session fetch; a null session counts as not signed in.
     */
    private fun signedIn(): Boolean = runBlocking { AuthService(app).fetchAuthSession()?.isSignedIn == true }

    /**
     * Each call makes a new single-thread executor and blocks on the result, so the block runs off
     * the test thread.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun shownMessage(): String? {
        // Null when no dialog has appeared yet or the latest one is no longer showing.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        return dialog.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun logInOpensHomeWithTheSupportersChildren() {
        val login = openLogin(email, password)
        login.findViewById<Button>(R.id.loginPageButton)!!.performClick()

        var home: String? = null
        StandIn.waitUntil(20000) {
            // Keeps the last non-null class name, because a poll that finds the queue empty would
            // otherwise reset it to null.
            home = shadowOf(app).nextStartedActivity?.component?.className ?: home
            home != null
        }
        assertEquals(HomeActivity::class.java.name, home)
        assertTrue(signedIn())

        // The progress steps: signed in, the sponsorships counted, done.
        StandIn.waitUntil { login.findViewById<TextView>(R.id.beneficiaryCountTextView)!!.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.loading_greeting), login.findViewById<TextView>(R.id.loginGreetingTextView)!!.text.toString())
        // The count string is formatted with 2, the number of sponsorships expected for this
        // supporter.
        assertEquals(app.getString(R.string.loading_sponsorship_multiple_count, 2), login.findViewById<TextView>(R.id.beneficiaryCountTextView)!!.text.toString())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.doneTextView)!!.visibility)

        // Room holds the supporter's sponsored children.
        val expected = supporter.getAsJsonArray("commitments").map { it.asJsonObject }
            .filter { it.get("CommitmentType").asString == "Sponsorship" && it.get("CommitmentStatus").asString == "Active" }
            .map { it.get("Beneficiary_GlobalID").asString }.toSet()
        // Expected ids are the supporter's commitments with type Sponsorship and status Active;
        // containsAll lets the table hold more rows than that.
        StandIn.waitUntil {
            offMain { DBHelper.getInstance(app)!!.childDao().getAll().map { it.globalID }.containsAll(expected) }
        }
    }

    @Test
    fun wrongPasswordShowsTheLoginFailedDialog() {
        val login = openLogin(email, "not-the-password")
        login.findViewById<Button>(R.id.loginPageButton)!!.performClick()

        StandIn.waitUntil { shownMessage() != null }
        assertEquals(app.getString(R.string.login_failed), shownMessage())
        // After a failure the password field is enabled again, so the user can retry.
        assertTrue(login.findViewById<EditText>(R.id.passwordInput)!!.isEnabled)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(signedIn())
    }

    @Test
    fun unknownUserShowsTheLoginFailedDialog() {
        // Same password with an unknown e-mail must give the same message as a wrong password.
        val login = openLogin("nobody@example.org", password)
        login.findViewById<Button>(R.id.loginPageButton)!!.performClick()

        StandIn.waitUntil { shownMessage() != null }
        assertEquals(app.getString(R.string.login_failed), shownMessage())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(signedIn())
    }

    @Test
    fun anEmptyFieldIsRefusedWithoutACall() {
        val login = openLogin(email, "")
        val button = login.findViewById<Button>(R.id.loginPageButton)!!
        // With one field empty, the button starts disabled.
        assertFalse(button.isEnabled)

        // Enter in the e-mail field still presses the button: the driver refuses the empty password
        // before any sign-in, so no error dialog comes and the form is given back.
        val username = login.findViewById<EditText>(R.id.usernameInput)!!
        username.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // The field becoming enabled again marks the end of the refused attempt.
        StandIn.waitUntil { username.isEnabled }

        assertNull(shownMessage())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(signedIn())
    }
}
