/*
 * Reads the installed app's version name and, in the background, scrapes the latest version from
 * the store page, prompting the user to update when the installed one is older. UpdateAsync
 * fetches and parses the page in doInBackground and stores the version it finds in a field.
 * onPostExecute then compares that version with currentVersion on the main thread before building
 * the dialog. Any network or parse failure results in no dialog.
 */
package com.elnebex.compassionappservices.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.elnebex.compassionappservices.R
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class Versioning {
    /**
     * Returns null when the package lookup fails, which makes the update check skip its
     * comparison.
     */
    fun currentVersion(context: Context): String? {
        val manager: PackageManager = context.packageManager
        var info: PackageInfo? = null
        try {
            info = manager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return info?.versionName
    }

    /**
     * Must be created with an Activity as context, since onPostExecute casts it. Setting force to
     * true removes the cancel option from the dialog, and executing the task starts the whole
     * check.
     */
    @SuppressLint("StaticFieldLeak")
    inner class UpdateAsync(
        private val context: Context,
        private val force: Boolean = false
    ) : AsyncTask<String, String, JSONObject>() {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background step finishes. It stays null when the page could not be read or had too few
         * matching spans.
         */
        private var latestVersion: String? = null
        private val packageName: String = context.packageName

        // Zero based index for which array index to search for the latest version
        private val latestVersionIndex = 1

        override fun doInBackground(vararg params: String?): JSONObject {
            try {
                // The timeout is in milliseconds, and the browser-like user agent and referrer are
                // sent with the request.
                val html: Document =
                    Jsoup.connect(CASConfiguration.localUrl("https://play.google.com/store/apps/details?id=$packageName"))
                        .timeout(10000)
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.130 Safari/537.36")
                        .referrer("http://www.google.com")
                        .get()
                val latestVersionList: Elements =
                    html.select("div.hAyfc:contains(Current Version) span")
                // Guards the indexed read, so a page with fewer matching spans leaves
                // latestVersion null instead of throwing.
                if (latestVersionIndex >= 0 && latestVersionIndex < latestVersionList.size) {
                    latestVersion = latestVersionList[latestVersionIndex].ownText()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The returned object carries no data; the version reaches onPostExecute through
            // latestVersion.
            return JSONObject()
        }

        override fun onPostExecute(jsonObject: JSONObject) {
            // A missing or empty scraped version ends the check silently.
            if (latestVersion != null && latestVersion!!.isNotEmpty()) {

                val currentVersion: String? = currentVersion(context)
                if (currentVersion != null) {
                    // Dot-separated parts are compared in turn, numerically where both are numbers.
                    // The dialog appears only when the installed name sorts before the store's.
                    if (compareVersions(currentVersion, latestVersion!!) < 0) {
                        // Skips the dialog when the activity is already closing.
                        if (!(context as Activity).isFinishing) {
                            showForceUpdateDialog()
                        }
                    }
                }
            }
            super.onPostExecute(jsonObject)
        }

        /**
         * Returns negative, zero or positive like compareTo. Missing trailing parts count as "0",
         * so "1.2" equals "1.2.0". Comparing "1.2" with "1.10" compares 2 with 10 and returns
         * negative, while a non-numeric part such as "2b" falls back to string order.
         */
        private fun compareVersions(installed: String, latest: String): Int {
            val installedParts = installed.trim().split('.')
            val latestParts = latest.trim().split('.')
            for (i in 0 until maxOf(installedParts.size, latestParts.size)) {
                val installedPart = installedParts.getOrElse(i) { "0" }
                val latestPart = latestParts.getOrElse(i) { "0" }
                val installedNumber = installedPart.toLongOrNull()
                val latestNumber = latestPart.toLongOrNull()
                val comparison = if (installedNumber != null && latestNumber != null) installedNumber.compareTo(latestNumber) else installedPart.compareTo(latestPart)
                if (comparison != 0) return comparison
            }
            return 0
        }

        private fun showForceUpdateDialog() {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(context.getString(R.string.updateVersionTitle))
            alertDialogBuilder.setMessage(
                String.format(
                    context.getString(R.string.updateVersionMessage),
                    latestVersion
                )
            )
            // Back presses and outside taps cannot dismiss the dialog, so with force set the
            // update button is the only way out.
            alertDialogBuilder.setCancelable(false)
            // Opens the store's market URI for this package, then closes the dialog.
            alertDialogBuilder.setPositiveButton(R.string.updateVersionUpdateButton) { dialog, _ ->
                ContextCompat.startActivity(
                    context,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    ),
                    null
                )
                dialog.cancel()
            }
            if (!force) {
                // Only show the cancel button when force is disabled
                alertDialogBuilder.setNegativeButton(R.string.updateVersionCancelButton) { _, _ -> }
            }
            alertDialogBuilder.show()
        }
    }
}
