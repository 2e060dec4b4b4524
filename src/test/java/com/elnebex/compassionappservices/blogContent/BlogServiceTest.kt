/*
 * Checks that BlogService reads the blog's RSS feed from the StandIn server, parses the posts and
 * stores them in the Room cache, and that a single story not yet cached is read from the feed. The
 * cache is emptied before each test because the database outlives a single test in the same JVM.
 */
package com.elnebex.compassionappservices.blogContent

import com.elnebex.compassion.StandIn
import com.elnebex.compassionappservices.ServiceCalls.await
import com.elnebex.compassionappservices.ServiceCalls.emptyCache
import com.elnebex.compassionappservices.ServiceCalls.offMain
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The blog's RSS feed, parsed and cached. */
@RunWith(RobolectricTestRunner::class)
class BlogServiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    /**
     * A getter, so every use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        // Empties all tables, so each test starts as if the app had just been installed.
        emptyCache(app)
    }

    @Test
    fun theBlogFeedIsReadAndCached() {
        val answer = await<ServiceResponse<List<Blog>>> { BlogService(app).getAll(it) }
        val posts = (answer as ServiceResponse.Success).result
        // The posts must come back in the feed's order.
        assertEquals(listOf("blog-201", "blog-202", "blog-203"), posts.map { it.id })
        assertEquals("Five ideas for your next letter", posts[0].title)
        // The link keeps the server's plain URL while the image uses its HTTPS URL, so the two are
        // checked against different base addresses.
        assertEquals(StandIn.server.url + "/blog/letter-ideas", posts[0].link)
        assertEquals(StandIn.server.httpsUrl + "/img/blog-201.png", posts[0].imageUrl)
        // The first post's date must be yesterday; both sides use the UTC calendar day, so the
        // check does not depend on the machine's time zone.
        assertEquals(LocalDate.now(DateTimeZone.UTC).minusDays(1), DateTime(posts[0].publishedDate, DateTimeZone.UTC).toLocalDate())
        // The DAO is read off the main thread; the ids are compared as sets, so the order of
        // stored rows does not matter.
        assertEquals(posts.map { it.id }.toSet(), offMain { DBHelper.getInstance(app)!!.blogDao().getAll() }.map { it.id }.toSet())
    }

    @Test
    fun aStoryNotYetCachedIsReadFromTheFeed() {
        // With an empty cache, the single story must be found by reading the feed.
        val answer = await<ServiceResponse<Blog>> { BlogService(app).getSingleEntry("blog-202", it) }
        assertEquals("blog-202", (answer as ServiceResponse.Success).result.id)
    }
}
