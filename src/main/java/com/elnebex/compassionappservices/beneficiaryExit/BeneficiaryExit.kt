/*
 * Defines the Room row for one beneficiary exit and builds it from one element of the service
 * reply. Gson fills the identity fields from the nested ExitedBeneficiary object by their
 * serialized names, then the outer object's ReasonForExit and EffectiveDate are set by hand.
 * lastUpdated is stamped when the object is made, and the cache uses it to judge freshness.
 */
package com.elnebex.compassionappservices.beneficiaryExit

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

@Entity
data class BeneficiaryExit(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var reasonForExit: String? = null,
    @field:SerializedName("GlobalID")
    var globalId: String? = null,
    @field:SerializedName("FullName")
    var fullName: String? = null,
    @field:SerializedName("FullBodyImageURL")
    var fullBodyImageUrl: String? = null,
    @field:SerializedName("CommitmentSalesforceInternalId")
    var commitmentSalesforceInternalId: String? = null,
    @field:SerializedName("Commitment_ID")
    var commitmentId: String? = null,
    var effectiveDate: Date? = null,
    var lastUpdated: Date = Date(Date().time),
    var isExitedBeneficiary: Boolean = false
) {

    companion object {
        fun getBeneficiaryExits(jsonObject: JSONObject) : BeneficiaryExit {
            val inputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            val exitedBeneficiary = jsonObject.getJSONObject("ExitedBeneficiary")
            // parse throws a ParseException unless EffectiveDate starts with yyyy-MM-dd, and the
            // date is read in the device's default time zone.
            val effectiveDate = inputFormatter.parse(jsonObject.getString("EffectiveDate"))


            val gson = GsonBuilder().serializeNulls().create()
            // Every constructor parameter has a default, so Gson can use the no-argument
            // constructor. id then stays 0 unless the JSON has an id key, which lets autoGenerate
            // assign one on insert.
            val beneficiaryExit = gson.fromJson(exitedBeneficiary.toString(), BeneficiaryExit::class.java)

            beneficiaryExit.reasonForExit =  jsonObject.getString("ReasonForExit")
            beneficiaryExit.effectiveDate = effectiveDate

            return beneficiaryExit
        }
    }
}
