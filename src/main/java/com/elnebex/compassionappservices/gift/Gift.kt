/*
 * Room entity for one gift, plus a companion factory that builds a gift from one CMS JSON item.
 * Rows are keyed by the gift's joined category string. lastUpdated defaults to the moment the
 * object is built, and GiftService checks it to decide whether the cached table is stale.
 */
package com.elnebex.compassionappservices.gift

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

@Entity
data class Gift(
    @PrimaryKey(autoGenerate = false)
    val category: String,
    @ColumnInfo(name = "desc")
    val desc: String?,
    @ColumnInfo(name = "image_name")
    val imageName: String?,
    @ColumnInfo(name = "link")
    val link: String?,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "call_to_action")
    val callToAction: String?,
    @ColumnInfo(name = "order")
    val order: Int?,
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Date = Date(Date().time)
) {
    companion object {
        /**
         * getString and getInt throw when a key is missing, so one incomplete item aborts the
         * whole list.
         */
        @Throws(JSONException::class)
        fun getGiftListItem(dict: JSONObject): Gift {
            // For example, ["kids","water"] becomes "kids,water". Two items with the same category
            // list share a primary key.
            val category = dict.getJSONArray("category").join(",")
            val desc = dict.getString("description")
            val imageName = dict.getString("image")
            val link = dict.getString("link")
            val name = dict.getString("name")
            val callToAction = dict.getString("calltoaction")
            val order = dict.getInt("order")

            return Gift(
                category,
                desc,
                imageName,
                link,
                name,
                callToAction,
                order
            )
        }
    }
}
