/*
 * Declares a Retrofit endpoint that POSTs a JSON object to the commitments process path for one
 * packet code and expects no response body.
 */
package com.elnebex.compassionappservices.connectionmanager

import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitT2S {

    @POST("api/commitments/process/{packetCode}")
    fun postT2S (@Header("x-Authorize") token:String, @Body jsonObject:JSONObject, @Path("packetCode") packetCode:String): Call<Unit>

}
