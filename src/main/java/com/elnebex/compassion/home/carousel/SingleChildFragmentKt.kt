/*
 * Holds the Bundle key that SingleChildFragment uses to store and read its child data.
 */
@file:JvmName("SingleChildFragmentKt")

package com.elnebex.compassion.home.carousel

internal const val ARG_CHILD_DATA = "child"
