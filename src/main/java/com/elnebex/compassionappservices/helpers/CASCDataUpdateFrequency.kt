/*
 * Cache refresh frequencies; fromInt turns a stored ordinal back into one.
 */
package com.elnebex.compassionappservices.helpers

enum class CASCDataUpdateFrequency {
    NEVER,
    WEEKLY,
    DAILY,
    EVERYLAUNCH;

    companion object {
        /**
         * Entry order matters: fromInt(1) gives WEEKLY, and any int outside 0..3 gives null.
         */
        private val map = values().associateBy(CASCDataUpdateFrequency::ordinal)
        fun fromInt(type: Int) = map[type]
    }
}
