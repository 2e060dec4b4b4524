/*
 * Shows the web page passed in the launching intent's CONTENT_URL extra, forced to https, in a
 * WebView with JavaScript and DOM storage enabled. A loading view covers the page until
 * onPageFinished hides it. At that point a script is injected that sends the first 'buttonstyles'
 * element's href through CustomJavascriptInterface.updateLink and writes the result back.
 * Downloads the page starts are handed to the system DownloadManager and saved in the public
 * Downloads folder.
 */
package com.elnebex.compassion.messages

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.elnebex.compassion.databinding.ActivityWebViewBinding
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassionappservices.helpers.ensureHttps

class WebViewActivity : AppCompatActivity() {
    companion object {
        const val CONTENT_URL = "CONTENT_URL"
    }
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // ensureHttps runs only when the extra is present, so a missing extra leaves url null.
        var url: String? = intent.getStringExtra(CONTENT_URL)?.ensureHttps()

        // Without a URL there is nothing to show, so the activity backs out at once and skips all
        // WebView setup.
        if (url == null) {
            onBackPressed()
            return
        }

        binding.loadingView.visibility = View.VISIBLE

        binding.progressBar.animate()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // The name "ButtonRecognizer" must match the object the injected script calls in
        // loadEvent, and that script runs only because JavaScript is enabled above.
        binding.webView.addJavascriptInterface(CustomJavascriptInterface(), "ButtonRecognizer")
        binding.webView.setDownloadListener { downloadURL, _, contentDisposition, mimeType, _ ->
            val uri = Uri.parse(downloadURL)
            // The file is saved under the last path segment, e.g. ".../files/letter.pdf" becomes
            // "letter.pdf" in Downloads; a URL without one gets a name guessed from the response.
            val filename = uri.pathSegments.lastOrNull() ?: URLUtil.guessFileName(downloadURL, contentDisposition, mimeType)
            val myRequest = DownloadManager.Request(uri)
            myRequest.apply {
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    filename
                )
            }
            val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // enqueue returns at once, and the download goes on in the system service after this
            // activity closes.
            manager.enqueue(myRequest)
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs after every page load, so the link rewrite is applied to each page the
                // WebView navigates to.
                loadEvent()
                binding.progressBar.clearAnimation()
                binding.loadingView.visibility = View.GONE
            }

            // Rewrites the first styled button's link through the ButtonRecognizer interface
            private fun loadEvent() {
                binding.webView.loadUrl("javascript:(function () {var button = document.getElementsByClassName('buttonstyles')[0];const url = ButtonRecognizer.updateLink(button.href);button.href = url;})()")
            }
        }
        // The client and listeners are attached before loading starts, so onPageFinished also
        // fires for this first page.
        binding.webView.loadUrl(url)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    class CustomJavascriptInterface(){
        @JavascriptInterface
        fun updateLink(redirectLink: String): String {
            // Only links containing "elnebex.com" are rebuilt as a CompassionEndpoint. Any
            // other link is returned unchanged.
            return if (redirectLink.contains("elnebex.com")){
                // The built string becomes the button's new href in the page.
                CompassionEndpoint(CompassionEndpoint.SourceType.URL, redirectLink).build()
            } else {
                redirectLink
            }
        }
    }
}
