/*
 * Holds one child's availability record from the long-waiting availability search, mapped from the
 * response's JSON keys by Gson and also declared as a Room entity. getAvailabilityInformation
 * takes the first element of the response's result list and turns it into an Availability.
 * AvailabilityService later fills holdID once a hold is placed. The extension properties at the
 * end derive gender, display name and country in the same way the Child extensions do.
 */
package com.elnebex.compassionappservices.child.availability

import androidx.room.Entity
import com.elnebex.compassionappservices.coreDataTypes.Country
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.JsonDateDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

/**
 * globalID is the only non-nullable property and is the ID later passed to the hold service. Age,
 * days waiting and priority score arrive as strings rather than numbers.
 */
@Entity
data class Availability (

    @SerializedName("Age")
    @Expose
    var age: String? = null,

    @SerializedName("Beneficiary_GlobalID")
    @Expose
    var globalID: String = "",

    @SerializedName("Beneficiary_LocalID")
    @Expose
    var localID: String? = null,

    @SerializedName("BeneficiaryState")
    @Expose
    var beneficiaryState: String? = null,

    @SerializedName("MinDaysWaiting")
    @Expose
    var minDaysWaiting: String? = null,

    @SerializedName("FieldOffice_Name")
    @Expose
    var fieldOfficeName: String? = null,

    @SerializedName("FirstName")
    @Expose
    var firstName: String? = null,

    @SerializedName("FullBodyImageURL")
    @Expose
    var fullBodyImageUrl: String? = null,

    @SerializedName("FullName")
    @Expose
    var fullName: String? = null,

    @SerializedName("Gender")
    @Expose
    var gender: String? = null,

    @SerializedName("HoldingGlobalPartnerID")
    @Expose
    var holdingGlobalPartnerID: String? = null,

    @SerializedName("ICP_Country")
    @Expose
    var churchPartnerCountry: String? = null,

    @SerializedName("ICP_Name")
    @Expose
    var churchPartnerName: String? = null,

    @SerializedName("ICP_ID")
    @Expose
    var churchPartnerID: String? = null,

    @SerializedName("IsInHIVAffectedArea")
    @Expose
    var isInHIVAffectedArea: Boolean? = null,

    @SerializedName("IsOrphan")
    @Expose
    var isOrphan: Boolean? = null,

    @SerializedName("IsSpecialNeeds")
    @Expose
    var isSpecialNeeds: Boolean? = null,

    @SerializedName("LastName")
    @Expose
    var lastName: String? = null,

    @SerializedName("PreferredName")
    @Expose
    var preferredName: String? = null,

    @SerializedName("PriorityScore")
    @Expose
    var priorityScore: String? = null,

    @SerializedName("SourceCode")
    @Expose
    var sourceCode: String? = null,


    @SerializedName("BirthDate")
    @Expose
    var birthDate: Date? = null,

    @SerializedName("HoldExpirationDate")
    @Expose
    var holdExpirationDate: Date? = null,

    @SerializedName("WaitingSinceDate")
    @Expose
    var waitingSinceDate: Date? = null,

    @SerializedName("HoldID")
    @Expose
    var holdID: String? = null




): Serializable {


    companion object{

        /**
         * getJSONArray and getJSONObject(0) throw JSONException when the key is missing or the
         * list is empty, and Gson throws JsonSyntaxException on malformed data.
         * AvailabilityService catches both as Exception.
         */
        @Throws(JsonSyntaxException::class)
        fun getAvailabilityInformation(jsonObject: JSONObject): Availability{

            // Only the first result is read; the search asks for one result, so at most one is
            // expected.
            val json = jsonObject.getJSONArray("BeneficiarySearchResponseList")
            val jsonData = json.getJSONObject(0)

            // A new Gson is built on each call, parses dates with JsonDateDeserializer, and reads
            // only fields marked @Expose.
            return GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonDateDeserializer())
                .excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .create()
                .fromJson(jsonData.toString(), Availability::class.java)


        }
    }
}

val Availability.genderObj: Gender
  get() {
    // A null gender is passed to Gender.fromString as an empty string.
    return Gender.fromString(gender ?: "")
  }

val Availability.displayName: String?
  get() {
    // An empty preferred name falls back to firstName as a null one does.
    return if (preferredName.isNullOrEmpty()) firstName
    else preferredName
  }

val Availability.country: Country?
  get() {
    // Country comes from the church partner's country field, unlike Child, which uses countryName.
    return churchPartnerCountry?.let{ Country(it)}
  }
