/*
 * Request body that puts packets under the JSON key HoldReleaseRequestList.
 */
package com.elnebex.compassionappservices.packet

import com.google.gson.annotations.SerializedName

data class RequestList(@SerializedName("HoldReleaseRequestList") val list: List<Packet>)
