/*
 * Wraps one private preferences file named "Preferences" with string and int getters and setters.
 * The setters write through apply, which updates memory at once and saves to disk later.
 */
package com.elnebex.compassion.helpers

import android.content.Context
import android.content.SharedPreferences

val Context.preferences: SharedPreferences
    get() = getSharedPreferences("Preferences", Context.MODE_PRIVATE)

fun Context.setStringPreference(name: String, value: String?) {
    val editor = this.preferences.edit()
    // Putting a null value removes the key, so getStringPreference then returns null.
    editor.putString(name, value)
    editor.apply()
}

fun Context.getStringPreference(name: String): String? {
    val preferences = this.preferences
    return preferences.getString(name, null)
}

fun Context.setIntPreference(name: String, value: Int) {
    val editor = this.preferences.edit()
    editor.putInt(name, value)
    editor.apply()
}

fun Context.getIntPreference(name: String): Int {
    val preferences = this.preferences
    // A missing key returns -1, so a stored -1 cannot be told apart from an absent one.
    return preferences.getInt(name, -1)
}
