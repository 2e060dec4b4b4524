package com.elnebex.compassionappservices.region

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.json.JSONObject
import java.util.Date

/**
 * Represents region content details retrieved from CMS by RegionService.
 */
@Entity(primaryKeys = ["churchPartnerId","name"])
data class RegionContent (
    var churchPartnerId: String,
    var image: String? = null,
    var name: String,
    var text: String? = null,
    @ColumnInfo(name = "last_updated") var lastUpdated: Date = Date()
) {
    companion object {
        // Parse a CMS collection item to a region content item
        fun parseRegionItem(churchPartnerId: String, dict: JSONObject): RegionContent {
            val image: String? = dict.optString("image", null)
            val name = dict.getString("name") ?: ""
            // Turns an asterisk followed by three spaces into a bullet, e.g. "*   Water" becomes
            // "•   Water".
            val text = dict.optString("text", null)
                ?.replace("(\\* {3})".toRegex(),"\u2022   ")
            // lastUpdated defaults to the parse time and is later used to judge cache age.
            return RegionContent(churchPartnerId, image, name, text)
        }
    }
}
