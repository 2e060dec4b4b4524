/*
 * Loads a child's details by globalID, first from the local Room database and, when needed, from
 * the beneficiaries details endpoint, storing what it fetches. getChild runs both steps on a
 * background thread. getFromCache may already deliver a cached child and still report that a
 * refresh is due; the service fetch then calls the same completion a second time with fresh data.
 * Freshness is judged by CacheBase.shouldUpdate against the frequency given, which defaults to
 * daily.
 */
package com.elnebex.compassionappservices.child

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.CiConnectApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.json.JSONObject

class ChildService(context: Context, queue: RequestQueue?, frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY): CacheBase(frequency) {
  var context: Context = context
  private var dbHelper = DBHelper.getInstance(context)
  private val apiClient: CiConnectApiClient = CiConnectApiClient(this.context, queue)

  /**
   * Returns true only when a cached child exists and is fresh; whenever a row exists, completion
   * has already run before this returns.
   */
  private fun getFromCache(globalID: String, completion: (ServiceResponse<Child>)->Unit): Boolean {
    val child = dbHelper?.childDao()?.getWith(globalID)
    if (child != null) {
      completion.invoke(ServiceResponse.Success(child))
      return !shouldUpdate(child.lastUpdated)
    }
    return false
  }

  private fun getFromService(globalID: String, completion: (ServiceResponse<Child>)->Unit) {
    try {
      // Errors thrown while starting the request and errors inside the response callback both
      // reach completion as ServiceResponse.Failure, so the caller sees failures only through the
      // callback.
      apiClient.get(apiClient.baseUrl + "beneficiaries/$globalID/details", null, null) { ApiResult ->
        when (ApiResult) {
          is ApiResult.Success -> {
            try {
              val data = ApiResult.result ?: throw ApiException.ApiResultDataNullException()
              val childDetail = JSONObject(String(data))
              val child = Child.getChild(childDetail)
              // Storing the parsed child lets the next getChild be served from cache; a parse
              // failure throws before this line, so nothing is stored.
              dbHelper?.childDao()?.insert(child)
              completion(ServiceResponse.Success(child))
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

  fun getChild(globalID: String, completion: (ServiceResponse<Child>)->Unit){
    // Room rejects queries on the main thread by default, so the cache lookup runs here, and
    // completion for a cached child also runs on this background thread.
    doAsync {
      //First Try to get Child from Cache
      if(getFromCache(globalID, completion)) return@doAsync;

      //If that fails get the child from the service instead.
      getFromService(globalID, completion)
    }
  }

}
