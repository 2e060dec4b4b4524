/*
 * Callbacks the host gives PrayerPromptFragment for completing a prayer and closing.
 */
package com.elnebex.compassion.prayer

interface PrayerPromptFragmentListener {
	fun prayerCompleted()
	fun close()
}
