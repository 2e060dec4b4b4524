/*
 * Fetches a token for a supporter through WriteApiClient and hands it to the caller as a
 * ServiceResponse. getToken builds a callback that parses the response bytes as JSON, reads
 * "token" and calls completion with Success or Failure. It then sends a GET to the client's
 * baseUrl with the supporter id and two fixed headers. completion is called from that callback, or
 * directly if starting the request throws.
 */
package com.elnebex.compassionappservices.write

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.WriteApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.json.JSONObject

class WriteService(var queue: RequestQueue?) {

    fun getToken(supporterId: String, completion: (ServiceResponse<String>) -> Unit) {
        val apiCompletion = apiCompletion@{ apiResult: ApiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    try {
                        // A null result throws here so it reaches the same catch as parse errors.
                        val json = apiResult.result ?: throw ApiException.ApiResultDataNullException()

                        val responseString = String(json)
                        val tokenRetrieve = JSONObject(responseString)
                        // A missing key or a non-string value throws and becomes a Failure.
                        val token = tokenRetrieve["token"] as String
                        // An all-zero token is reported as a failure
                        if (token == "00000000-0000-0000-0000-000000000000") {
                            return@apiCompletion completion(ServiceResponse.Failure(Exception("Retrieved token: $token")))
                        }
                        return@apiCompletion completion(ServiceResponse.Success(token))

                    } catch (e: Exception) {
                        return@apiCompletion completion(ServiceResponse.Failure(e))
                    }
                }

                is ApiResult.Failure -> {
                    return@apiCompletion completion(ServiceResponse.Failure(apiResult.error))
                }
            }
        }

        val headers: MutableMap<String, String> = mutableMapOf()

        headers["supporterid"] = supporterId
        headers["name"] = "''"
        headers["email"] = "''"

        val writeAPI = WriteApiClient(queue)

        try {
            writeAPI.get(writeAPI.baseUrl, null, headers, apiCompletion)
        } catch (e: Exception) {
            return completion(ServiceResponse.Failure(e))
        }
    }
}
