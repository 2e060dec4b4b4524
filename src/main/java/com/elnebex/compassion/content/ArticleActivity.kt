/*
 * Shows one catalog article. It reads an article ID, an optional source and a carousel index from
 * the launching intent, shows a loading placeholder in a Markdown web view, then fetches the item
 * and swaps in its header image and body. Each render sets up the web view so that finished pages
 * get the script injected, tapped links open outside the view, and fullscreen video moves into a
 * separate container. A scroll listener fades in the status bar, and the events map collects
 * analytics properties that are sent only after the article loads.
 */
package com.elnebex.compassion.content

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.MixpanelMethodCallType
import com.elnebex.compassion.helpers.Helpers.Companion.toast
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.DateTime
import us.feras.mdv.MarkdownView
import kotlin.math.min

private const val ARG_ARTICLE_ID = "articleID"
private const val ARG_SOURCE = "source"
private const val ARG_INDEX = "index"
// Injects the embedly platform script into the rendered page
private const val EMBEDLY_JS = "javascript:(function()%7B(function(w%2C%20d)%7Bvar%20id%3D'embedly-platform'%2C%20n%20%3D%20'script'%3Bif%20(!d.getElementById(id))%7Bw.embedly%20%3D%20w.embedly%20%7C%7C%20function()%20%7B(w.embedly.q%20%3D%20w.embedly.q%20%7C%7C%20%5B%5D).push(arguments)%3B%7D%3Bvar%20e%20%3D%20d.createElement(n)%3B%20e.id%20%3D%20id%3B%20e.async%3D1%3Be.src%20%3D%20'https%3A%2F%2Fcdn.embedly.com%2Fwidgets%2Fplatform.js'%3Bdocument.body.appendChild(e)%3B%7D%7D)(window%2C%20document)%7D)()"
private const val MARKDOWN_THEME_URL = "file:///android_asset/markdown_theme.css"

class ArticleActivity : AppCompatActivity() {
  companion object {
    @JvmStatic
    fun getIntent(
      context: Context, articleId: String, source: String?, index: Int? = null
    ): Intent {
      // A null index is still put as an extra, and onCreate reads a missing or null index back as
      // -1.
      val intent = Intent(context, ArticleActivity::class.java)
      intent.putExtra(ARG_ARTICLE_ID, articleId)
      intent.putExtra(ARG_SOURCE, source)
      intent.putExtra(ARG_INDEX, index)
      return intent
    }
  }

  private var articleId: String? = null
  private var source: String? = null
  /**
   * -1 means no carousel position was given; it is still recorded in the analytics events.
   */
  private var index: Int = -1

  /**
   * Filled in onCreate with story type, index, source and ID; the story name is added only after a
   * successful fetch, just before tracking.
   */
  val events = mutableMapOf<String, Any>()

