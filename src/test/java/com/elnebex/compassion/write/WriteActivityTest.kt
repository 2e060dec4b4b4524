/*
 * Tests the child page's write call-to-action and the write screen. For a correspondent, tapping
 * the card's button starts WriteActivity, whose web view loads /home/validate with the token the
 * StandIn server issued and the child's id; that page is then fetched from the server. For a child
 * whose commitment is not a correspondent, the sheet shows a message and a call button that dials
 * instead of starting the write screen. The last test starts the write screen offline, brings the
 * network back while it is stopped, and checks that the connectivity dialog is gone after it
 * resumes.
 */
package com.elnebex.compassion.write

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.write.Screens.expand
import com.elnebex.compassion.write.Screens.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Write a letter from a child's write call-to-action; the non-correspondent's message; the connectivity warning on the write page. */
@RunWith(RobolectricTestRunner::class)
class WriteActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    @Test
    fun writeCallToActionOpensTheWritePageWithTheTokenIssuedForTheSupporter() {
        val daniel = Screens.supporter("daniel.okafor@example.org")
        // The first commitment's child, which this supporter can write to.
        val childId = daniel.getAsJsonArray("commitments")[0].asJsonObject.get("Beneficiary_GlobalID").asString
        StandIn.signIn(daniel.get("email").asString, daniel.get("password").asString)
        Screens.startedIntents()

        val sheet = Screens.childPage(childId).expand(R.id.write_cta_container)
        sheet.requireView().findViewById<View>(R.id.ctaButton)!!.performClick()
        // Picks the latest WriteActivity intent among those started since the drain after sign-in;
        // last() throws if the tap started none.
        val write = Screens.startedIntents().last { it.component?.className == WriteActivity::class.java.name }
        assertEquals(childId, write.getStringExtra("globalID"))

        // Started intents are only recorded, not launched, so the activity is built from the
        // captured intent to run it.
        val activity = Robolectric.buildActivity(WriteActivity::class.java, write).setup().get()
        val webView = activity.findViewById<WebView>(R.id.writeWebview)!!
        // The web view loads its URL only once the activity has fetched a token, so the test waits
        // for the load.
        StandIn.waitUntil { shadowOf(webView).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)

        // The token the stand-in server issued for this supporter, and the child's id.
        val issued = StandIn.server.events("write-token").last()
        assertEquals(daniel.get("internalId").asString, issued.get("supporterid").asString)
        assertEquals(issued.get("token").asString, page.getQueryParameter("token"))
        assertEquals(childId, page.getQueryParameter("beneficiaryId"))
        assertEquals("/home/validate", page.path)

        // The server serves that page for this supporter and child.
        val (status, body) = Screens.get(page.toString())
        assertEquals(200, status)
        assertTrue(body, body.contains("Write to Kwame"))
    }

    @Test
    fun aNonCorrespondentSeesThatWritingIsNotAvailableWithACallButton() {
        val tom = Screens.supporter("tom.becker@example.org")
        // The first commitment with IsCorrespondent set to false; a commitment without that field
        // gives null and is skipped.
        val sofia = tom.getAsJsonArray("commitments").map { it.asJsonObject }
            .first { it.get("IsCorrespondent")?.asBoolean == false }.get("Beneficiary_GlobalID").asString
        StandIn.signIn(tom.get("email").asString, tom.get("password").asString)
        Screens.startedIntents()

        val sheet = Screens.childPage(sofia).expand(R.id.write_cta_container)
        val view = sheet.requireView()
        // The sheet's text can change after it first appears, so the title is polled before the
        // other fields are read.
        StandIn.waitUntil { view.text(R.id.titleTextView) == "Writing Not Available" }
        assertTrue(view.text(R.id.subtitleTextView).startsWith("You cannot write a letter at this time."))
        assertEquals("Call Now", view.text(R.id.ctaButton))

        view.findViewById<View>(R.id.ctaButton)!!.performClick()
        val started = Screens.startedIntents()
        // The call button dials the number through a tel: URI.
        assertEquals(Intent.ACTION_DIAL, started.last().action)
        assertEquals("tel:5550100199", started.last().dataString)
        // Checks every intent started by the tap, not only the last one, so a write screen started
        // next to the dial is also caught.
        assertTrue(started.none { it.component?.className == WriteActivity::class.java.name })
    }

    @Test
    fun aWritePageLeftOfflineIsEnabledWhenItComesBackOnlineInTheBackground() {
        val daniel = Screens.supporter("daniel.okafor@example.org")
        StandIn.signIn(daniel.get("email").asString, daniel.get("password").asString)
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is saved so that it can be restored after the offline phase.
        val network = manager.activeNetworkInfo
        // With no active network the app sees itself as offline when the write screen starts.
        shadowOf(manager).setActiveNetworkInfo(null)
        val childId = daniel.getAsJsonArray("commitments")[0].asJsonObject.get("Beneficiary_GlobalID").asString
        val write = Robolectric.buildActivity(WriteActivity::class.java, WriteActivity.getIntent(app, childId, null, null, null)).setup()
        // Found by the fragment tag; the cast throws if the dialog was not added during setup.
        val dialog = write.get().supportFragmentManager.findFragmentByTag("connectivityDialog") as ConnectivityDialog
        assertTrue(dialog.dialog!!.isShowing)

        // Puts the screen in the background before connectivity returns.
        write.pause().stop()
        shadowOf(manager).setActiveNetworkInfo(network)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Runs the queued main-looper work, including the broadcast's receivers, while the screen
        // is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        write.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog was removed from its fragment manager, not just hidden.
        assertFalse(dialog.isAdded)
    }
}
