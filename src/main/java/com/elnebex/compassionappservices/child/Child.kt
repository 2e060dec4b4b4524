package com.elnebex.compassionappservices.child

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elnebex.compassionappservices.helpers.JsonDateDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * A sponsored child as CI Connect describes it. The list columns are stored comma-joined through
 * Converters; lastWrittenDay and eligibleForBirthdayGift are filled in later by the communication
 * and offering services.
 */
@Parcelize
@Entity
data class Child(
    @PrimaryKey(autoGenerate = false)
    @SerializedName("Beneficiary_GlobalID")
    var globalID: String = "",
    @SerializedName("Beneficiary_LocalID")
    var localID: String? = null,
    @SerializedName("AcademicPerformance_Name")
    var academicPerformanceName: String? = null,
    @SerializedName("BeneficiaryStatus")
    var beneficiaryStatus: String? = null,
    @SerializedName("BirthDate")
    var birthDate: Date? = null,
    @SerializedName("FirstName")
    var firstName: String? = null,
    @SerializedName("FullBodyImageURL")
    var fullBodyImageUrl: String? = null,
    @SerializedName("FullName")
    var fullName: String? = null,
    @SerializedName("Gender")
    var gender: String? = null,
    @SerializedName("IsInHIVAffectedArea")
    var isInHivAffectedArea: Boolean? = null,
    @SerializedName("IsOrphan")
    var isOrphan: Boolean? = null,
    @SerializedName("IsSpecialNeeds")
    var isSpecialNeeds: Boolean? = null,
    @SerializedName("PreferredName")
    var preferredName: String? = null,
    @SerializedName("ChristianActivity_Name")
    var christianActivityName: List<String>? = null,
    @SerializedName("ChronicIllness_Name")
    var chronicIllnessName: List<String>? = null,
    @SerializedName("Country")
    var countryName: String? = null,
    @SerializedName("GradeLevelLocal_Name")
    var gradeLevelLocalName: String? = null,
    @SerializedName("GradeLevelUS_Name")
    var gradeLevelUsName: String? = null,
    @SerializedName("HouseholdDuty_Name")
    var householdDutyName: List<String>? = null,
    @SerializedName("ICP_ID")
    var churchPartnerId: String? = null,
    @SerializedName("PhysicalDisability_Name")
    var physicalDisabilityName: List<String>? = null,
    @SerializedName("FavoriteProjectActivity")
    var favoriteProjectActivity: List<String>? = null,
    @SerializedName("FavoriteSchoolSubject")
    var favoriteSchoolSubject: List<String>? = null,
    @SerializedName("ThingsILike")
    var thingsILike: List<String>? = null,
    var lastUpdated: Date = Date(Date().time),
    @SerializedName("PrimaryCaregiver_Name")
    var primaryCaregiver: String? = null,
    @SerializedName("PrimaryCaregiverRole")
    var primaryCaregiverRole: String = "",
    var lastWrittenDay: Int = LastWrittenFlag.DEFAULT.num,
    var eligibleForBirthdayGift: Boolean? = null
) : Serializable, Parcelable {

    companion object {
        /*
         * Reply of GET beneficiaries/{globalID}/details: {"BeneficiaryResponseList": [ { ... } ]},
         * of which the first entry is read. Its keys:
         *   Beneficiary_GlobalID, Beneficiary_LocalID, AcademicPerformance_Name,
         *   BeneficiaryStatus, BirthDate ("yyyy-MM-dd" or "yyyy-MM-dd'T'HH:mm:ss"), FirstName,
         *   FullBodyImageURL, FullName, Gender ("Male" / "Female"), IsInHIVAffectedArea, IsOrphan,
         *   IsSpecialNeeds (booleans), PreferredName, Country (country name), GradeLevelLocal_Name,
         *   GradeLevelUS_Name ("Not Enrolled", "K", "1" ... "12"), ICP_ID (church partner id),
         *   PrimaryCaregiver_Name, PrimaryCaregiverRole (e.g. "Mother"), and the string arrays
         *   ChristianActivity_Name, ChronicIllness_Name, HouseholdDuty_Name,
         *   PhysicalDisability_Name, FavoriteProjectActivity, FavoriteSchoolSubject, ThingsILike.
         * Missing keys keep the defaults above.
         */
        @Throws(JsonSyntaxException::class)
        fun getChild(jsonObject: JSONObject): Child {
            // A missing or empty list throws JSONException, which the caller reports as a Failure.
            val childData = jsonObject.getJSONArray("BeneficiaryResponseList").getJSONObject(0)
            val child = GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonDateDeserializer())
                .create()
                .fromJson(childData.toString(), Child::class.java)
            child.lastUpdated = Date()
            return child
        }
    }
}