  @SuppressLint("SetJavaScriptEnabled")
  internal fun renderMarkdown(markdown: String) {
    // Posts the work to the UI thread so callers on any thread can use it. Every call reinstalls
    // both clients before loading, so the placeholder and the real body get the same handling.
    doAsync {
      uiThread {
        findViewById<MarkdownView>(R.id.markdownView).settings.javaScriptEnabled = true
        findViewById<MarkdownView>(R.id.markdownView).webViewClient = object : WebViewClient() {
          override fun onPageFinished(view: WebView?, url: String?) {
            // Runs after every page load, so the script is injected again for each markdown passed
            // in.
            findViewById<MarkdownView>(R.id.markdownView).loadUrl(EMBEDLY_JS)
          }

          // Every navigation becomes an ACTION_VIEW intent, and returning true stops the web view
          // from loading it. If no app can handle the link, the tap does nothing.
          override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, request?.url)
            try {
              startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return true
          }
        }

        findViewById<MarkdownView>(R.id.markdownView).webChromeClient =
          object : WebChromeClient() {
            // Kept so that onHideCustomView can tell the web view that the fullscreen view was
            // dismissed.
            private var customViewCallback: CustomViewCallback? = null

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onHideCustomView() {
              window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
              findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
              findViewById<FrameLayout>(R.id.customView).visibility = View.GONE
              findViewById<FrameLayout>(R.id.customView).removeAllViews()
              customViewCallback?.onCustomViewHidden()
              customViewCallback = null
              findViewById<MarkdownView>(R.id.markdownView)
                .loadUrl("javascript: (function() { document.body.style.backgroundColor=\"white\"; })()")
            }

            override fun onShowCustomView(
              view: View,
              paramCustomViewCallback: CustomViewCallback
            ) {
              // Fullscreen video hides the system bars, allows rotation, swaps the article for the
              // custom container and turns the page background black.
              window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
              requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
              findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
              findViewById<FrameLayout>(R.id.customView).visibility = View.VISIBLE
              customViewCallback = paramCustomViewCallback
              findViewById<FrameLayout>(R.id.customView).addView(view)
              findViewById<MarkdownView>(R.id.markdownView)
                .loadUrl("javascript: (function() { document.body.style.backgroundColor=\"black\"; })()")
            }
          }
        // The page is styled with the bundled CSS asset.
        findViewById<MarkdownView>(R.id.markdownView).loadMarkdown(markdown, MARKDOWN_THEME_URL)
      }
    }
  }

  internal fun setHeaderImage(imageUrl: String) {
    doAsync {
      uiThread {
        // Glide loads the image asynchronously into the header view.
        Glide.with(this@ArticleActivity).load(imageUrl).into(findViewById<AppCompatImageView>(R.id.headerImage))
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Remote web debugging is turned on only when the app is built as debuggable.
    WebView.setWebContentsDebuggingEnabled(
      applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    )
    articleId = intent.getStringExtra(ARG_ARTICLE_ID)
    source = intent.getStringExtra(ARG_SOURCE)
    index = intent.getIntExtra(ARG_INDEX, -1)

    window.statusBarColor = Color.TRANSPARENT
    // Lays content out behind the transparent status bar, so the header image shows beneath it
    // until scrolling tints the bar.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    setContentView(R.layout.activity_article)

    // Embedded media will not start playing until the user interacts with it.
    findViewById<MarkdownView>(R.id.markdownView).settings.mediaPlaybackRequiresUserGesture = true

    // Fades the status bar in over the first third of the screen height
    findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
      override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Example: a decor height of 1800 gives a threshold of 600. At scrollY 300 the alpha is
        // 200 × 0.5 = 100, and from 600 onward it stays capped at 200. The RGB colour never
        // changes.
        val threshold = window.decorView.height / 3.0
        window.statusBarColor = Color.argb(
          (200 * min(scrollY / threshold, 1.0)).toInt(), 0, 84, 166
        )
      }
    })

    val copyrightText = findViewById<AppCompatTextView>(R.id.copyrightText)
    copyrightText.text = resources.getString(R.string.article_copyright, DateTime().year.toString())

    findViewById<LinearLayout>(R.id.backButton).setOnClickListener { finish() }
    // The placeholder stays visible until the fetch succeeds, or until the screen closes on
    // failure.
    renderMarkdown(resources.getString(R.string.article_loading_md))


    events[Property.StoryViewed.Names.STORY_TYPE.s] =
      Property.StoryViewed.Names.ARTICLE.s
    events[Property.SharedNames.CAROUSEL_INDEX.s] = index
    source?.let { events[Property.SharedNames.SOURCE.s] = it }

    // Without an article ID nothing is fetched and no event is tracked, so the placeholder
    // remains.
    if (articleId != null) {
      events[Property.StoryViewed.Names.STORY_ID.s] = articleId!!
      doAsync {
        AppDrivers.catalogDriver.getItem(articleId!!) { result ->
          if (result is ServiceResponse.Failure) {
            uiThread {
              it.toast("Failed to load article.")
              finish()
            }
          } else if (result is ServiceResponse.Success) {
            // Marks the item as read only if it is not read yet, then reloads the today engine.
            AppDrivers.appStateDriver.isCatalogItemRead(result.result) {
              if (!it) AppDrivers.appStateDriver.setCatalogItemRead(
                result.result
              )
            }
            AppDrivers.todayEngine.reload()

            val item = result.result
            uiThread {
              setHeaderImage(item.thumbnailURL)
              renderMarkdown(item.itemBody)
            }

            // The story name is known only here, so the event is sent once per successful load.
            events[Property.StoryViewed.Names.STORY_NAME.s] = item.title
            AppDrivers.analyticsDriver.addEvent(
              MixpanelMethodCallType.TRACK,
              null,
              Property.StoryViewed,
              events
            )
          }
        }
      }
    }
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onDestroy() {
    super.onDestroy()
    // Resets the window flags and portrait lock in case the activity is destroyed while a
    // fullscreen video is still showing.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }
}
