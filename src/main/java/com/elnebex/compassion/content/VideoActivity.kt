/*
 * Plays one catalog video with ExoPlayer and reports a StoryViewed analytics event for it. Callers
 * build the launch Intent with getIntent, and onCreate copies its extras into the events map and
 * fetches the item off the main thread. A successful fetch marks the item read, reloads the today
 * engine, stores the item body as videoLink and builds the player on the UI thread. A failed fetch
 * shows a toast and closes the screen. onPause pauses the player and onStop releases it; onRestart
 * rebuilds it from videoLink and seeks back to the saved position without autoplay.
 */
package com.elnebex.compassion.content

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.elnebex.compassion.R
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.MixpanelMethodCallType
import com.elnebex.compassion.helpers.Helpers.Companion.toast
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

private const val ARG_VIDEO_ID = "videoID"
private const val ARG_SOURCE = "source"
private const val ARG_INDEX = "index"

class VideoActivity : AppCompatActivity() {

    private var videoID: String? = null
    lateinit var videoLink: Uri
    /**
     * This is read when loading stops to set playWhenReady. It is true after the first fetch and
     * false after a restart.
     */
    var autoplay: Boolean = false
    private var player: SimpleExoPlayer? = null
    /**
     * Playback position in milliseconds, saved in onPause and restored in onRestart.
     */
    private var seek: Long = 0
    /**
     * Properties for the StoryViewed event. They are filled from the intent in onCreate and
     * completed with the title once the item loads.
     */
    val events: MutableMap<String, Any> = mutableMapOf()

    companion object {
        @JvmStatic
        fun getIntent(context: Context, videoID: String, source: String?, index: Int = -1): Intent {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra(ARG_VIDEO_ID, videoID)
            intent.putExtra(ARG_SOURCE, source)
            intent.putExtra(ARG_INDEX, index)
            return intent
        }
    }

    /**
     * videoLink must be set before this is called. Each call builds a new player, wires its
     * listener and attaches the player to the videoView.
     */
    private fun initializePlayer() {
        val mediaSourceFactory = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(this, Util.getUserAgent(this,
                    this.getPackageName())));
        val videoSource = mediaSourceFactory.createMediaSource(videoLink)


        player = SimpleExoPlayer.Builder(this).build()
        player?.addListener(object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                // Once buffering stops, the progress bar gives way to the video view, and autoplay
                // decides whether playback starts.
                if (!isLoading) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    findViewById<PlayerView>(R.id.videoView).visibility = View.VISIBLE
                    player?.playWhenReady = autoplay
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }


            // Any playback error stops the player, shows a toast and closes the activity.
            override fun onPlayerError(error: ExoPlaybackException) {
                Log.e(localClassName, error?.message ?: "---")
                player?.stop()
                this@VideoActivity.toast("Error loading video.", Toast.LENGTH_LONG)
                finish()
            }
        })
        player?.prepare(videoSource)

        findViewById<PlayerView>(R.id.videoView).player = player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        setContentView(R.layout.activity_video)


        intent.getStringExtra(ARG_VIDEO_ID)?.also {
            videoID = it
            events.put(Property.StoryViewed.Names.STORY_ID.s, it)
        }
        intent.getStringExtra(ARG_SOURCE)?.also {
            events.put(Property.SharedNames.SOURCE.s, it)
        }
        events.put(Property.SharedNames.CAROUSEL_INDEX.s, intent.getIntExtra(ARG_INDEX, -1))
        events.put(Property.StoryViewed.Names.STORY_TYPE.s, Property.StoryViewed.Names.VIDEO.s)


        // Without a video ID nothing is fetched, so the player is never built.
        videoID?.also { id ->
            doAsync {
                AppDrivers.catalogDriver.getItem(id) { response ->
                    when(response) {
                        is ServiceResponse.Failure -> uiThread {
                            this@VideoActivity.toast("Error loading video.", Toast.LENGTH_LONG)
                            finish()
                        }
                        is ServiceResponse.Success -> {
                            // The item is marked read only when the state driver reports it as
                            // unread.
                            AppDrivers.appStateDriver.isCatalogItemRead(response.result) { isRead ->
                                if (!isRead) { AppDrivers.appStateDriver.setCatalogItemRead(response.result) }
                            }

                            AppDrivers.todayEngine.reload()

                            videoLink = Uri.parse(response.result.itemBody)
                            autoplay = true
                            uiThread {
                                // The player is built only if the activity is at least started
                                // when the response arrives. Otherwise onRestart builds it later
                                // from videoLink.
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) initializePlayer()
                            }

                            // The event is tracked only after a successful fetch, so it always
                            // carries the item title.
                            events.put(Property.StoryViewed.Names.STORY_NAME.s, response.result.title)
                            AppDrivers.analyticsDriver.addEvent(
                                    MixpanelMethodCallType.TRACK,
                                    null,
                                    Property.StoryViewed,
                                    events)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The position is read before pausing so onRestart can seek back to it.
        player?.also { seek = it.currentPosition }
        player?.playWhenReady = false
    }

    override fun onRestart() {
        super.onRestart()
        // videoLink is set only after a successful fetch, so a restart before that point builds no
        // player.
        if (::videoLink.isInitialized) this.initializePlayer()
        // autoplay is cleared after the rebuild because the listener reads it later, when loading
        // stops. A resumed video therefore waits for the user to start it.
        autoplay = false
        player?.seekTo(seek)
    }

    override fun onStop() {
        super.onStop()
        player?.release()
    }
}
