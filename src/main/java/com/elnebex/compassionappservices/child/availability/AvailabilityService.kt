/*
 * Finds a child through the long-waiting availability search and can place an e-commerce hold on
 * that child. getLongestWaitingChildFromSearch moves to a background thread and asks for one
 * result after skip results. getLongestWaitingChildAndHold chains that search into
 * HoldService.createBeneficiaryHold and copies the returned hold ID onto the Availability before
 * reporting it. Errors from the search and from the hold reach the caller as
 * ServiceResponse.Failure through the completion.
 */
package com.elnebex.compassionappservices.child.availability

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.CiConnectApiClient
import com.elnebex.compassionappservices.child.hold.HoldService
import com.elnebex.compassionappservices.child.hold.defaultHoldDuration
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.HoldType
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.json.JSONObject

class AvailabilityService(context: Context, queue: RequestQueue?) {
  var context: Context = context
  var queue: RequestQueue? = queue
  private val apiClient: CiConnectApiClient = CiConnectApiClient(this.context, this.queue)

  /**
   * params become query parameters of the search request, and a successful response body is parsed
   * as JSON and handed to getAvailabilityInformation.
   */
  internal fun getFromSearchService(params: MutableMap<String, String>, completion: (ServiceResponse<Availability>)->Unit) {
    try {
      apiClient.get(apiClient.baseUrl + "beneficiaries/availabilitysearch/longwaiting", params, null) { ApiResult ->
        when (ApiResult) {
          is ApiResult.Success -> {
            try {
              // A successful call with no body becomes ApiResultDataNullException and is delivered
              // as a failure.
              val data = ApiResult.result ?: throw ApiException.ApiResultDataNullException()
              val availabilityDetail = JSONObject(String(data))
              val availabilityChild = Availability.getAvailabilityInformation(availabilityDetail)
              completion(ServiceResponse.Success(availabilityChild))
            }
            catch(ex: Exception) {
              completion(ServiceResponse.Failure(ex))
            }
          }
          is ApiResult.Failure -> {
            completion(ServiceResponse.Failure(ApiResult.error))
          }
        }
      }

    }
    catch(ex: Exception) {
      completion(ServiceResponse.Failure(ex))
    }
  }

  /**
   * The hold is attempted only after a successful search. skip = 1, for example, holds the
   * search's second result instead of its first.
   */
  fun getLongestWaitingChildAndHold(skip: Int = 0, holdDuration: Int = defaultHoldDuration, completion: (ServiceResponse<Availability>)->Unit) {
    getLongestWaitingChildFromSearch(skip) { availableReserve ->
      when (availableReserve) {
        is ServiceResponse.Success -> {
          // A new HoldService is built on each call from the same context and queue.
          val holdService = HoldService(context, queue)
          holdService.createBeneficiaryHold(availableReserve.result.globalID, HoldType.ECOMMERCE, holdDuration) {hold ->
            when (hold) {
              is ServiceResponse.Success -> {
                // Sets the ID on the searched Availability so the success passed on carries it;
                // when the hold fails, the found child is dropped and only the hold's error is
                // reported.
                availableReserve.result.holdID = hold.result.holdID
                completion(availableReserve)
              }
              is ServiceResponse.Failure -> {
                completion(ServiceResponse.Failure(hold.error))
              }
            }
          }
        }
        is ServiceResponse.Failure -> {
          completion(ServiceResponse.Failure(availableReserve.error))
        }
      }
    }
  }

  fun getLongestWaitingChildFromSearch(skip: Int = 0, completion: (ServiceResponse<Availability>)->Unit) {
    doAsync {
      // take is fixed at "1", matching getAvailabilityInformation, which reads only index 0.
      val params = mutableMapOf("skip" to skip.toString(), "take" to "1")
      getFromSearchService(params, completion)
    }
  }
}
