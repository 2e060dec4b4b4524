/*
 * A ViewPager whose height the user drags vertically between 88dp and 154dp. Each constructor
 * builds the same GestureDetector. onTouchEvent feeds every event to that detector first, and the
 * detector turns vertical scrolls into height changes, damping growth. A tap, or a drag that
 * reaches full height, calls listener.popToChildDetail. An up event the detector does not consume
 * animates the height back to the minimum.
 */
package com.elnebex.compassion.map.childNamePager

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.elnebex.compassion.R
import com.elnebex.compassion.helpers.Helpers

import kotlin.math.abs

class MapChildSelectionViewPager : ViewPager {
    constructor(context: Context) : super(context) {
        // Inflates the pager's layout into this view.
        inflate(context, R.layout.view_child_selection_view_pager, this)

        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                listener?.popToChildDetail()
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
                // Returning true keeps the detector tracking the gesture. It also makes every
                // ACTION_DOWN count as consumed in onTouchEvent, so downs never reach ViewPager's
                // own handling.
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

            override fun onScroll(event: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Only mostly-vertical scrolls resize. Horizontal ones return false and fall
                // through to the paging logic.
                if (abs(distanceY) > abs(distanceX)) {
                    var adjustedDistanceY = distanceY.toInt()
                    val futureHeight = adjustedDistanceY + layoutParams.height
                    // Worked example at density 1 (range 88 to 154): height 121 and distanceY 10
                    // give futureHeight 131. percent is then 43/66, about 0.65, slowDown is about
                    // 0.606, and the step becomes 6, so the new height is 127. Shrinking steps are
                    // not damped.
                    val percent = (futureHeight - minHeight).toFloat() / (maxHeight - minHeight)
                    // Growth is damped more the taller the pager already is.
                    val slowDown: (Float) -> Float = {1 / (it + 1)}
                    if (futureHeight > layoutParams.height) {
                        adjustedDistanceY = (distanceY * slowDown(percent)).toInt()
                    }

                    var newHeight = layoutParams.height + adjustedDistanceY
                    // A height that starts as a negative layout constant, such as -2 plus 10,
                    // clamps to minHeight here.
                    if (newHeight < minHeight) {
                        newHeight  = minHeight
                    } else if (newHeight >= maxHeight) {
                        newHeight = maxHeight
                    }

                    val didOpen  = newHeight == maxHeight
                    layoutParams.height = newHeight
                    requestLayout()
                    if (didOpen) {
                        listener?.popToChildDetail() // Show full card detail.
                        // The synthetic up is built from the gesture's first event. It ends the
                        // drag and passes through onTouchEvent, where an unconsumed up starts the
                        // collapse animation.
                        val fakeUp = MotionEvent.obtain(event)
                        fakeUp.action = MotionEvent.ACTION_UP
                        dispatchTouchEvent(fakeUp)
                    }
                    return true
                }
                return false
            }

            override fun onLongPress(e: MotionEvent) {

            }

        })

        // A held finger is not turned into a long press.
        gestureDetector.setIsLongpressEnabled(false)
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        inflate(context, R.layout.view_child_selection_view_pager, this)
        // Same detector setup as the other constructor, so any change must be made in both.
        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                listener?.popToChildDetail()
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

            override fun onScroll(event: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (abs(distanceY) > abs(distanceX)) {
                    var adjustedDistanceY = distanceY.toInt()
                    val futureHeight = adjustedDistanceY + layoutParams.height
                    val percent = (futureHeight - minHeight).toFloat() / (maxHeight - minHeight)
                    // Growth is damped more the taller the pager already is.
                    val slowDown: (Float) -> Float = {1 / (it + 1)}
                    if (futureHeight > layoutParams.height) {
                        adjustedDistanceY = (distanceY * slowDown(percent)).toInt()
                    }

                    var newHeight = layoutParams.height + adjustedDistanceY
                    if (newHeight < minHeight) {
                        newHeight  = minHeight
                    } else if (newHeight >= maxHeight) {
                        newHeight = maxHeight
                    }

                    val didOpen  = newHeight == maxHeight
                    layoutParams.height = newHeight
                    requestLayout()
                    if (didOpen) {
                        listener?.popToChildDetail() // Show full card detail.
                        val fakeUp = MotionEvent.obtain(event)
                        fakeUp.action = MotionEvent.ACTION_UP
                        dispatchTouchEvent(fakeUp)
                    }
                    return true
                }
                return false
            }

            override fun onLongPress(e: MotionEvent) {

            }

        })

        gestureDetector.setIsLongpressEnabled(false)
    }


    var listener: MapChildSelectionViewPagerListener? = null
    private var gestureDetector: GestureDetector
    /**
     * Property initializers run before either constructor body, so these are set when onScroll
     * first reads them.
     */
    private val minHeight = Helpers.dpsToPixels(context, 88f).toInt()
    private val maxHeight = Helpers.dpsToPixels(context, 154f).toInt()


    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // True means the detector consumed the event, such as a down or a vertical resize.
        val didMove = gestureDetector.onTouchEvent(event)

        when {
            didMove -> {
                // The gesture detector consumed the event.
                return true
            }
            // Mouse or stylus button presses count as clicks.
            event.actionMasked == MotionEvent.ACTION_BUTTON_PRESS -> {
                performClick()
            }
            event.actionMasked == MotionEvent.ACTION_UP -> {
                // Reached on any up the detector did not consume, including a tap's up, because
                // onSingleTapUp returns false.
                animateToStartPosition()
            }
        }

        return super.onTouchEvent(event)
    }

    private fun animateToStartPosition() {
        // Starts from the current measured height, even when that is already minHeight, and writes
        // each frame into layoutParams over 100 ms.
        val anim = ValueAnimator.ofInt(measuredHeight, minHeight)
        anim.addUpdateListener { valueAnimator ->
            val newHeight = valueAnimator.animatedValue as Int
            layoutParams.height = newHeight
            requestLayout()
        }

        anim.duration = 100
        anim.start()
    }
}
