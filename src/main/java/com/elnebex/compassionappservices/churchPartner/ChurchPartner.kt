/*
 * Describes a church partner record that is stored as a Room table and parsed from API JSON by
 * Gson, with the serialized names mapping API keys onto fields. The companion object builds a
 * partner from a JSONObject by turning it into a string and parsing that string back.
 */
package com.elnebex.compassionappservices.churchPartner

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.json.JSONObject

@Entity
data class ChurchPartner (
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @SerializedName("ICP_ID")
    var churchPartnerId: String? = null,
    @SerializedName("ICP_Name")
    var churchPartnerName: String? = null,
    @SerializedName("FieldOffice_Name")
    var fieldOfficeName: String? = null,
    @SerializedName("FieldOffice_Country")
    var fieldOfficeCountry: String? = null,
    @SerializedName("GPSLatitude")
    var latitude: Float? = null,
    @SerializedName("GPSLongitude")
    var longitude: Float? = null,
    var lastUpdated: Date = Date(Date().time)
) {
    companion object {
        /**
         * Gson throws when a value does not fit its field's type, for example a non-numeric
         * GPSLatitude, and the caller must catch that.
         */
        fun getChurchPartner(jsonObject: JSONObject): ChurchPartner {
            return GsonBuilder().serializeNulls().create().fromJson(jsonObject.toString(), ChurchPartner::class.java)
        }
    }
}
