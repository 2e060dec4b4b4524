/*
 * Decides whether cached data is stale by comparing its added-at time with now under the
 * configured frequency; subclasses inherit shouldUpdate and the EVERYLAUNCH default.
 */
package com.elnebex.compassionappservices.helpers

import java.util.Date
import java.util.concurrent.TimeUnit

open class CacheBase(val updateFrequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.EVERYLAUNCH) {
    fun shouldUpdate(ifAddedAt: Date): Boolean {
        // diff is in milliseconds; an ifAddedAt in the future makes it negative, so WEEKLY and
        // DAILY then return false.
        val diff = Date().time - ifAddedAt.time
        when (updateFrequency) {
            CASCDataUpdateFrequency.NEVER -> {
                return false
            }
            CASCDataUpdateFrequency.WEEKLY -> {
                // Strictly more than 604800 seconds, so data exactly seven days old is not yet
                // stale.
                return TimeUnit.MILLISECONDS.toSeconds(diff) > (3600) * 24 * 7
            }
            CASCDataUpdateFrequency.DAILY -> {
                return TimeUnit.MILLISECONDS.toSeconds(diff) > 3600 * 24
            }
            CASCDataUpdateFrequency.EVERYLAUNCH -> {
                return true
            }
        }
    }
}
