/*
 * The callback a MapTeaser calls once a tap or stretch completes the tease.
 */
package com.elnebex.compassion.child

interface MapTeaserListener {
    fun teaseSuccessful()
}
