/*
 * Runs an action once, on the RecyclerView's first global layout pass after the call, then removes
 * the listener so later layouts do not repeat it.
 */
@file:JvmName("RecyclerViewCarouselAdapterKt")

package com.elnebex.compassion.home.carousel

import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.runWhenReady(action: () -> Unit) {
    val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            action()
            this@runWhenReady.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
    this@runWhenReady.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
}
