package com.elnebex.compassion

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.login.InitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command: the stand-in server with its data, then the real Application and the launcher
 * screen, printing what the screen shows. Without a stored session the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        private lateinit var serverUrl: String

        @BeforeClass
        @JvmStatic
        fun setUp() {
            serverUrl = StandIn.start()
        }

        /** The texts of the shown text views and buttons, in layout order. */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> listOf()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> listOf()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CompassionApplication)

        val screen = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        StandIn.waitUntil { true }
        val texts = visibleTexts(screen.window.decorView)

        println("Stand-in server: $serverUrl")
        println("${screen.javaClass.simpleName} shows:")
        texts.forEach { println("  $it") }

        assertEquals(listOf("Log in", "Sponsor a child"), texts.take(2))
        assertTrue(texts[2], texts[2].matches(Regex("Version \\S+ \\(\\d+\\)")))
        val next = shadowOf(app).nextStartedActivity
        assertNotEquals(HomeActivity::class.java.name, next?.component?.className)
    }
}
