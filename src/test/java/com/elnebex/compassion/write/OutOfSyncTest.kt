/*
 * Checks recovery after a supporter's password changes on the server while the app still holds the
 * old session. Each test signs in, waits for the next second, changes the password on the StandIn
 * server, then triggers a web action whose handoff is refused. The shared confirmOutOfSync helper
 * waits for the changed-password dialog, taps OK and checks that the app signed out and showed the
 * login screen. Then it checks the "outOfSyncEvent" preference, signs in with the new password,
 * and checks that the saved action is resumed and the preference cleared. The server data is reset
 * before each test because the password change persists on the server.
 */
package com.elnebex.compassion.write

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.helpers.getStringPreference
import com.elnebex.compassion.login.LoginActivity
import com.elnebex.compassion.write.Screens.expand
import com.elnebex.compassion.write.Screens.shownSheet
import com.elnebex.compassion.write.Screens.text
import com.elnebex.compassionappservices.supporter.login.AuthService
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Out-of-sync recovery: after the password changed on the website the handoff check is refused, the
 * dialog logs out, and signing in again brings back the drawer or the child's call-to-action.
 */
@RunWith(RobolectricTestRunner::class)
class OutOfSyncTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }

        /**
         * The new password: it is set on the server and then used for the second sign-in.
         */
        const val NEW_PASSWORD = "Changed#2025"
    }

    @Before
    fun restoreData() {
        // Undoes the previous test's password change and any other server-side changes, so every
        // test starts from the same supporters.
        StandIn.reset()
    }

    @Test
    fun giveLinkAfterAPasswordChangeLogsOutAndSigningInAgainReopensTheDrawer() {
        val grace = Screens.supporter("grace.miller@example.org")
        val email = grace.get("email").asString
        val home = StandIn.signIn(email, grace.get("password").asString).get()
        Screens.startedIntents()
        // Puts the password change in a later second than the sign-in, so the server can tell that
        // the change came after that login.
        Screens.nextSecond()
        StandIn.server.changePassword(email, NEW_PASSWORD)

        // The give link needs a handoff, and the changed password makes the server refuse it.
        home.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.nav_give, 0)
        confirmOutOfSync()
        // The preference records which action to resume after signing in again: "SETTINGS" when
        // the drawer's give link was refused.
        assertEquals("SETTINGS", RuntimeEnvironment.getApplication().getStringPreference("outOfSyncEvent"))

        val again = StandIn.signIn(email, NEW_PASSWORD).get()
        val drawer = again.findViewById<DrawerLayout>(R.id.drawerLayout)!!
        // The saved action is resumed by opening the drawer once the home screen is back.
        StandIn.waitUntil { drawer.isDrawerOpen(GravityCompat.START) }
        // The preference is cleared once it has been used, so the next sign-in does not replay the
        // action.
        assertNull(RuntimeEnvironment.getApplication().getStringPreference("outOfSyncEvent"))
    }

    @Test
    fun aRefusedGiftLinkReopensThatChildsGiftAfterSigningInAgain() {
        val daniel = Screens.supporter("daniel.okafor@example.org")
        val email = daniel.get("email").asString
        // The first commitment's child is the one whose gift call-to-action is tapped.
        val childId = daniel.getAsJsonArray("commitments")[0].asJsonObject.get("Beneficiary_GlobalID").asString
        StandIn.signIn(email, daniel.get("password").asString)
        Screens.startedIntents()
        Screens.nextSecond()
        StandIn.server.changePassword(email, NEW_PASSWORD)

        val page = Screens.childPage(childId)
        page.expand(R.id.gift_cta_container).requireView().findViewById<View>(R.id.ctaButton)!!.performClick()
        confirmOutOfSync()
        // For a child's gift the preference holds "GIFT-" followed by that child's global id.
        assertEquals("GIFT-$childId", RuntimeEnvironment.getApplication().getStringPreference("outOfSyncEvent"))

        // Home opens the child's page with its gift call-to-action expanded.
        StandIn.signIn(email, NEW_PASSWORD)
        var reopened: Intent? = null
        // Allows 20 seconds, because the child page is opened only after the home screen has
        // loaded again.
        StandIn.waitUntil(20000) {
            reopened = Screens.startedIntents().lastOrNull { it.component?.className == ChildDetailActivity::class.java.name }
            reopened != null
        }
        assertEquals(childId, reopened!!.getStringExtra("selectedGlobalID"))
        // The call-to-action is passed as the enum ordinal; the default of -1 makes a missing
        // extra fail instead of matching.
        assertEquals(ExpandedCTASource.Type.GIFT.ordinal, reopened!!.getIntExtra("ctaToDisplay", -1))
        assertNull(RuntimeEnvironment.getApplication().getStringPreference("outOfSyncEvent"))
        // The page is built from the intent that was actually started, so the assertion covers the
        // extras home put in it.
        val sheet = Screens.childPage(childId, reopened).shownSheet()
        assertEquals("Gift Kwame", sheet.requireView().text(R.id.titleTextView))
    }

    /** Waits for the out-of-sync dialog, taps OK and checks the logout and the login screen. */
    private fun confirmOutOfSync() {
        val app = RuntimeEnvironment.getApplication()
        var dialog: AlertDialog? = null
        StandIn.waitUntil {
            // Matches the latest dialog only while it is showing and its message is the
            // changed-password text, so any other dialog is ignored.
            dialog = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing &&
                it.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.changed_password_error_message) }
            dialog != null
        }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        StandIn.waitUntil { Screens.startedIntents().any { it.component?.className == LoginActivity::class.java.name } }
        // fetchAuthSession suspends, hence runBlocking; a null session counts as signed out
        // because only an explicit true fails.
        assertFalse(runBlocking { AuthService(app).fetchAuthSession()?.isSignedIn == true })
    }
}
