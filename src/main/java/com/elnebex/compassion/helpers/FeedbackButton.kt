/*
 * Adds a feedback image button over an activity's whole window. The button sits in a full-size
 * LinearLayout pinned to the bottom-end corner and raised by the system navigation bar height. One
 * Oblanor instance, made with a key from native code, is shared by the click listener. Each tap
 * sends app, device, supporter and screen details, then fires the "_button" event.
 */
package com.elnebex.compassion.helpers

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elnebex.compassion.R
import com.elnebex.compassion.drivers.AppDrivers
import com.oblanor.mopinionsdkweb.Oblanor

object FeedbackButton {
    /**
     * Implemented in native code. The library that provides it must be loaded before init runs, or
     * the call throws UnsatisfiedLinkError.
     */
    private external fun oblanorKey(): String

    fun init(activity: Activity) {
        // At the end this is cast to ViewGroup. If it is not one, nothing is added and no button
        // appears.
        val root = activity.window.decorView

        val feedbackButton = ImageButton(activity)
        feedbackButton.setImageResource(R.drawable.feedback_horizontal)
        feedbackButton.setPadding(0,0, 16, 0)
        feedbackButton.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // getIdentifier returns 0 when the platform has no such dimension, and then the bottom
        // margin is 0.
        val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }

        val margins = LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        // The bottom margin keeps the bottom-aligned button above the system navigation bar
        // instead of under it.
        margins.setMargins(0, 0, 0, navigationBarHeight)

        val linearLayout = LinearLayout(activity)
        linearLayout.layoutParams = margins
        linearLayout.gravity = Gravity.END or Gravity.BOTTOM

        linearLayout.addView(feedbackButton)

        // Created once per init call and captured by the listener, so every tap reuses this
        // instance.
        val oblanor = Oblanor(activity, oblanorKey(), true)

        feedbackButton.setOnClickListener{
            oblanor.data("App Build Number", Helpers.getBuildNumber(activity).toString())
            oblanor.data("App Version", Helpers.getVersionNumber(activity))
            oblanor.data("Device Model", "${Build.MANUFACTURER} ${Build.MODEL}")
            // Sends "Unknown" when no supporter is logged in.
            oblanor.data("Sponsor Global ID", AppDrivers.analyticsDriver.getLoggedInSupporterGlobalId() ?: "Unknown")
            oblanor.data("View Source", activity.javaClass.simpleName)
            oblanor.event("_button")
        }

        (root as? ViewGroup)?.addView(linearLayout)
    }
}
