/*
 * Starts each content screen straight from its own intent with Robolectric and checks it against
 * the StandIn server's catalog and story list. The list tests wait for the adapter to fill, read
 * its cards for order and type, then click items and read the started intent from the
 * application's shadow. The detail tests wait for their content to load and poll the app-state
 * database for the item's read mark. The last test opens ids the server does not know and waits
 * for each screen to toast its error and finish. freshInstall empties both databases before every
 * test, with offMain keeping that work off the test thread.
 */
package com.elnebex.compassion.content

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.appState.AppStateDatabase
import com.elnebex.compassion.content.cards.StoryCardDataListItem
import com.elnebex.compassion.content.cards.VideoCardDataListItem
import com.elnebex.compassion.home.carousel.RecyclerViewCarouselAdapter
import com.elnebex.compassion.home.carousel.cards.StoryCardData
import com.elnebex.compassionappservices.helpers.DBHelper
import com.google.android.exoplayer2.ui.PlayerView
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.joda.time.DateTime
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
import org.robolectric.shadows.ShadowToast
import us.feras.mdv.MarkdownView

/**
 * The content screens that no screen starts, each from its own intent, against the stand-in's
 * catalog (ContentListActivity, ArticleActivity, VideoActivity) and story list (BlogListActivity).
 */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            // Runs once, before any @Before or test, so the server is up when the screens load.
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
     * Blocks on a one-thread executor's future, so database calls leave the test thread yet finish
     * before the next line.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun contentListShowsTheCatalogAndOpensArticlesAndVideos() {
        val list = Robolectric.buildActivity(ContentListActivity::class.java).setup().get()
        val recycler = { list.findViewById<View>(R.id.stories_list).findViewById<RecyclerView>(R.id.recyclerViewVertical) }
        // The catalog holds three items: two stories and one video.
        StandIn.waitUntil(20000) { recycler()?.adapter?.itemCount == 3 }
        // Cards are read in adapter order, the same order the item positions below refer to.
        val cards = (recycler()!!.adapter as RecyclerViewCarouselAdapter).cards
        // Newest first: cat-302 (two days ago), cat-301, cat-303 (the video).
        assertEquals(listOf("cat-302", "cat-301"), cards.take(2).map { (it as StoryCardDataListItem).id })
        assertEquals("cat-303", (cards[2] as VideoCardDataListItem).id)
        // Position 0 is cat-302, so this is its title.
        assertEquals("Praying for your child", itemView(recycler()!!, 0).findViewById<TextView>(R.id.titleTextView).text.toString())
        // Drains the activities started so far, so each read after a click sees only that click's
        // intent.
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        // Position 1 is the story cat-301, which opens ArticleActivity with its id under
        // articleID; position 2 is the video cat-303, which opens VideoActivity under videoID.
        itemView(recycler()!!, 1).performClick()
        val article: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, article.component?.className)
        assertEquals("cat-301", article.getStringExtra("articleID"))
        itemView(recycler()!!, 2).performClick()
        val video: Intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component?.className)
        assertEquals("cat-303", video.getStringExtra("videoID"))
    }

    @Test
    fun articleShowsItsMarkdownBodyAndIsMarkedRead() {
        val intent = ArticleActivity.getIntent(app, "cat-301", null)
        val article = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        val markdown = article.findViewById<MarkdownView>(R.id.markdownView)
        // The Markdown body is rendered to HTML and loaded after setup, so poll until the loaded
        // page holds the rendered heading.
        StandIn.waitUntil { shadowOf(markdown).lastLoadDataWithBaseURL?.data?.contains("<h1>Why letters matter</h1>") == true }
        // The page links the theme style sheet from the app's assets.
        assertTrue(shadowOf(markdown).lastLoadDataWithBaseURL.data.contains("file:///android_asset/markdown_theme.css"))
        assertTrue(shadowOf(markdown).lastLoadDataWithBaseURL.data.contains("<li>They read them again and again</li>"))
        assertTrue(article.findViewById<TextView>(R.id.copyrightText).text.contains(DateTime().year.toString()))

        val readContent = AppStateDatabase.getInstance(app)!!.userReadContentDao()
        StandIn.waitUntil { offMain { readContent.getWith("cat-301").isNotEmpty() } }
    }

    @Test
    fun videoPreparesThePlayerWithTheItemsVideo() {
        val intent = VideoActivity.getIntent(app, "cat-303", null)
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        val playerView = video.findViewById<PlayerView>(R.id.videoView)
        StandIn.waitUntil { playerView.player != null }
        val uri = playerView.player!!.currentMediaItem!!.playbackProperties!!.uri
        // The player's URI joins the server's URL with the item's media path, so it follows
        // whatever address the server runs on.
        assertEquals(StandIn.server.url + "/media/catalog-303.mp4", uri.toString())
        assertTrue(video.autoplay)

        val readContent = AppStateDatabase.getInstance(app)!!.userReadContentDao()
        StandIn.waitUntil { offMain { readContent.getWith("cat-303").isNotEmpty() } }
    }

    @Test
    fun blogListShowsTheStories() {
        val list = Robolectric.buildActivity(BlogListActivity::class.java).setup().get()
        val recycler = { list.findViewById<View>(R.id.stories_list).findViewById<RecyclerView>(R.id.recyclerViewVertical) }
        StandIn.waitUntil { recycler()?.adapter?.itemCount == 5 }
        val cards = (recycler()!!.adapter as RecyclerViewCarouselAdapter).cards
        // The first story card is the same story the Home carousel shows first.
        assertEquals("Clean water comes to Kisumu", (cards[0] as StoryCardData).story?.title)
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        itemView(recycler()!!, 1).performClick()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(BlogActivity::class.java.name, intent.component?.className)
        // Stories reuse the articleID extra that ArticleActivity reads; position 1 holds
        // story-102.
        assertEquals("story-102", intent.getStringExtra("articleID"))
    }

    @Test
    fun anItemTheServerDoesNotKnowShowsTheScreensMessageAndClosesIt() {
        // Waits until the screen is finishing and the latest toast reads the message, then clears
        // the toast record; without the reset, the article check below could pass on the blog
        // screen's identical toast.
        fun closesWith(screen: Activity, message: String) {
            StandIn.waitUntil { screen.isFinishing && ShadowToast.getTextOfLatestToast() == message }
            ShadowToast.reset()
        }
        // Unknown ids: story-999 for the blog, cat-999 for the article and video screens.
        closesWith(Robolectric.buildActivity(BlogActivity::class.java,
            BlogActivity.getIntent(app, "story-999", null)).setup().get(), "Failed to load article.")
        closesWith(Robolectric.buildActivity(ArticleActivity::class.java,
            ArticleActivity.getIntent(app, "cat-999", null)).setup().get(), "Failed to load article.")
        closesWith(Robolectric.buildActivity(VideoActivity::class.java,
            VideoActivity.getIntent(app, "cat-999", null)).setup().get(), "Error loading video.")
    }

    /**
     * findViewHolderForAdapterPosition is null for a position not yet laid out, so scroll there
     * first and wait for layout.
     */
    private fun itemView(recycler: RecyclerView, position: Int): View {
        recycler.scrollToPosition(position)
        StandIn.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
