package com.elnebex.compassion.helpers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.login.LoginActivity
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val SYNC_EVENT_PREFERENCES = "outOfSyncEvent"

// view extension functions

fun View.delayOnLifecycle(
    durationInMillis: Long,
    dispatcher: CoroutineDispatcher,
    block: () -> Unit
): Job? = findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
    lifecycleOwner.lifecycle.coroutineScope.launch(dispatcher) {
        // The job belongs to the view's lifecycle scope, so if that lifecycle is destroyed during
        // the delay, block never runs.
        delay(durationInMillis)
        block()
    }
}

// Returns true when the server answers with an HTTP error status (>= 400)
suspend fun httpGetWithError(
    string: String?
): Boolean = withContext(Dispatchers.IO) {
    // A null or malformed string throws MalformedURLException to the caller.
    val url = URL(string)
    val urlConnection: HttpURLConnection =
        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
    urlConnection.connect()
    return@withContext urlConnection.responseCode >= 400
}

fun Context.showOutOfSyncDialog(
    expandedCTASource: ExpandedCTASource.Type? = null,
    forBeneficiaryId: String? = null
) {
    val builder = AlertDialog.Builder(this, R.style.Dialog)

    // Not cancelable, so the only way out is OK, which always logs out and opens the login screen.
    builder.setCancelable(false)
    builder.setTitle(getString(R.string.changed_password_error_title))
    builder.setMessage(getString(R.string.changed_password_error_message))

    builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
        expandedCTASource?.let {
            // Stored as "<type>" or "<type>-<beneficiaryId>"
            val event = it.toString() + (forBeneficiaryId?.let { id -> "-$id" } ?: "")
            setStringPreference(this, SYNC_EVENT_PREFERENCES, event)
        }

        dialog.dismiss()

        // Runs after the preference write, so the event is already stored when logout starts.
        AppDrivers.loginDriver.logout(context = this, removeSession = true)

        startActivity(Intent(this, LoginActivity::class.java))
    }

    builder.create().show()
}
