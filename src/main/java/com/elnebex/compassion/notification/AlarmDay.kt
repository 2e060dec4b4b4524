/*
 * Names the three alarm days: BIRTHDAY, MINUS60DAYS and MINUS30DAYS.
 */
package com.elnebex.compassion.notification

enum class AlarmDay{ BIRTHDAY, MINUS60DAYS, MINUS30DAYS}
