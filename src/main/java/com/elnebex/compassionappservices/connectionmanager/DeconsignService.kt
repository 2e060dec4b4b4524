/*
 * Releases a consignment hold in two asynchronous steps. It first gets a bearer token from
 * BearerTokenManager, then sends the DELETE through the ConsignmentHold Retrofit service. The API
 * key is picked from the current build configuration. The outcome reaches the caller through
 * completion, either as Success(Unit) or as a Failure that wraps the token error, the HTTP status
 * or the transport error.
 */
package com.elnebex.compassionappservices.connectionmanager

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.bearertoken.BearerTokenManager
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.packet.RequestList
import com.elnebex.compassionappservices.packet.ResponseList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeconsignService(var context: Context, var queue: RequestQueue) {

    /**
     * Built once per instance; every call resolves holds/releaseconsignment against this fixed
     * base.
     */
    val service = RetrofitNetworkRequest.retrofit("https://api.service.example").create(ConsignmentHold::class.java)

    fun releaseConsignmentHold(requestList: RequestList, completion: (ServiceResponse<Unit>) -> Unit) {
        // getInstance may return null; the safe call then skips the request and completion is
        // never invoked.
        val bearerTokenManager = BearerTokenManager.getInstance(context, queue)
        bearerTokenManager?.getBearerToken { tokenResponse ->

            when (tokenResponse) {
                is ServiceResponse.Failure -> {
                    completion(ServiceResponse.Failure(tokenResponse.error))
                }
                is ServiceResponse.Success -> {
                    // Read at call time, so a build-configuration change affects the next release;
                    // LOCAL sends an empty key.
                    val apiKey = when (CASConfiguration.shared.buildConfiguration) {
                        CASCBuildConfiguration.PRODUCTION -> "<PRODUCTION_API_KEY>"
                        CASCBuildConfiguration.LOCAL -> ""
                        CASCBuildConfiguration.STAGING -> "<STAGING_API_KEY>"
                        CASCBuildConfiguration.DEVINT -> "<DEVINT_API_KEY>"
                    }

                    // The token result is passed unchanged as the Authorization header.
                    val call = service.deleteHold(tokenResponse.result, apiKey, requestList)
                    call.enqueue(object: Callback<ResponseList> {
                        // Retrofit calls this for any HTTP status, so error statuses are reported
                        // as Failure here; only transport failures reach onFailure.
                        override fun onResponse(call: Call<ResponseList>, response: Response<ResponseList>) {
                            if (response.isSuccessful) {
                                // The ResponseList body is not read; success carries only Unit.
                                completion(ServiceResponse.Success(Unit))
                            } else {
                                // Example message: "HTTP 404 Not Found".
                                completion(ServiceResponse.Failure(Exception("HTTP ${response.code()} ${response.message()}")))
                            }
                        }

                        override fun onFailure(call: Call<ResponseList>, t: Throwable) {
                            // t.message can be null, giving an Exception with no message.
                            completion(ServiceResponse.Failure(Exception(t.message)))
                        }
                    })
                }
            }
        }
    }
}
