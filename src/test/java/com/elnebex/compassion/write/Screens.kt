package com.elnebex.compassion.write

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.ChildFragment
import com.elnebex.compassion.child.cta.expanded.ExpandedCTA
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps through the screens shared by the write, give and out-of-sync tests. */
internal object Screens {

    /** The stand-in supporter with this e-mail. */
    fun supporter(email: String): JsonObject = StandIn.supporters().first { it.get("email").asString == email }

    /** Opens the child's page from [intent] (or a plain one) and waits until it shows the child. */
    fun childPage(globalId: String, intent: Intent? = null): ChildFragment {
        val start = intent ?: ChildDetailActivity.getIntent(RuntimeEnvironment.getApplication(), globalId,
            Property.SharedNames.HOME.s)
        val controller = Robolectric.buildActivity(ChildDetailActivity::class.java, start).setup()
        var page: ChildFragment? = null
        StandIn.waitUntil(20000) {
            page = controller.get().supportFragmentManager.fragments.filterIsInstance<ChildFragment>()
                .firstOrNull { it.arguments?.getString("globalID") == globalId && it.view != null }
            page?.view?.findViewById<TextView>(R.id.nameLabel)?.text?.isNotEmpty() == true
        }
        return page!!
    }

    /** Taps the call-to-action card in [containerId] and returns its expanded sheet once shown. */
    fun ChildFragment.expand(containerId: Int): ExpandedCTA {
        StandIn.waitUntil(20000) { childFragmentManager.findFragmentById(containerId)?.view != null }
        childFragmentManager.findFragmentById(containerId)!!.requireView().performClick()
        return shownSheet()
    }

    /** The expanded call-to-action sheet shown on this page. */
    fun ChildFragment.shownSheet(): ExpandedCTA {
        var sheet: ExpandedCTA? = null
        StandIn.waitUntil {
            sheet = childFragmentManager.fragments.filterIsInstance<ExpandedCTA>().lastOrNull { it.view != null }
            sheet != null
        }
        return sheet!!
    }

    fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /** The intents started since the last call, oldest first. */
    fun startedIntents(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /** GETs [url] where the app would reach it (the stand-in server in LOCAL): the status and the body. */
    fun get(url: String): Pair<Int, String> {
        val connection = URL(CASConfiguration.localUrl(url)).openConnection() as HttpURLConnection
        val status = connection.responseCode
        val body = (if (status < 400) connection.inputStream else connection.errorStream)
            ?.use { String(it.readBytes()) } ?: ""
        return status to body
    }

    /** Waits for the start of the next second, so a change on the server falls after the last login. */
    fun nextSecond() = Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 20)
}
