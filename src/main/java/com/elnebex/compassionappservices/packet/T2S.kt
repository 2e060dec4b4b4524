/*
 * Room entity holding one packet's codes and rates, keyed by a caller-supplied packetCode, with
 * status defaulting to "UNSUBMITTED".
 */
package com.elnebex.compassionappservices.packet

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class T2S(
    val templateCode:String,
    val versionCode: String,
    val sourceCode: String,
    val sponsorRate: String,
    val programName: String,
    val sponsorPartnerRate: String,
    @PrimaryKey(autoGenerate = false)
    val packetCode: String,
    var status: String = "UNSUBMITTED") {

}
