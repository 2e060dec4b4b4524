/*
 * Models a letter-style communication record that is parsed from a JSON response with Gson and
 * also stored as a Room row. parseCommunications turns the response's SBCCommunicationDetails
 * array into Communication objects, using a custom deserializer for Joda DateTime fields. It then
 * stamps the caller's supporter ID onto each object. Room flattens the nested Beneficiary and
 * Supporter into the same table, while the page list is stored through Converters.
 */
package com.elnebex.compassionappservices.communications

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.elnebex.compassionappservices.helpers.Converters
import com.elnebex.compassionappservices.helpers.JsonDateTimeDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import org.json.JSONObject
import java.util.Date

/**
 * Rows are keyed by compassionSBCId exactly as the server supplies it, because autoGenerate is
 * off.
 */
@Entity
data class Communication(
    @SerializedName("CompassionSBCId")
    @PrimaryKey(autoGenerate = false)
    var compassionSBCId:String = "",

    @Embedded(prefix = "beneficiary_")
    @SerializedName("Beneficiary")
    var beneficiary:Beneficiary? = null,

    @Embedded(prefix = "supporter_")
    @SerializedName("Supporter")
    var supporter:Supporter? = null,

    @SerializedName("Pages")
    @TypeConverters(Converters::class)
    var pages:List<Page>? = emptyList(),

    @SerializedName("ObjectUrl")
    var objectURL:String? = null,

    @SerializedName("TranslationLanguage")
    var translationLanguage:String? = null,

    @SerializedName("SBCGlobalStatus")
    var sbcGlobalStatus:String? = null,

    @SerializedName("IsReadBySupporter")
    var isReadBySupporter:Boolean? = null,

    @SerializedName("IsFinalLetter")
    var isFinalLetter:Boolean? = null,

    @SerializedName("GlobalPartnerSBCId")
    var globalPartnerSBCId:String? = null,

    @SerializedName("Direction")
    var direction:String? = null,

    @SerializedName("CreatedDate")
    var createdDate:DateTime? = null,

    var lastUpdated:Date = Date(Date().time)
) {
    /**
     * internalID has no JSON name and is filled by parseCommunications after parsing; the
     * supporter_ prefix stores it as the supporter_internalID column.
     */
    data class Supporter (
        @SerializedName("PreferredName")
        var preferredName:String? = null,

        @SerializedName("GlobalID")
        var globalID:String? = null,

        var internalID:String? = null
    )

    data class Beneficiary (
        @SerializedName("GlobalId")
        var beneficiaryGlobalID:String? = null
    )

    data class Page (
        @SerializedName("OriginalPageURL")
        var originalPageURL:String? = null,

        @SerializedName("FinalPageURL")
        var finalPageURL:String? = null,

        @SerializedName("OriginalText")
        var originalText:List<String>? = null,

        @SerializedName("EnglishTranslatedText")
        var englishTranslatedText:List<String>? = null,

        @SerializedName("TranslatedText")
        var translatedText:List<String>? = null
    )

    companion object {
        /**
         * Malformed JSON surfaces as JsonSyntaxException, while a missing SBCCommunicationDetails
         * key throws org.json's JSONException from getJSONArray.
         */
        @Throws(JsonSyntaxException::class)
        fun parseCommunications(supporterInternalID: String, jsonObject: JSONObject):List<Communication> {
            val jsonArray = jsonObject.getJSONArray("SBCCommunicationDetails")
            val gson : Gson = GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, JsonDateTimeDeserializer())
                .serializeNulls()
                .create()

            // The TypeToken keeps the List<Communication> element type, which erasure would
            // otherwise lose, so Gson builds Communication objects instead of maps.
            val listType = object : TypeToken<List<Communication>>() {}.type
            val communications:List<Communication> = gson.fromJson(jsonArray.toString(), listType)
            val iterator = communications.iterator()

            // internalID is not part of the JSON, so it is taken from the caller
            while(iterator.hasNext()){
                // Communications whose supporter is null are skipped, so they get no internalID.
                iterator.next().supporter?.internalID = supporterInternalID
            }

            return communications
        }
    }
}
