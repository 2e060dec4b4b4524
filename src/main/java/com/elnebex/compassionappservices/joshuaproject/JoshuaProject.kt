/*
 * Holds one country's population, growth, language and religion-share figures as a Room table row
 * keyed by country code. The companion parser turns a JSONObject back into text and lets Gson fill
 * the fields whose JSON keys match the SerializedName values. The DAO below stores and replaces
 * these rows.
 */
package com.elnebex.compassionappservices.joshuaproject

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.json.JSONObject

@Entity
data class JoshuaProject(
        @PrimaryKey(autoGenerate = false)
        @SerializedName("ISO2") var countryCode: String = "",
        @SerializedName("Population") var population: Int? = null,
        @SerializedName("PoplGrowthRate") var growthRate: Float? = null,
        @SerializedName("OfficialLang") var language: String? = null,
        @SerializedName("ReligionPrimary") var primaryReligion: String? = null,
        @SerializedName("PercentChristianity") var christian: Double? = null,
        @SerializedName("PercentEvangelical") var evangelical: Double? = null,
        @SerializedName("PercentBuddhism") var buddhist: Double? = null,
        @SerializedName("PercentDoublyProfessing") var doublyProfessing: Double? = null,
        @SerializedName("PercentEthnicReligions") var ethnic: Double? = null,
        @SerializedName("PercentHinduism") var hindu: Double? = null,
        @SerializedName("PercentIslam") var muslim: Double? = null,
        @SerializedName("PercentNonReligious") var non: Double? = null,
        @SerializedName("PercentOtherSmall") var otherSmall: Double? = null,
        @SerializedName("PercentUnknown") var unknown: Double? = null,
        @SerializedName("PercentAnglican") var anglican: Double? = null,
        @SerializedName("PercentIndependent") var independent: Double? = null,
        @SerializedName("PercentProtestant") var protestant: Double? = null,
        @SerializedName("PercentOrthodox") var orthodox: Double? = null,
        @SerializedName("PercentOther") var other: Double? = null,
        @SerializedName("PercentRomanCatholic") var romanCatholic: Double? = null,
        var lastUpdated: Date = Date(Date().time)
){
    companion object {
        /**
         * Every constructor parameter has a default, so Kotlin emits a no-argument constructor
         * that Gson can use. Keys with no matching field are skipped, while a value of the wrong
         * type makes Gson throw.
         */
        fun getJoshuaProjectInformation(dict: JSONObject): JoshuaProject {
            val gson = GsonBuilder()
                    .create()
            return gson.fromJson(dict.toString(), JoshuaProject::class.java)
        }
    }
}
