/*
 * Turns a JSON array of entries into a map from lowercased eventName to that entry's
 * correlationIds value, in array order. The public a delegates to the private b.
 */
@file:JvmName("b_2")

package com.salesforce.marketingcloud.config

import com.salesforce.marketingcloud.extensions.b
import com.salesforce.marketingcloud.g_2
import org.json.JSONArray
import org.json.JSONObject

fun a(jsonArray: JSONArray): Map<String, Any?> {
    return b(jsonArray)
}

private fun b(jsonArray: JSONArray): Map<String, Any?> {
    val map = linkedMapOf<String, Any?>()
    if (jsonArray.length() == 0) {
        return map
    }
    for (i in 0 until jsonArray.length()) {
        try {
            val jsonObject = jsonArray.get(i) as JSONObject
            // Entries without an event name are skipped
            val eventName = jsonObject.b("eventName")?.lowercase()
            if (eventName != null) {
                // Names differing only by case share one key, so the later entry wins.
                map[eventName] = jsonObject.b("correlationIds")
            }
        } catch (e: Exception) {
            g_2.e("~!toMap", e) { "Unable to read correlation ids" }
        }
    }
    return map
}
