package com.elnebex.compassion.child

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.elnebex.compassion.R

class ChildScrollView : NestedScrollView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet)

    /**
     * Touches inside the map teaser are left to it so its drag is not taken as a scroll. The
     * teaser must be in this layout, otherwise this throws.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val teaser = findViewById<MapTeaser>(R.id.mapTeaserImageButton)
        val hitRect = Rect()
        // The teaser's bounds in this view's content, and the touch moved there by the scroll.
        teaser.getDrawingRect(hitRect)
        offsetDescendantRectToMyCoords(teaser, hitRect)
        if (hitRect.contains(ev.x.toInt() + scrollX, ev.y.toInt() + scrollY)) {
            return false //not consume event
        }
        return super.onInterceptTouchEvent(ev)
    }
}
