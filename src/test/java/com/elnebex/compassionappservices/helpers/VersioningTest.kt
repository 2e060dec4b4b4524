/*
 * Runs Versioning's UpdateAsync from a Robolectric activity, with the installed versionName set
 * per test, and waits for the task to finish before looking for dialogs. An installed version
 * below 3.0.0 must show an AlertDialog naming 3.0.0, and its positive button opens the store
 * listing. An equal or higher version must show no dialog.
 */
package com.elnebex.compassionappservices.helpers

import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.elnebex.compassion.StandIn
import org.junit.Assert.assertEquals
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

/** The update check against the store page, with the update dialog when the store has a newer version. */
@RunWith(RobolectricTestRunner::class)
class VersioningTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Installs the app at [version] and runs the update check from a screen; returns the finished check. */
    private fun checkWithInstalled(version: String): AppCompatActivity {
        // Changes the versionName Robolectric reports for this package, so the check sees the
        // given version as installed.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
        // setup() takes the activity through create, start and resume, so a dialog can be shown
        // from it.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val check = Versioning().UpdateAsync(screen)
        check.execute()
        // AsyncTask sets FINISHED only after onPostExecute returns, so any dialog it shows already
        // exists here.
        StandIn.waitUntil { check.status == AsyncTask.Status.FINISHED }
        return screen
    }

    @Test
    fun anOlderVersionShowsTheUpdateDialog() {
        checkWithInstalled("2.9.1")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("3.0.0"))
        assertEquals("Not now", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs whatever the click left queued on the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val store: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.elnebex.compassion", store.dataString)
    }

    @Test
    fun theStoresVersionOrANewerOneShowsNoDialog() {
        checkWithInstalled("3.0.0")
        assertNull(ShadowDialog.getLatestDialog())
        // 10.0.0 must also count as not older than 3.0.0. A plain string comparison would get this
        // wrong, because "1" sorts before "3".
        checkWithInstalled("10.0.0")
        assertNull(ShadowDialog.getLatestDialog())
    }
}
