/*
 * Reads a whole asset as text, letting IOException propagate, and converts 1/0 integers to and
 * from booleans.
 */
@file:JvmName("ParseMethodKt")

package com.elnebex.compassionappservices.helpers

import android.content.Context
import java.io.IOException

@Throws(IOException::class)
fun getJson(context: Context, filename: String): String {
    val stream = context.assets.open(filename)

    return stream.use { String(it.readBytes()) }
}

/**
 * Only 1 maps to true, so 2 gives false.
 */
fun Int.toBoolean() = this == 1

fun Boolean?.toInt() = this?.let { if (it) 1 else 0 }
