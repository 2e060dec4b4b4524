/*
 * Retrofit interface for one call that sends a RequestList to release a consignment hold.
 */
package com.elnebex.compassionappservices.connectionmanager

import com.elnebex.compassionappservices.packet.RequestList
import com.elnebex.compassionappservices.packet.ResponseList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Query

interface ConsignmentHold {

    @HTTP(method = "DELETE", path = "holds/releaseconsignment", hasBody = true)
    fun deleteHold(@Header("Authorization") bearerToken: String, @Query("api_key") apiKey: String, @Body requestList: RequestList): Call<ResponseList>
}
