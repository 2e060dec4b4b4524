/*
 * Creates a beneficiary hold by building a JSON request body off the calling thread and posting it
 * to that beneficiary's holds endpoint. createBeneficiaryHold builds the payload and hands it to
 * postHoldRequest, which turns the response body into a Hold. Results and caught exceptions both
 * reach the caller through the completion callback as a ServiceResponse.
 */
package com.elnebex.compassionappservices.child.hold

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.CiConnectApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.HoldType
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import org.json.JSONObject

class HoldService(
    var context: Context,
    queue: RequestQueue?
) {
    private val apiClient: CiConnectApiClient = CiConnectApiClient(context, queue)

    internal fun postHoldRequest(globalID: String, payload: String, completion: (ServiceResponse<Hold>) -> Unit) {
        try {
            // Errors thrown while starting the request are caught by the outer handler below, and
            // errors while parsing the reply by the inner one; both become a Failure.
            apiClient.post("${apiClient.baseUrl}beneficiaries/$globalID/holds", null, null, payload.toByteArray()) { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        try {
                            // A success with no body throws ApiResultDataNullException, which the
                            // catch below reports as a Failure.
                            val jsonResponse = JSONObject(String(apiResult.result
                                ?: throw ApiException.ApiResultDataNullException()))
                            val holdData = Hold.getHoldInformation(jsonResponse)
                            completion(ServiceResponse.Success(holdData))
                        } catch (e: Exception) {
                            completion(ServiceResponse.Failure(e))
                        }
                    }
                    is ApiResult.Failure -> {
                        completion(ServiceResponse.Failure(apiResult.error))
                    }
                }
            }
        } catch (e: Exception) {
            completion(ServiceResponse.Failure(e))
        }
    }

    /**
     * duration is in seconds: the default of 60 * 60 * 60 is 216000 seconds, which is 60 hours, so
     * the hold end date falls that long after the current time.
     */
    fun createBeneficiaryHold(globalID: String, holdType: HoldType, duration: Int = defaultHoldDuration, completion: (ServiceResponse<Hold>) -> Unit) {
        // The work runs on a background thread, so the completion callback may be called off the
        // main thread.
        doAsync {
            val data = mapOf("BeneficiaryState" to holdType.desc,
                             "Beneficiary_GlobalID" to globalID,
                             "GlobalPartner_ID" to "US",
                             "HoldEndDate" to DateTime.now().plusSeconds(duration).toString(),
                             "IsSpecialHandling" to false,
                             "PrimaryHoldOwner" to "SponsorNow POS")
            val payload = JSONObject(data).toString()
            postHoldRequest(globalID, payload, completion)
        }
    }
}
