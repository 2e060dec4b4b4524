/*
 * Image kinds looked up by ordinal: fromInt 1 gives HEADSHOT, and out-of-range numbers give null.
 */
package com.elnebex.compassionappservices.helpers

enum class ImageType {
    FULLBODY,
    HEADSHOT,
    PORTRAIT,
    FULLSHOT;

    companion object {
        private val map = ImageType.values().associateBy { it.ordinal }

        infix fun fromInt(type: Int) = map[type]
    }
}
