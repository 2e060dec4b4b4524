package com.elnebex.compassion.helpers

import android.Manifest
import android.annotation.TargetApi
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.util.TypedValue
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager

import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.ConnectivityReceiver
import com.elnebex.compassion.connectivity.DialogType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.login.LoginActivity
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Collection of helper functions
 */
class Helpers {

    /**
     * Companion object for easy access of functions
     */
    companion object {
        const val TAG = "CompassionApp"

        /**
         * Builds a url from the given path with the tracking query parameters appended.
         * When no source or source code is given, "compassion-post" and "591225" are used.
         */
        fun buildUrlWithSource(url:String , campaign: String, source: String? = null, term: String, sourceCode: String?= null) : String {
            // The url goes in as an already-encoded path, while each query value is encoded as it
            // is appended; a null source or source code falls back to the fixed defaults.
            return Uri.Builder()
                .encodedPath(url)
                // Add custom parameters
                .appendQueryParameter("utm_medium", "app")
                .appendQueryParameter("utm_source", source ?: "compassion-post")
                .appendQueryParameter("utm_campaign", campaign)
                .appendQueryParameter("utm_term", term)
                .appendQueryParameter("referrer", sourceCode ?: "591225")
                .build()
                .toString()
        }

        /**
         * Allow an AppCompatActivity to host a fragment
         */
        fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int){
            // Adding an instance that is already added throws, so a repeat call for the same
            // fragment does nothing.
            if (!fragment.isAdded) {
                supportFragmentManager.inTransaction{ add(frameId, fragment) }
            }
        }

        /**
         * Allow a Fragment to host another fragment
         */
        fun Fragment.addFragment(fragment: Fragment, frameId: Int){
            // Same guard as the activity version, using the child fragment manager.
            if (!fragment.isAdded) {
                childFragmentManager.inTransaction{ add(frameId, fragment) }
            }
        }

