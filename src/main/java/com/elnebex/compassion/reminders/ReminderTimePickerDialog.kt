/*
 * Holds the argument key under which a time picker stores its caller identifier.
 */
package com.elnebex.compassion.reminders

const val ARG_CALLER_ID = "caller_id"
