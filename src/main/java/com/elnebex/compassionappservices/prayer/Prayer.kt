/*
 * Holds a prayer starter as a Room entity and builds one from a CMS collection item's "fields"
 * object. Parsing reads the uuid, prayer text, urgency and countries, while title and lastUpdated
 * keep their defaults, so each parsed item gets the placeholder title and the time of parsing.
 */
package com.elnebex.compassionappservices.prayer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONObject
import java.io.Serializable
import java.util.Date

/**
 * Represents a prayer starter retrieved from CMS.
 */
@Entity
data class Prayer(
        @PrimaryKey var uuid: String = "",
        @ColumnInfo(name = "countries") val countries: List<Any>,
        var title: String = "Say a prayer for [childname]",
        @ColumnInfo(name = "prayer") var prayer: String?,
        @ColumnInfo(name = "urgent") val isUrgent: Boolean?,
        @ColumnInfo(name = "last_updated") val lastUpdated: Date = Date()
) : Serializable {

    companion object {
        // Parse a CMS collection item to a Prayer
        fun getPrayerListItem(dict: JSONObject): Prayer {
            val prayer = dict.getJSONObject("fields")
            val countriesReturn = prayer.getJSONArray("countries")
            // Entries are copied one by one and keep whatever JSON type each has.
            val countries = mutableListOf<Any>()
            for (i in 0 until countriesReturn.length()) {
                countries.add(countriesReturn[i])
            }

            // getString and getBoolean throw JSONException on a missing key, so one malformed item
            // fails the whole parse.
            val uuid = prayer.getString("uuid")
            val prayerText = prayer.getString("prayer")
            val isUrgent = prayer.getBoolean("urgent")
            return Prayer(uuid = uuid, countries = countries, prayer = prayerText, isUrgent = isUrgent)
        }
    }
}