        /**
         * Announces text for users with accessibilty features turned on
         */
        fun announceForAccessibility(context: Context, announcement: String) {
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).apply {
                // sendAccessibilityEvent throws IllegalStateException when accessibility is off,
                // so the event is only built and sent while it is enabled.
                if (isEnabled) {
                    val event: AccessibilityEvent = AccessibilityEvent.obtain().apply {
                        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        className = context::class.java.name
                        packageName = context.packageName
                        text.add(announcement)
                    }
                    sendAccessibilityEvent(event)
                }
            }
        }

        /**
         * Check if the location permissions has been granted
         */
        fun checkLocationPermissions(activity: AppCompatActivity): Boolean {
            // Only fine location counts; a coarse-only grant returns false.
            return ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Dialog to go to web page
         */
        fun Context.createGoToWebDialog(urlString: String) {
            val builder = AlertDialog.Builder(this, R.style.Dialog)

            val onClickOk = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }

            val onClickNeutral = DialogInterface.OnClickListener { dialog, _ ->
                val clipboard =
                    (getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                // "Copied Url" is the clip's label; the copied text is urlString.
                val clip = ClipData.newPlainText("Copied Url", urlString)
                clipboard.setPrimaryClip(clip)

                dialog.dismiss()
            }

            val baseMessage = getString(R.string.failed_web_access_description_title)

            val spannableMessage = SpannableString(baseMessage + "\n\n" + urlString)
            // Turns the appended url into a link span.
            Linkify.addLinks(spannableMessage, Linkify.WEB_URLS)

            builder.apply {
                setTitle(getString(R.string.failed_web_access_sorry_title))
                setMessage(spannableMessage)
                setNeutralButton("Copy link", onClickNeutral)
                setPositiveButton(android.R.string.ok, onClickOk)
            }

            val dialog = builder.create()

            dialog.setOnShowListener {
                Thread.sleep(400)
                // The message view exists only once the dialog is shown, so it is looked up in the
                // show listener.
                val messageTextView =
                    dialog.findViewById<TextView>(android.R.id.message)

                // Make the links in the message clickable
                messageTextView?.apply {
                    // Without a movement method, the spans added by Linkify are drawn as links but
                    // do not respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            dialog.show()
        }

        /**
         * Converting from dp to pixels
         */
        fun dpsToPixels(context: Context, dps: Float):Float {
            // Scales by screen density; for example, 16 dp at density 2.0 gives 32 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dps,
                context.resources.displayMetrics)
        }

        /**
         * Detect device type
         */
        val deviceType: String
            get() = Build.DEVICE

        /**
         * Retrieve the build number  of the app
         */
        val Context.buildNumber: Long
            get() {
                return try{
                    longVersionCode
                }catch (e: PackageManager.NameNotFoundException){
                    // A missing package reports build number 0 instead of throwing.
                    0
                }
            }

        /**
         *  Retrieve the long version code for the currently running configuration.
         */
        @get:TargetApi(Build.VERSION_CODES.P)
        @get:Throws(PackageManager.NameNotFoundException::class)
        val Context.longVersionCode : Long
            get() = this.packageManager.getPackageInfo(packageName, 0).longVersionCode

        /**
         * Retrieve the version code for the currently running configuration.
         */
        @get:Throws(PackageManager.NameNotFoundException::class)
        val Context.versionCode : Long
            get() =  this.packageManager.getPackageInfo(packageName, 0).versionCode.toLong()


        /**
         * Retrieve the version name of the app
         */
        val Context.versionNumber : String
            get() = applicationContext.packageManager.getPackageInfo(packageName, 0).versionName!!

        /**
         * Inline helper for FragmentManager transactions
         */
        inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction){
            // Every add and replace helper commits through here; commitAllowingStateLoss does not
            // throw after onSaveInstanceState, but that transaction can be lost if the state is
            // later restored.
            beginTransaction().func().commitAllowingStateLoss()
        }

        /**
         * Helper function for indexOf which returns null if no elements is found
         */
        fun <T> Collection<T>.indexOf_(element: T): Int? {
            // Maps the -1 "not found" result to null; for example, listOf("a", "b").indexOf_("b")
            // is 1 and indexOf_("c") is null.
            return indexOf(element).takeIf{ index ->  index != -1  }
        }

        /**
         * Opens the url in an external app, or shows the out of sync dialog when the check reports so.
         * Shows a connectivity dialog when offline.
         */
        fun Context.launchWebPage(expandedCTASource: ExpandedCTASource.Type? = null, beneficiaryId : String? = null, urlString : String) {
            // The context must be a FragmentActivity here, or the cast below throws
            // ClassCastException.
            if (!ConnectivityReceiver.shared.isConnected(this)) {
                val connectivityDialog =
                    ConnectivityDialog(dialogType = DialogType.CONNECTIVITY_ERROR, isConnectivityRequired = true)
                (this as FragmentActivity).supportFragmentManager.let {
                    connectivityDialog.show(it, "connectivityDialog") }
                return
            }

            // Each read of coroutineContext creates a new Job on the main dispatcher, so the
            // launched work belongs to no lifecycle owner.
            val coroutineScope = object : CoroutineScope {
                override val coroutineContext: CoroutineContext
                    get() = Job() + Dispatchers.Main
            }

            coroutineScope.launch {
                // If the check throws, the result is a failure and the dialog offering the link is
                // shown instead.
                val outOfSyncResult = runCatching {
                    httpGetWithError(urlString)
                }

                if (outOfSyncResult.isSuccess) {
                    val isOutOfSync = outOfSyncResult.getOrThrow()
                    if (isOutOfSync) {
                        this@launchWebPage.showOutOfSyncDialog(
                            expandedCTASource,
                            beneficiaryId
                        )
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        try {
                            intent.data = Uri.parse(urlString)
                        } catch (e: NullPointerException) {
                            Log.d(TAG, "Unable to parse url string \'$urlString\'.")
                        }
                        // When no app can handle the url, startActivity throws, and the fallback
                        // dialog lets the user copy the link instead.
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            createGoToWebDialog(urlString)
                        }
                    }
                } else {
                    createGoToWebDialog(urlString)
                }
            }
        }

        /**
         * Allow an AppCompatActivity to replace a fragment
         */
        fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int){
            supportFragmentManager.inTransaction{replace(frameId, fragment)}
        }

        /**
         * Allow a Fragment to replace another fragment
         */
        fun Fragment.replaceFragment(fragment: Fragment, frameId: Int){
            childFragmentManager.inTransaction{replace(frameId, fragment)}
        }

        /**
         * Request location permissions
         */
        fun requestLocationPermissions(activity: AppCompatActivity) {
            // If the user has already given the permission then nothing more to do here
            val alreadyHasPermission = checkLocationPermissions(activity)
            // Returning early leaves the "shown" flag untouched until a call where the permission
            // is missing.
            if (alreadyHasPermission) return

            val defaultPreference = PreferenceManager.getDefaultSharedPreferences(activity)

            // The flag is read before it is written, so the explanation dialog appears only on the
            // first call without permission; later calls ask directly.
            val displayedLocationRequest = defaultPreference.getBoolean("did_display_location_dialog_key", false)

            defaultPreference.edit().apply {
                putBoolean("did_display_location_dialog_key", true)
                apply()
            }

            // The request code 100 is what the activity's onRequestPermissionsResult receives for
            // this request.
            val askForPermission = {
                ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        100
                )
            }

            // If the user has not displayed the location request then show an alert
            if (!displayedLocationRequest) {
                // Simple dialog that let's the user know that the app is requesting permissions
                val onClick = DialogInterface.OnClickListener {dialog, _ ->
                    dialog.dismiss()
                    // The system request runs only from the button; dismissing the dialog another
                    // way skips it, and the next call asks directly.
                    askForPermission()
                }
                val titleRes = R.string.location_permission_title
                val messageRes = R.string.location_permission_message
                val neutralText = android.R.string.ok
                AlertDialog.Builder(activity).apply {
                    setTitle(activity.applicationContext.getString(titleRes))
                    setMessage(activity.applicationContext.getString(messageRes))
                    setNeutralButton(activity.applicationContext.getString(neutralText), onClick)
                }.create().show()
            } else {
                // If they have already seen the request then just go ahead and ask them for the permission
                askForPermission()
            }
        }

        /**
         * Shows a toast on the UI thread
         */
        fun Context.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
            // Lets a caller on any thread show a toast; Anko holds the context weakly, so the
            // toast is dropped if the context has been collected first.
            doAsync {
                uiThread {
                    Toast.makeText(this@toast, message, length).show()
                }
            }
        }
    }
}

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
    // A null or malformed string throws MalformedURLException to the caller. In LOCAL the page is
    // checked at the development server's address.
    val url = URL(string?.let { CASConfiguration.localUrl(it) })
    val urlConnection: HttpURLConnection =
        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
    try {
        urlConnection.connect()
        return@withContext urlConnection.responseCode >= 400
    } finally {
        urlConnection.disconnect()
    }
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
            setStringPreference(SYNC_EVENT_PREFERENCES, event)
        }

        dialog.dismiss()

        // Runs after the preference write, so the event is already stored when logout starts.
        AppDrivers.loginDriver.logout(context = this, clearUsername = true)

        startActivity(Intent(this, LoginActivity::class.java))
    }

    builder.create().show()
}
