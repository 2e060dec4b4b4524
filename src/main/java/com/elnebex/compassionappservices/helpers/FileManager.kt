/*
 * Reads a bundled asset as text; a missing or unreadable asset yields null instead of an
 * exception.
 */
package com.elnebex.compassionappservices.helpers

import android.content.Context
import java.io.IOException

class FileManager(var context: Context) {

    fun readFile(name: String): String? {
        return try {
            context.assets.open(name).bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            null
        }
    }

}
