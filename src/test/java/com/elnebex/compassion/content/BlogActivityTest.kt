/*
 * Drives the Home stories carousel with Robolectric against the StandIn server. Each test signs
 * in, waits for the carousel to fill, clicks a card or the see-all link, and reads the intent that
 * click started from the application's shadow. The story test then builds BlogActivity from that
 * intent, fires the WebView's callbacks by hand, and polls the app-state database for the read
 * mark.
 */
package com.elnebex.compassion.content

import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.appState.AppStateDatabase
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassionappservices.helpers.DBHelper
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.Callable
import java.util.concurrent.Executors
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

/** A story card on Home opens BlogActivity with the story's page, and the story is marked read. */
@RunWith(RobolectricTestRunner::class)
class BlogActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            // Runs once, before any @Before or test, so the server is up for freshInstall and
            // sign-in.
            StandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A fresh install: the databases (kept by the JVM between tests) start empty, and the content
     * provider that Picasso declares is created as the platform does before the app starts (Robolectric
     * does not).
     */
    @Before
    fun freshInstall() {
        offMain {
            DBHelper.getInstance(app)!!.clearAllTables()
            AppStateDatabase.getInstance(app)!!.clearAllTables()
        }
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
    }

    /**
     * Submits the block to a new single-thread executor and blocks on get(), so database work
     * leaves the test thread but finishes before the next line; an exception from the block comes
     * back wrapped in an ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun storyCardOpensTheStoryPageAndMarksItRead() {
        val home = StandIn.signIn("daniel.okafor@example.org", "Letters&Love1").get()
        val stories = storiesRecycler(home)
        StandIn.waitUntil { stories()?.adapter?.itemCount == 5 }
        val first = itemView(stories()!!, 0)
        assertEquals("Clean water comes to Kisumu", first.findViewById<TextView>(R.id.titleTextView).text.toString())
        // Pops started activities until nextStartedActivity returns null, so the intent read after
        // the click is the one the click started.
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        first.performClick()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(BlogActivity::class.java.name, intent.component?.className)

        val blog = Robolectric.buildActivity(BlogActivity::class.java, intent).setup().get()
        val webView = blog.findViewById<WebView>(R.id.webView)
        // The page loads after setup, so poll until the WebView has recorded a URL.
        StandIn.waitUntil { shadowOf(webView).lastLoadedUrl != null }
        val url = shadowOf(webView).lastLoadedUrl
        // The '?' after the path shows a query string follows, whose utm_term carries the clicked
        // story's id.
        assertTrue(url, url.contains("/stories/clean-water-kisumu?"))
        assertTrue(url, url.contains("utm_term=story-101"))

        // When the page has loaded, the blog style sheet goes in and the page shows.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        val css = app.assets.open("blog_style.css").use { it.readBytes() }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains(Base64.encodeToString(css, Base64.NO_WRAP)))
        // Calling the script's callback by hand, as the engine would, is what lets the checks
        // below see the page shown and the progress bar gone.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, blog.findViewById<View>(R.id.progressBar).visibility)

        val readContent = AppStateDatabase.getInstance(app)!!.userReadContentDao()
        // The read mark is written asynchronously, so poll, querying through offMain.
        StandIn.waitUntil { offMain { readContent.getWith("story-101").isNotEmpty() } }
    }

    @Test
    fun viewMoreOpensTheStoriesSite() {
        val home = StandIn.signIn("daniel.okafor@example.org", "Letters&Love1").get()
        val stories = storiesRecycler(home)
        StandIn.waitUntil { stories()?.adapter?.itemCount == 5 }
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        // The see-all link opens an ACTION_VIEW intent for the site, not an app screen.
        home.findViewById<View>(R.id.stories_carousel).findViewById<TextView>(R.id.seeAll).performClick()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString, intent.dataString!!.contains("/stories?utm_medium=app"))
    }

    /**
     * Returns a lookup, not the view, so each call searches again; it yields null until the
     * carousel is inflated.
     */
    private fun storiesRecycler(home: HomeActivity): () -> RecyclerView? =
        { home.findViewById<View>(R.id.stories_carousel).findViewById(R.id.recycler_view) }

    /**
     * findViewHolderForAdapterPosition is null for a position not yet laid out, so scroll there
     * first and wait.
     */
    private fun itemView(recycler: RecyclerView, position: Int): View {
        recycler.scrollToPosition(position)
        StandIn.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
