/*
 * Signs in against the server that StandIn starts and checks what HomeActivity shows and starts.
 * This covers the carousels filled from the supporter's data, the no-child page, the screens that
 * push extras open, and drawer actions. Before signing in, each test resets the server, sets up
 * Picasso's provider and grants fine location. Most checks poll with StandIn.waitUntil while data
 * loads. The helpers read carousels through their shared recycler_view id and drain started
 * intents from the shadow application until a wanted class appears. They press drawer items by
 * menu id, then idle the main looper so the item's work runs before the assertions.
 */
package com.elnebex.compassion.home

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.home.carousel.RecyclerViewCarouselAdapter
import com.elnebex.compassion.home.carousel.SingleChildFragment
import com.elnebex.compassion.home.carousel.cards.ChildCardData
import com.elnebex.compassion.login.InitialActivity
import com.elnebex.compassion.messages.InboxActivity
import com.elnebex.compassion.messages.WebViewActivity
import com.elnebex.compassion.prayer.PrayerFragment
import com.elnebex.compassionappservices.helpers.DBHelper
import com.squareup.picasso.PicassoProvider
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Home after signing in against the stand-in server: greeting, children for several, one and no
 * child, stories, Today, unread count; push destinations (messages, write, links, give); reset
 * app data, the version dialog and the connectivity dialog.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            // Runs once per class, before the first test.
            StandIn.start()
        }

        const val GRACE = "grace.miller@example.org"   // seven children, two unread messages
        const val DANIEL = "daniel.okafor@example.org" // one child, Kwame
        const val ROSA = "rosa.nguyen@example.org"     // no child
    }

    /**
     * A getter, so each use reads the current application instead of one captured when the test
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetServer() {
        // Runs before each test, ahead of its sign-in, so every test starts from the same server
        // state.
        StandIn.reset()
        // No manifest provider runs under Robolectric; Picasso (the story cards) needs its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Location already allowed, so Home asks nothing before its own dialogs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun homeShowsGreetingChildrenStoriesTodayAndUnreadCount() {
        val home = signIn(GRACE).get()

        // The comparison is exact, including the space that follows the e-mail.
        assertEquals("Welcome, $GRACE ", home.supportActionBar?.title.toString())
        val children = home.carousel(R.id.child_carousel)
        // The threshold is six, and containsAll checks six names, so extra cards or a different
        // order do not fail the test.
        StandIn.waitUntil(20000) { (children()?.adapter?.itemCount ?: 0) >= 6 }
        assertEquals(View.VISIBLE, home.binding.linearLayout.visibility)
        val names = children()!!.cards().map { (it as ChildCardData).name }
        assertTrue(names.toString(), names.containsAll(listOf("Amani", "Joy", "Mateo", "Priya", "Luis", "Esther")))

        val stories = home.carousel(R.id.stories_carousel)
        // Exactly five story cards are expected.
        StandIn.waitUntil { stories()?.adapter?.itemCount == 5 }
        assertEquals("Stories", home.headerOf(R.id.stories_carousel))

        val today = home.carousel(R.id.today_carousel)
        StandIn.waitUntil { (today()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Today", home.headerOf(R.id.today_carousel))

        // The badge is read as text from the messages item's action view, so it is compared with
        // the string "2".
        StandIn.waitUntil { home.unreadCount() == "2" }
    }

    @Test
    fun oneChildIsShownOnItsOwnCard() {
        val home = signIn(DANIEL).get()
        // With one child, the child_carousel container holds SingleChildFragment in place of a
        // carousel.
        StandIn.waitUntil(20000) { home.supportFragmentManager.findFragmentById(R.id.child_carousel) is SingleChildFragment }
        // The fragment can be attached before its name is bound, so the text is polled too.
        StandIn.waitUntil { home.binding.childCarousel.findViewById<TextView>(R.id.nameTextView)?.text == "Kwame" }
        assertEquals(View.VISIBLE, home.binding.linearLayout.visibility)
    }

    @Test
    fun noChildShowsSponsorCallAndLogout() {
        val home = signIn(ROSA).get()
        // With no child, the homeFragment container holds NoChildFragment.
        StandIn.waitUntil(20000) { home.supportFragmentManager.findFragmentById(R.id.homeFragment) is NoChildFragment }
        assertEquals(View.VISIBLE, home.binding.homeFragment.visibility)
        val page = home.binding.homeFragment

        page.findViewById<View>(R.id.sponsorChildButton).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each later check
        // takes the next intent in order.
        val sponsor = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sponsor.action)
        // Only the campaign parameter of the link is checked.
        assertTrue(sponsor.dataString!!.contains("utm_campaign=no-commitment-cta"))

        page.findViewById<View>(R.id.callNowButton).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)

        page.findViewById<View>(R.id.logoutButton).performClick()
        // Confirming the log-out must lead back to the first screen.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForStarted(InitialActivity::class.java.name)
    }

    @Test
    fun pushExtrasOpenTheirDestinations() {
        signIn(GRACE)

        // Through the first screen, as a tapped push opens the app.
        val url = "${StandIn.server.url}/messages/msg-1001-2"
        val inbox = homeFromPush(Intent().putExtra("OPEN_MESSAGES", true)
            .putExtra("MESSAGE_ID", "msg-1001-2").putExtra("MESSAGE_URL", url))
        assertEquals(InboxActivity::class.java.name, inbox.component?.className)
        assertEquals("msg-1001-2", inbox.getStringExtra(InboxActivity.MESSAGE_ID))
        // The default of true makes the assertion fail when the extra is missing.
        assertFalse(inbox.getBooleanExtra(InboxActivity.MESSAGE_FROM_MENU, true))
        // The inbox opens that message.
        Robolectric.buildActivity(InboxActivity::class.java, inbox).setup()
        // Building the inbox from the intent that Home made shows it goes on to open that
        // message's web view.
        assertEquals(url, waitForStarted(WebViewActivity::class.java.name).getStringExtra(WebViewActivity.CONTENT_URL))

        val write = homeFromPush(Intent().putExtra(NOTIFICATION_OPEN_DIRECT, "write"))
        assertEquals(ChildDetailActivity::class.java.name, write.component?.className)
        // The call to action travels as the enum's ordinal; the default of -1 fails the comparison
        // when the extra is missing.
        assertEquals(ExpandedCTASource.Type.WRITE.ordinal, write.getIntExtra("ctaToDisplay", -1))

        val link = homeFromPush(Intent().putExtra(NOTIFICATION_OPEN_DIRECT, "https://www.example.org/news"))
        assertEquals(WebViewActivity::class.java.name, link.component?.className)
        assertEquals("https://www.example.org/news", link.getStringExtra(WebViewActivity.CONTENT_URL))

        val give = homeFromPush(Intent().putExtra(NOTIFICATION_OPEN_DIRECT, "give"))
        assertEquals(Intent.ACTION_VIEW, give.action)
        // dataString doubles as the failure message.
        assertTrue(give.dataString, give.dataString!!.contains("child-gifts"))

        // pray: the prayer sheet over Home, once Today's prayer card is there
        Robolectric.buildActivity(InitialActivity::class.java,
            Intent(app, InitialActivity::class.java).putExtra(NOTIFICATION_OPEN_DIRECT, "pray")).setup()
        // Home handles "pray" by showing a fragment rather than starting an activity, so Home is
        // built and its fragments are polled.
        val home = Robolectric.buildActivity(HomeActivity::class.java, waitForStarted(HomeActivity::class.java.name)).setup().get()
        StandIn.waitUntil(20000) { home.supportFragmentManager.fragments.any { it is PrayerFragment } }
    }

    @Test
    fun resetAppDataClearsTheCacheAndReloadsHome() {
        val controller = signIn(GRACE)
        // Waits for loading before the reset, so that the zero count checked below comes from the
        // reset.
        StandIn.waitUntil(20000) { (controller.get().carousel(R.id.child_carousel)()?.adapter?.itemCount ?: 0) >= 6 }

        controller.get().drawerItem(R.id.nav_reset_app_data)
        // The dialog appears after the clearing, so the cache is counted while the dialog is up.
        val dialog = latestDialog()
        assertEquals("The app's stored data has been cleared.", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertEquals(0, cachedChildren())

        // The neutral button reloads Home, which must fetch the children again.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        StandIn.waitUntil(20000) { (controller.get().carousel(R.id.child_carousel)()?.adapter?.itemCount ?: 0) >= 6 }
        // The carousel can show the fetched children before they are written to the cache.
        StandIn.waitUntil(20000) { cachedChildren() > 0 }
    }

    @Test
    fun sevenTapsOnTheVersionShowTheVersionDialog() {
        val home = signIn(GRACE).get()
        // Six taps show no dialog; the seventh opens it.
        repeat(6) { home.drawerItem(R.id.nav_version) }
        // == true treats a missing dialog the same as one that is not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        home.drawerItem(R.id.nav_version)
        val dialog = latestDialog()
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // A null id is interpolated as the text "null", and the id is placed into the regex
        // unescaped.
        val registrationId = app.getSharedPreferences("sfmc_sdk", Context.MODE_PRIVATE).getString("registrationId", null)
        assertTrue(text, Regex("Version: \\S+\nBuild: \\d+\nRegistration ID: $registrationId").matches(text))

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Idling lets the button's copy run before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is the dialog text with the app name and a blank line before it.
        assertEquals("Compassion App\n\n$text", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun withoutNetworkTheDrawerShowsTheConnectivityDialogWhichATurnOfTheDeviceKeeps() {
        val controller = signIn(GRACE)
        val home = controller.get()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to the app.
        shadowOf(manager).setActiveNetworkInfo(null)

        home.drawerItem(R.id.nav_messages)
        val dialog = home.supportFragmentManager.findFragmentByTag("connectivityDialog") as ConnectivityDialog
        assertEquals(DialogType.CONNECTIVITY_ERROR, ConnectivityDialog.displayedDialogType)
        assertTrue(dialog.dialog!!.isShowing)
        // While offline, the messages screen must not start.
        assertNull(shadowOf(app).nextStartedActivity)

        // recreate() goes through a configuration change, so the dialog is looked up again on the
        // new activity instance.
        controller.recreate()
        val again = controller.get().supportFragmentManager.findFragmentByTag("connectivityDialog") as ConnectivityDialog
        assertTrue(again.dialog!!.isShowing)
        assertEquals(app.getString(R.string.connectivity_alert_description_internet_required),
            again.dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    // --- helpers ---

    private fun signIn(email: String): ActivityController<HomeActivity> {
        // The password comes from StandIn's supporter list, matched by e-mail; first throws if no
        // supporter has that e-mail.
        val supporter = StandIn.supporters().first { it.get("email").asString == email }
        return StandIn.signIn(email, supporter.get("password").asString)
    }

    /** Opens the first screen with [push]'s extras, then Home as it starts it; returns what Home starts. */
    private fun homeFromPush(push: Intent): Intent {
        // setClass keeps the push extras while aiming the intent at the first screen.
        Robolectric.buildActivity(InitialActivity::class.java, push.setClass(app, InitialActivity::class.java)).setup()
        // Home is built from the intent the first screen started, so it receives the forwarded
        // extras.
        Robolectric.buildActivity(HomeActivity::class.java, waitForStarted(HomeActivity::class.java.name)).setup()
        var started: Intent? = null
        StandIn.waitUntil(20000) {
            // Drains queued intents and skips those for Home; generateSequence ends when the queue
            // returns null, and every intent it reads is removed.
            started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className != HomeActivity::class.java.name }
            started != null
        }
        return started!!
    }

    /** Children in the app's cache (Room refuses the main thread). */
    private fun cachedChildren(): Int {
        // Stays -1 if the worker thread throws before assigning.
        var count = -1
        // join() makes the count visible before it is returned.
        thread { count = DBHelper.getInstance(app)!!.childDao().getAll().size }.join()
        return count
    }

    private fun waitForStarted(className: String): Intent {
        var started: Intent? = null
        StandIn.waitUntil(20000) {
            // Intents for other classes are consumed and dropped during the search.
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
            started != null
        }
        return started!!
    }

    private fun latestDialog(): AlertDialog {
        // Polls until some dialog is showing; the cast throws if the latest dialog is not an
        // AlertDialog.
        StandIn.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun HomeActivity.drawerItem(id: Int) {
        // Runs the item's handler as a tap would; the idle lets the work it posted finish.
        binding.navView.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns a lambda, so each poll looks the recycler up afresh instead of holding one found
     * earlier.
     */
    private fun HomeActivity.carousel(containerId: Int): () -> RecyclerView? =
        { findViewById<View>(containerId).findViewById(R.id.recycler_view) }

    private fun HomeActivity.headerOf(containerId: Int): String =
        findViewById<View>(containerId).findViewById<TextView>(R.id.headerText).text.toString()

    /**
     * Null when the action view or its count text is missing.
     */
    private fun HomeActivity.unreadCount(): String? =
        binding.navView.menu.findItem(R.id.nav_messages).actionView
            ?.findViewById<TextView>(R.id.unread_count)?.text?.toString()

    /**
     * toList copies the adapter's cards at the moment of the call.
     */
    private fun RecyclerView.cards() = (adapter as RecyclerViewCarouselAdapter).cards.toList()
}
