/*
 * Stores one commitment of a supporter as a Room table row, and builds such a row from a single
 * JSON record. The companion factory reads each key from the JSONObject, hands date text to
 * ParseMethod and turns boolean flags into Int values, then fills the entity. Most keys are read
 * with get calls, so a record lacking one throws JSONException and no row is built. A JSON null on
 * a string field arrives as the literal text "null".
 */
package com.elnebex.compassionappservices.supporter.commitments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elnebex.compassionappservices.helpers.ParseMethod
import com.elnebex.compassionappservices.helpers.toInt
import java.util.Date
import org.json.JSONObject

/**
 * Each property maps to a column of the same name except lastUpdated, which is stored as
 * last_update. The flags isCorrespondent and isRecurring hold booleans as Int, defaulting to 1 and
 * 0, and lastUpdated defaults to the moment the object is constructed.
 */
@Entity
data class SupporterCommitment(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "supporterInternalId") var supporterInternalId: String,
    @ColumnInfo(name = "benGlobalId") var benGlobalId: String? = null,
    @ColumnInfo(name = "benLocalId") var benLocalId: String? = null,
    @ColumnInfo(name = "benFullName") var benFullName: String? = null,
    @ColumnInfo(name = "birthdate") var birthdate: Date? = null,
    @ColumnInfo(name = "imageUrl") var imageUrl: String? = null,
    @ColumnInfo(name = "commitmentId") var commitmentId: String? = null,
    @ColumnInfo(name = "commitmentType") var commitmentType: String? = null,
    @ColumnInfo(name = "currentRate") var currentRate: Double? = null,
    @ColumnInfo(name = "endDate") var endDate: Date? = null,
    @ColumnInfo(name = "frequency") var frequency: String? = null,
    @ColumnInfo(name = "fundCode") var fundCode: String? = null,
    @ColumnInfo(name = "fundDescription") var fundDescription: String? = null,
    @ColumnInfo(name = "inHonorOf") var inHonorOf: String? = null,
    @ColumnInfo(name = "inMemoryOf") var inMemoryOf: String? = null,
    @ColumnInfo(name = "interventionId") var interventionId: String? = null,
    @ColumnInfo(name = "isCorrespondent") var isCorrespondent: Int? = 1,
    @ColumnInfo(name = "isRecurring") var isRecurring: Int? = 0,
    @ColumnInfo(name = "lastCorrespondenceDate") var lastCorrespondenceDate: String? = null,
    @ColumnInfo(name = "modeOfEntry") var modeOfEntry: String? = null,
    @ColumnInfo(name = "paymentAmount") var paymentAmount: Double? = null,
    @ColumnInfo(name = "paymentFrequency") var paymentFrequency: String? = null,
    @ColumnInfo(name = "walletId") var walletId: String? = null,
    @ColumnInfo(name = "paymentPullDate") var paymentPullDate: String? = null,
    @ColumnInfo(name = "program") var program: String? = null,
    @ColumnInfo(name = "recordType") var recordType: String? = null,
    @ColumnInfo(name = "salesOrderReceiptor") var salesOrderReceiptor: String? = null,
    @ColumnInfo(name = "sourceCode") var sourceCode: String? = null,
    @ColumnInfo(name = "startDate") var startDate: Date? = null,
    @ColumnInfo(name = "commitmentStatus") var commitmentStatus: String? = null,
    @ColumnInfo(name = "subProgram") var subProgram: String? = null,
    @ColumnInfo(name = "supporterFullName") var supporterFullName: String? = null,
    @ColumnInfo(name = "relatedCommitmentID") var relatedCommitmentID: String? = null,
    @ColumnInfo(name = "commitmentSFDCID") var commitmentSFDCID: String? = null,
    @ColumnInfo(name = "last_update") var lastUpdated: Date = Date()
) {
    companion object {
        /**
         * Builds an unsaved entity for the supporter internalId from one record. Because
         * lastUpdated is not passed, it takes the time of this call. A missing key, a CurrentRate
         * that is not numeric, or an IsRecurring that is not boolean makes the call throw.
         */
        fun getSupporterCommitmentsResults(
            internalId: String,
            dict: JSONObject
        ): SupporterCommitment {

            // A fresh ParseMethod serves the three date fields read below.
            val parseMethod = ParseMethod()
            // The raw text goes to parseDate unchanged, so for a JSON null it receives "null"; the
            // result for that case depends on ParseMethod.
            val parsedBirthDate = parseMethod.parseDate(dict.getString("Beneficiary_Birthdate"))
            val fullName = dict.getString("Beneficiary_FullName")
            val benGlobalId = dict.getString("Beneficiary_GlobalID")
            val benLocalId = dict.getString("Beneficiary_LocalID")
            val imageUrl = dict.getString("Beneficiary_ImageURL")
            val commitmentID = dict.getString("Commitment_ID")
            val 	commitmentSFDCID = dict.getString("CommitmentSFDCID")
            val commitmentType = dict.getString("CommitmentType")
            // getDouble accepts a number or numeric text, so "25" gives 25.0; a JSON null or other
            // text throws.
            val currentRate = dict.getDouble("CurrentRate")
            val endDate = parseMethod.parseDate(dict.getString("EndDate"))
            val frequency = dict.getString("Frequency")
            val fundCode = dict.getString("FundCode")
            val fundDescription = dict.getString("Fund_Description")
            val inHonorOf = dict.getString("InHonorOf")
            val inMemoryOf = dict.getString("InMemoryOf")
            val interventionId = dict.getString("Intervention_ID")
            // Defaults to 1 when the value is missing or null
            var isCorrespondent = 1
            // optString returns the fallback "null" both when the key is absent and when its value
            // is JSON null, so a single comparison covers both cases before getBoolean is allowed
            // to run.
            if (dict.optString(
                    "IsCorrespondent",
                    "null"
                ) != "null"
            ) {
                // getBoolean accepts true/false or the text "true"/"false" in any case, and other
                // text throws. If the helper returns null, the elvis operator keeps the value at
                // 1; for example, a stored false replaces the default.
                isCorrespondent = dict.getBoolean("IsCorrespondent").toInt() ?: 1
            }

            // This read has no guard like IsCorrespondent, so an absent or null IsRecurring throws
            // here.
            val isRecurring = dict.getBoolean("IsRecurring").toInt()
            val lastCorrespondenceDate = dict.getString("LastCorrespondenceDate")
            val modeOfEntry = dict.getString("ModeOfEntry_Name")
            // PaymentAmount is read as text so that a JSON null, seen as "null", can be told apart
            // from a number instead of being rejected the way getDouble would reject it.
            val paymentAmountString = dict.getString("PaymentAmount")
            var paymentAmount: Double? = 0.0
            if (paymentAmountString != "null" && paymentAmountString != null) {
                paymentAmount = paymentAmountString.toDouble()
            } else {
                paymentAmount = null
            }
            val paymentFrequency = dict.getString("PaymentFrequency")
            val walletId = dict.getString("WalletID")
            val paymentPullDate = dict.getString("PaymentPullDate")
            val program = dict.getString("Program")
            val recordType = dict.getString("RecordType")
            val salesOrderReceiptor = dict.getString("SalesOrder_Receiptor")
            val sourceCode = dict.getString("SourceCode")
            val startDate = parseMethod.parseDate(dict.getString("StartDate"))
            val commitmentStatus = dict.getString("CommitmentStatus")
            val subProgram = dict.getString("SubProgram")
            val supporterFullName = dict.getString("Supporter_FullName")
            val relatedCommitmentID = dict.getString("RelatedCommitmentID")

            // With autoGenerate, Room treats id 0 as unset and assigns a new key when the entity
            // is inserted.
            return SupporterCommitment(
                id = 0,
                supporterInternalId = internalId,
                benGlobalId = benGlobalId,
                benLocalId = benLocalId,
                benFullName = fullName,
                birthdate = parsedBirthDate,
                imageUrl = imageUrl,
                commitmentId = commitmentID,
                commitmentType = commitmentType,
                currentRate = currentRate,
                endDate = endDate,
                frequency = frequency,
                fundCode = fundCode,
                fundDescription = fundDescription,
                inHonorOf = inHonorOf,
                inMemoryOf = inMemoryOf,
                interventionId = interventionId,
                isCorrespondent = isCorrespondent,
                isRecurring = isRecurring,
                lastCorrespondenceDate = lastCorrespondenceDate,
                modeOfEntry = modeOfEntry,
                paymentAmount = paymentAmount,
                paymentFrequency = paymentFrequency,
                walletId = walletId,
                paymentPullDate = paymentPullDate,
                program = program,
                recordType = recordType,
                salesOrderReceiptor = salesOrderReceiptor,
                sourceCode = sourceCode,
                startDate = startDate,
                commitmentStatus = commitmentStatus,
                subProgram = subProgram,
                supporterFullName = supporterFullName,
                relatedCommitmentID = relatedCommitmentID,
                commitmentSFDCID = 	commitmentSFDCID
            )
        }


    }
}
