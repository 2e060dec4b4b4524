/*
 * Callback receiving the picked hour (0–23), minute and optional caller identifier.
 */
package com.elnebex.compassion.reminders

interface TimePickerFragmentListener {
    fun completedWithTime(hour: Int, minute: Int, identifier: String? = null)
}
