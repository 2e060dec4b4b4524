/*
 * A FrameLayout that inflates the map teaser layout into itself and, through a GestureDetector,
 * lets the user stretch it or tap it to open the map. Dragging the finger down grows its height
 * between 76 and 128 dp, with the growth damped as it nears the maximum; moving up shrinks it with
 * no damping. A tap, reaching full height, or a single downward step of more than 50 px calls
 * listener.teaseSuccessful once and sets isListenerLock, which the host clears in onResume. When
 * an up event is not consumed by the detector, the view animates back to its minimum height. The
 * two constructors build identical detectors, so any change to one must be repeated in the other.
 */
package com.elnebex.compassion.child

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.elnebex.compassion.R
import com.elnebex.compassion.helpers.Helpers

class MapTeaser: FrameLayout {

    /**
     * It has no initializer, so every constructor must assign it.
     */
    private var gestureDetector: GestureDetector
    /**
     * The dp values are converted to pixels once at construction, and both bounds feed the damping
     * and clamping in onScroll.
     */
    private val minHeight = Helpers.dpsToPixels(context, 76F).toInt()
    private val maxHeight = Helpers.dpsToPixels(context, 128F).toInt()
    var listener: MapTeaserListener? = null

    /**
     * It becomes true when the listener fires and blocks further calls until the host resets it.
     */
    var isListenerLock = false

