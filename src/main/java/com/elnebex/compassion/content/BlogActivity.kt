/*
 * Shows one blog story full screen in a WebView. onCreate reads the id, source and index extras
 * that getIntent writes, then fetches the story on a background thread. It marks the story read,
 * reloads the today engine and passes the blog link to displayStory on the UI thread. displayStory
 * moves http links to https, adds tracking values and loads the page. Once the page finishes,
 * injectCSS adds a bundled stylesheet, and only then are the web view and back button shown and
 * the progress bar hidden. A failed fetch shows a toast and closes the activity.
 */
package com.elnebex.compassion.content

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.ActivityArticleBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Helpers
import com.elnebex.compassion.helpers.Helpers.Companion.toast
import com.elnebex.compassionappservices.helpers.ServiceResponse

import java.io.InputStream

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * The extra keys are shared by getIntent, which writes them, and onCreate, which reads them back.
 */
private const val ARG_ARTICLE_ID = "articleID"

private const val ARG_SOURCE = "source"

private const val ARG_INDEX = "index"

class BlogActivity : AppCompatActivity() {
    private var storyId: String? = null
    private var source: String? = null
    /**
     * This stays -1 when the launching intent carries no integer index extra.
     */
    private var index: Int = -1

    private lateinit var binding: ActivityArticleBinding
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    /**
     * Build and load the url with the tracking source included
     *
     * @param url The url to display
     * @param guid Optional guid in the case that the ID is not already know
     */
    fun displayStory(url: String?, guid: String?) {
        // The client is set before loadUrl, so the finish callback is ready for the first load.
        // Every later page that finishes in this view gets the stylesheet again.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                injectCSS()
                super.onPageFinished(view, url)
            }
        }
        // A null url loads nothing, and the progress bar stays showing.
        url?.let {
            var safeUrl = it
            if(safeUrl.startsWith("http://"))
                safeUrl = safeUrl.replace("http://", "https://")
            // The tracking values are added to the URL after the scheme upgrade.
            safeUrl = Helpers.buildUrlWithSource(safeUrl, "visit-blog-link", "compassionapp-menu-visit-blog-link", guid ?: "", "591186")
            webView.loadUrl(safeUrl)
        }
    }

    private fun injectCSS() {
        try {
            val inputStream: InputStream = assets.open("blog_style.css")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            // The CSS is base64 encoded so that quotes or line breaks in it cannot end the
            // JavaScript string literal; the page decodes it with atob.
            val encoded: String = Base64.encodeToString(buffer, Base64.NO_WRAP)
            val js = ("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    // Tell the browser to BASE64-decode the string into your script !!!
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                    "})()")
            // The views switch in the result callback, which runs after the script, so the page
            // first appears already styled.
            webView.evaluateJavascript(js) {
                webView.visibility = View.VISIBLE
                binding.backButton.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            // If anything fails, such as a missing asset, the error is logged and the web view
            // stays hidden behind the progress bar.
            e.printStackTrace()
            Log.e("MAINTAG", "injectCSS:$Unit");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        webView = findViewById(R.id.webView)
        // JavaScript must be enabled for injectCSS's script to run.
        webView.settings.javaScriptEnabled = true
        progressBar = findViewById(R.id.progressBar)
        intent.let {
            storyId = it.getStringExtra(ARG_ARTICLE_ID)
            source = it.getStringExtra(ARG_SOURCE)
            index = it.getIntExtra(ARG_INDEX, -1)
        }

        // The transparent status bar and layout behind the system bars draw content edge to edge.
        // API 30 and later use setDecorFitsSystemWindows, and older versions use the fullscreen
        // layout flag.
        this@BlogActivity.window.statusBarColor = Color.TRANSPARENT

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        binding.backButton.setOnClickListener { finish() }

        // Without an id extra nothing is fetched, and the screen stays on its progress bar.
        storyId?.let { id: String ->
            doAsync {
                AppDrivers.storyDriver.getItem(id) { response ->
                    when(response) {
                        is ServiceResponse.Failure -> {
                            // View changes and finish are posted to the UI thread because this
                            // callback is reached from the doAsync block.
                            uiThread {
                                it.toast("Failed to load article.")
                                finish()
                            }
                        }
                        is ServiceResponse.Success -> {
                            val appStateDriver = AppDrivers.appStateDriver
                            // The story is set read only when isStoryItemRead reports it unread.
                            appStateDriver.isStoryItemRead(response.result) { read ->
                                if (!read) {
                                    AppDrivers.appStateDriver.setStoryItemRead(response.result)
                                }
                            }
                            AppDrivers.todayEngine.reload()

                            val storyItem = response.result
                            uiThread {
                                // The story's id is passed as the guid used for the tracking
                                // values.
                                displayStory(storyItem.blogLink, storyItem.id)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroy() {
        super.onDestroy()

        // This repeats the edge-to-edge window setup from onCreate and requests portrait
        // orientation while the activity is destroyed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        /**
         * Creates an intent with all params to display a story
         * @param context Calling context
         * @param articleId  Id of the story to display
         * @param source Source of user action
         * @param index Index of the story in the item set
         *
         * @return Intent carrying the given extras
         */
        @JvmStatic
        fun getIntent(context: Context, articleId: String, source: String?, index: Int? = null): Intent {
            val intent = Intent(context, BlogActivity::class.java)
            intent.putExtra(ARG_ARTICLE_ID, articleId)
            intent.putExtra(ARG_SOURCE, source)
            intent.putExtra(ARG_INDEX, index)
            return intent
        }
    }
}
