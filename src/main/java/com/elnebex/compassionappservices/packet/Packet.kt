/*
 * Room table row for one beneficiary packet: id defaults to 0 so Room generates the key on insert,
 * and status starts as UNSUBMITTED.
 */
package com.elnebex.compassionappservices.packet

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class Packet(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        @Expose @SerializedName("BeneficiaryGlobalId") val globalId: String,
        @Expose @SerializedName("BeneficiaryHoldId") val holdId: String,
        @Expose @SerializedName("BeneficiaryLocalId") val localId: String,
        var status: String = "UNSUBMITTED"
)
