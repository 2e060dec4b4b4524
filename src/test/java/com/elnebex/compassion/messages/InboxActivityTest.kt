/*
 * Drives the inbox end to end with Robolectric against StandIn's server. A supporter signs in to
 * HomeActivity, the drawer's messages item starts InboxActivity, and the tests act on its
 * RecyclerView rows, the ItemTouchHelper swipe callback and the SwipeRefreshLayout listener. Each
 * effect is checked in the list, in the server's own copy fetched over HTTP by serverInbox, and in
 * Home's unread badge. resetServer runs before every test and ahead of any sign-in.
 */
package com.elnebex.compassion.messages

import android.Manifest
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.home.HomeActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import java.net.URL
import org.junit.Assert.assertEquals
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

/**
 * The inbox from Home's drawer against the stand-in server's messages: list, read, swipe to
 * delete, refresh, and Home's unread count following.
 */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            // Runs once for the class; resetServer is the per-test step.
            StandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetServer() {
        // StandIn.reset is called first in each test's setup, before providers and permissions.
        StandIn.reset()
        // No manifest provider runs under Robolectric; Picasso (the story cards) needs its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Location already allowed, so Home asks nothing before its own dialogs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun inboxFromTheDrawerReadsAndDeletesMessagesAndHomeCountFollows() {
        val grace = supporter("grace.miller@example.org")
        val home = StandIn.signIn("grace.miller@example.org", grace.get("password").asString)
        // Before the inbox opens, the badge, which is the label in the drawer item's action view,
        // must read "2".
        StandIn.waitUntil(20000) { home.get().unreadCount() == "2" }

        val inbox = openInbox(home)
        val list = inbox.get().findViewById<RecyclerView>(R.id.recyclerViewInbox)
        // This supporter starts with three messages.
        StandIn.waitUntil { list.adapter?.itemCount == 3 }
        // Newest first, unread rows marked.
        assertEquals(listOf("A letter from Amani", "Christmas gifts", grace.inbox()[2].get("subject").asString),
            (0 until 3).map { list.row(it).text(R.id.inbox_subject) })
        // Row 0 is unread and shows its indicator; row 2 is read and hides it as GONE.
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.inbox_indicator).visibility)
        assertEquals(View.GONE, list.row(2).findViewById<View>(R.id.inbox_indicator).visibility)

        // A tap marks the message read and opens its page.
        list.row(0).performClick()
        // The tap starts WebViewActivity through the application, so the intent is read from the
        // application's shadow.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // The page URL is the server's base URL plus /messages/ plus the message id.
        val url = "${StandIn.server.url}/messages/msg-1001-1"
        assertEquals(url, page.getStringExtra(WebViewActivity.CONTENT_URL))
        // Marking the message read is confirmed in order: first on the server, then in the row's
        // indicator, then in Home's badge dropping from 2 to 1.
        StandIn.waitUntil { serverInbox(grace).first { it.get("id").asString == "msg-1001-1" }.get("read").asBoolean }
        StandIn.waitUntil { list.row(0).findViewById<View>(R.id.inbox_indicator).visibility == View.GONE }
        StandIn.waitUntil { home.get().unreadCount() == "1" }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        // The web view is expected to load the URL with http replaced by https.
        assertEquals(url.replace("http", "https"), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // Swiping the second (unread) row deletes it.
        swipe(list, 1)
        StandIn.waitUntil { list.adapter?.itemCount == 2 }
        // The deleted message can still be found on the server and its deleted flag read, so
        // deletion shows as a flag, not a removal.
        StandIn.waitUntil { serverInbox(grace).first { it.get("id").asString == "msg-1001-2" }.get("deleted").asBoolean }

        // Pull to refresh loads the same state back.
        val refresh = inbox.get().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // onRefresh is called directly, so nothing else turns the spinner on. It is set first so
        // the wait below can see the screen turn it off.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StandIn.waitUntil { !refresh.isRefreshing }
        // The refresh still shows two rows, so the deletion held on the server.
        assertEquals(2, list.adapter?.itemCount)

        // Home, listening to the inbox, has nothing unread any more.
        StandIn.waitUntil { home.get().unreadCount() == null }
    }

    @Test
    fun deletingTheLastMessageShowsTheEmptyText() {
        val rosa = supporter("rosa.nguyen@example.org")
        val home = StandIn.signIn("rosa.nguyen@example.org", rosa.get("password").asString)
        val inbox = openInbox(home)
        val list = inbox.get().findViewById<RecyclerView>(R.id.recyclerViewInbox)
        // This supporter has a single message.
        StandIn.waitUntil { list.adapter?.itemCount == 1 }

        swipe(list, 0)
        StandIn.waitUntil { inbox.get().findViewById<View>(R.id.noMsgText).visibility == View.VISIBLE }
        // The list is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.visibility)
        // single() also checks that the server holds exactly one message for this supporter.
        StandIn.waitUntil { serverInbox(rosa).single().get("deleted").asBoolean }
    }

    // --- helpers ---

    private fun openInbox(home: ActivityController<HomeActivity>): ActivityController<InboxActivity> {
        // Selects the drawer's messages item by ID, as a tap on it would.
        home.get().binding.navView.menu.performIdentifierAction(R.id.nav_messages, 0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(InboxActivity::class.java.name, intent.component?.className)
        // The extra must be true; the false default makes a missing extra fail.
        assertTrue(intent.getBooleanExtra(InboxActivity.MESSAGE_FROM_MENU, false))
        return Robolectric.buildActivity(InboxActivity::class.java, intent).setup()
    }

    /** Swipes the row at [position] to the left through the screen's ItemTouchHelper. */
    private fun swipe(list: RecyclerView, position: Int) {
        // ItemTouchHelper attaches itself as an item decoration, so it is found among them.
        // single() fails if there is none or more than one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        // mCallback is a private field, so it is read by reflection and cast to SimpleCallback.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.SimpleCallback
        val holder = list.findViewHolderForAdapterPosition(position)!!
        // The row must allow exactly a left swipe. onSwiped is then called as if the gesture had
        // finished, without any animation.
        assertEquals(ItemTouchHelper.LEFT, callback.getSwipeDirs(list, holder))
        callback.onSwiped(holder, ItemTouchHelper.LEFT)
    }

    private fun supporter(email: String) = StandIn.supporters().first { it.get("email").asString == email }

    /**
     * The seed record's inbox array in stored order; the first test reads its third entry's
     * subject.
     */
    private fun JsonObject.inbox() = getAsJsonArray("inbox").map { it.asJsonObject }

    /** The supporter's messages as the stand-in server holds them now. */
    private fun serverInbox(supporter: JsonObject): List<JsonObject> {
        // The server's messages are keyed by the supporter's primaryContactId, sent as profileId.
        val profile = supporter.get("primaryContactId").asString
        // A plain HTTP GET on the test thread returns the server's current state as a JSON array.
        val body = URL("${StandIn.server.url}/sfmc/messages?profileId=$profile").readText()
        return JsonParser.parseString(body).asJsonArray.map { it.asJsonObject }
    }

    private fun RecyclerView.row(position: Int): View {
        // A row's view holder may not exist until layout has run, so it is waited for first.
        StandIn.waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Uses findViewById, so a missing ID fails on text with a NullPointerException.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Null when the action view or its label is missing. The first test waits for null once
     * nothing is unread.
     */
    private fun HomeActivity.unreadCount(): String? =
        binding.navView.menu.findItem(R.id.nav_messages).actionView
            ?.findViewById<TextView>(R.id.unread_count)?.text?.toString()
}
