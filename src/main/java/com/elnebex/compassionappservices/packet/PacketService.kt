/*
 * Sends a list of packets to the hold endpoint of the ConsignmentHold Retrofit service.
 * deletePacketList wraps the packets in a RequestList and moves to a background thread. It then
 * gets a bearer token and makes the call with that token and the stored API key. Every outcome
 * reaches the caller only through completion, as Success(Unit) or Failure. It never touches the
 * local Packet table.
 */
package com.elnebex.compassionappservices.packet

import android.content.Context

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.UsConnectApiClient
import com.elnebex.compassionappservices.bearertoken.BearerTokenManager
import com.elnebex.compassionappservices.connectionmanager.ConnectionKeyManager
import com.elnebex.compassionappservices.connectionmanager.ConsignmentHold
import com.elnebex.compassionappservices.connectionmanager.RetrofitNetworkRequest
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.ServiceResponse

import org.jetbrains.anko.doAsync

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PacketService(context: Context, queue: RequestQueue) {

    var context: Context = context

    var queue: RequestQueue = queue

    /**
     * Built once from the UsConnectApiClient base URL when the service is created, so every call
     * from this instance uses that URL.
     */
    val service: ConsignmentHold = RetrofitNetworkRequest.retrofit(UsConnectApiClient(this.context, this.queue).baseUrl).create(ConsignmentHold::class.java)

    fun deletePacketList(packetList: List<Packet>, completion: (ServiceResponse<Unit>) -> Unit) {
        val requestPacketList = RequestList(packetList)
        doAsync {
            try {
                // A null manager throws here, and the catch below turns the throw into a Failure.
                val bearerTokenManager = BearerTokenManager.getInstance(this@PacketService.context, this@PacketService.queue) ?: throw ApiException.BearerTokenManagerNullException()
                bearerTokenManager.getBearerToken { response ->
                    when(response) {
                        is ServiceResponse.Failure -> completion(ServiceResponse.Failure(response.error))
                        is ServiceResponse.Success<String> -> {
                            // If no API key is stored, completion gets a Failure and the lambda
                            // returns, so no request is sent.
                            val call = service.deleteHold(response.result, ConnectionKeyManager.shared.key(UsConnectApiClient.apiKeyName) ?: return@getBearerToken completion(ServiceResponse.Failure(Exception("API key not found in ConnectionKeyManager."))), requestPacketList)
                            call.enqueue(object : Callback<ResponseList> {
                                override fun onFailure(call: Call<ResponseList>, t: Throwable) {
                                    // Only the throwable's message is kept, wrapped in a new
                                    // Exception.
                                    completion(ServiceResponse.Failure(Exception(t.message)))
                                }

                                override fun onResponse(call: Call<ResponseList>, response: Response<ResponseList>) {
                                    // Success depends only on the HTTP status; the returned
                                    // ResponseList body is not read.
                                    val result = if (response.isSuccessful) ServiceResponse.Success(Unit) else ServiceResponse.Failure(Exception(response.message()))
                                    completion(result)
                                }
                            })
                        }
                    }
                }
            }
            catch(e:Exception) {
                completion(ServiceResponse.Failure(e))
            }
        }
    }
}
