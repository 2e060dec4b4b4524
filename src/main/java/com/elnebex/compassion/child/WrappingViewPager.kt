/*
 * Sizes a ViewPager to one page: onPageChanged stores the view and requests layout, and onMeasure
 * measures that view with unbounded height and pins the pager to the result.
 */
package com.elnebex.compassion.child

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrappingViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        currentView?.let { currentView ->
            currentView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = currentView.measuredHeight
            // A page measuring 200 px yields an EXACTLY 200 spec; before any onPageChanged call,
            // the incoming height spec is used unchanged.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(if (h > 0) h else 0, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Requests the [WrappingViewPager] to adjust its height to the [currentView].
     */
    fun onPageChanged(currentView: View) {
        this.currentView = currentView

        requestLayout()
    }
}
