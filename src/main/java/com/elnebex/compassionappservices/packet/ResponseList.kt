/*
 * Response body that reads InvalidHoldReleaseRequestList entries as packets.
 */
package com.elnebex.compassionappservices.packet

import com.google.gson.annotations.SerializedName

data class ResponseList(@SerializedName("InvalidHoldReleaseRequestList") val list: List<Packet>)
