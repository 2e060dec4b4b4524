package com.elnebex.compassion.prayer

/**
 * Lets the host react when the prayer completion screen is closed
 */
interface PrayerPromptCompleteFragmentListener {
    /**
     * Called by the completion screen's close button. PrayerFragment removes itself in response.
     */
    fun close()
}