    constructor(context: Context) : super(context) {
        // With this view as the root, inflate attaches the layout and returns this view, so
        // view.layoutParams below are the teaser's own layout params.
        val view = View.inflate(context, R.layout.view_map_teaser, this)

        gestureDetector = GestureDetector(this.context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(p0: MotionEvent) {}
            // It returns false so that onTouchEvent also handles this up event, which runs the
            // shrink animation.
            override fun onSingleTapUp(p0: MotionEvent): Boolean {
                if (!isListenerLock) {
                    listener?.teaseSuccessful()
                    isListenerLock = true
                }
                return false
            }
            // Returning true from onDown keeps the rest of the gesture's events coming to this
            // view.
            override fun onDown(p0: MotionEvent): Boolean {
                return true
            }
            override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
                return false
            }
            // distanceY is the previous y minus the current y, so it is negative while the finger
            // moves down.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                var expandedComplete = false
                var newHeight = 0
                // A step with distanceY of -50 or more resizes the view. A larger downward jump
                // skips resizing and counts as complete.
                if (distanceY.toInt() >= -50) {
                    newHeight = view.layoutParams.height - distanceY.toInt()
                    fun dampen(distance: Float): Float {
                        // Growth is scaled by 1/(covered+1), where covered is how far the
                        // provisional height sits between the bounds. At density 1 (76 to 128 px),
                        // a height of 76 with distanceY -20 gives a provisional 96 and covered
                        // 20/52 ≈ 0.38. The factor is then ≈ 0.72, so the view grows by 14 px
                        // instead of 20.
                        val coveredFraction: Float = (newHeight - minHeight).toFloat() / (maxHeight - minHeight).toFloat()
                        val dampingFactor: Float = 1 / (coveredFraction + 1)
                        return dampingFactor * distance
                    }
                    var diff: Int = 0
                    // Shrinking, with the finger moving up, applies the full distance; only growth
                    // is damped.
                    if (newHeight > view.layoutParams.height) {
                        diff = (-dampen(distanceY)).toInt()
                    } else {
                        diff = (-distanceY).toInt()
                    }
                    newHeight = view.layoutParams.height + diff
                    // Any height at or above the maximum becomes exactly the maximum, which then
                    // completes the tease.
                    when {
                        newHeight < minHeight -> newHeight = minHeight
                        newHeight >= maxHeight -> newHeight = maxHeight
                    }
                    view.layoutParams.height = newHeight
                    view.requestLayout()
                    if (newHeight >= maxHeight) {
                        expandedComplete = true
                    }
                    else {
                        expandedComplete = false
                    }
                } else {
                    expandedComplete = true
                }
                if (expandedComplete) {
                    //Notify only once fully expanded or on a fast upward drag
                    if (!isListenerLock) {
                        listener?.teaseSuccessful()
                        isListenerLock = true
                        // A copy of the first down event is turned into ACTION_UP and dispatched
                        // to this view, so the up handling in onTouchEvent can animate it back to
                        // the minimum.
                        val motionEvent = MotionEvent.obtain(e1)
                        motionEvent.action = MotionEvent.ACTION_UP
                        dispatchTouchEvent(motionEvent)
                    }
                }
                return true
            }
            override fun onLongPress(p0: MotionEvent) {}
        })
        // With long press disabled, holding the finger still does not interrupt the scroll
        // handling.
        gestureDetector.setIsLongpressEnabled(false)
    }

    /**
     * This builds the same detector as the single-argument constructor, and edits must be made in
     * both.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = View.inflate(context, R.layout.view_map_teaser, this)

        gestureDetector = GestureDetector(this.context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(p0: MotionEvent) {}
            override fun onSingleTapUp(p0: MotionEvent): Boolean {
                if (!isListenerLock) {
                    listener?.teaseSuccessful()
                    isListenerLock = true
                }
                return false
            }
            override fun onDown(p0: MotionEvent): Boolean {
                return true
            }
            override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
                return false
            }
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                var expandedComplete = false
                var newHeight = 0
                if (distanceY.toInt() >= -50) {
                    newHeight = view.layoutParams.height - distanceY.toInt()
                    fun dampen(distance: Float): Float {
                        val coveredFraction: Float = (newHeight - minHeight).toFloat() / (maxHeight - minHeight).toFloat()
                        val dampingFactor: Float = 1 / (coveredFraction + 1)
                        return dampingFactor * distance
                    }
                    var diff: Int = 0
                    if (newHeight > view.layoutParams.height) {
                        diff = (-dampen(distanceY)).toInt()
                    } else {
                        diff = (-distanceY).toInt()
                    }
                    newHeight = view.layoutParams.height + diff
                    when {
                        newHeight < minHeight -> newHeight = minHeight
                        newHeight >= maxHeight -> newHeight = maxHeight
                    }
                    view.layoutParams.height = newHeight
                    view.requestLayout()
                    if (newHeight >= maxHeight) {
                        expandedComplete = true
                    }
                    else {
                        expandedComplete = false
                    }
                } else {
                    expandedComplete = true
                }
                if (expandedComplete) {
                    //Notify only once fully expanded or on a fast upward drag
                    if (!isListenerLock) {
                        listener?.teaseSuccessful()
                        isListenerLock = true
                        val motionEvent = MotionEvent.obtain(e1)
                        motionEvent.action = MotionEvent.ACTION_UP
                        dispatchTouchEvent(motionEvent)
                    }
                }
                return true
            }
            override fun onLongPress(p0: MotionEvent) {}
        })
        gestureDetector.setIsLongpressEnabled(false)
    }

    /**
     * It animates from the current measured height down to minHeight over 100 ms, setting the
     * height and requesting layout on every frame.
     */
    private fun animateToStartPosition() {
        val anim = ValueAnimator.ofInt(measuredHeight, minHeight)
        anim.addUpdateListener { valueAnimator ->
            val valHeight = valueAnimator.animatedValue as Int
            val layoutParams = layoutParams
            layoutParams.height = valHeight
            requestLayout()
        }
        anim.duration = 100
        anim.start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events the detector consumes, such as down and scroll, stop here. Other events fall
        // through to the button-press and up handling.
        return if (!gestureDetector.onTouchEvent(event)) {
            // A mouse button press is treated as a click.
            if (event.actionMasked == MotionEvent.ACTION_BUTTON_PRESS) {
                performClick()
            }
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                animateToStartPosition()
            }
            super.onTouchEvent(event)
        } else {
            true
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
