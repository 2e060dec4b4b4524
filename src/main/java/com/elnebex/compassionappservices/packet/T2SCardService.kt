/*
 * Sends a card code to the T2S endpoint and reports the result through a callback. The Retrofit
 * service is built once, against the Azure client's base URL. postT2S starts the call from a
 * background block, sending the client's header token and an empty JSON body. The call is enqueued
 * rather than executed, so completion runs from Retrofit's callback, not from the background
 * block. The card code is carried in both the success and failure results, so the caller can tell
 * which card finished.
 */
package com.elnebex.compassionappservices.packet

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.AzureApiClient
import com.elnebex.compassionappservices.connectionmanager.RetrofitNetworkRequest
import com.elnebex.compassionappservices.connectionmanager.RetrofitT2S
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class T2SCardService @Throws(Exception::class) constructor(context: Context, queue: RequestQueue) {
    private val azureApiClient = AzureApiClient(context, queue)
    val service: RetrofitT2S =
        RetrofitNetworkRequest.retrofit(azureApiClient.baseUrl).create(RetrofitT2S::class.java)

    var context: Context = context

    fun postT2S(cardCode: String, completion: (ServiceResponse<String>) -> Unit) {
        doAsync {
            val call: Call<Unit> =
                service.postT2S(azureApiClient.headerToken, JSONObject(), cardCode)
            call.enqueue(object : Callback<Unit>{
                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    // Network errors drop the Throwable; the failure carries only the card code as
                    // its message.
                    completion(ServiceResponse.Failure(Exception(cardCode)))
                }

                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    completion(
                        if (response.isSuccessful) {
                            ServiceResponse.Success(cardCode)
                        } else {
                            ServiceResponse.Failure(Exception(cardCode))
                        }
                    )
                }
            })
        }
    }
}
