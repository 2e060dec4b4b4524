/*
 * Answers whether a sponsored beneficiary can currently receive a birthday gift, passing the
 * Boolean answer to a completion callback. checkBirthdayIneligibility works on a background
 * thread. It first reads the locally stored child record and answers from its eligibility flag
 * when that flag is set. Otherwise it calls the supporter's gifts offerings endpoint. The response
 * handler writes eligibility back to the local child record of every listed beneficiary that has a
 * "BG" entry, so later checks can be answered from the database. Errors from the request, the API
 * or parsing reach the completion as ServiceResponse.Failure.
 */
package com.elnebex.compassionappservices.supporter.offerings

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.UsConnectApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.json.JSONObject

class OfferingService(var context: Context,queue: RequestQueue?) {

    private var dbHelper = DBHelper.getInstance(context)
    private val apiClient = UsConnectApiClient(context,queue=  queue)

    /**
     * Returns true only when the cache has answered and completion has already been called. False
     * tells the caller to ask the service instead. A missing database, a missing child row and an
     * unset flag all give false.
     */
    private fun getFromCache(globalID: String, completion: (ServiceResponse<Boolean>) -> Unit): Boolean {
        val cachedValue = dbHelper?.childDao()?.getWith(globalID)
        cachedValue?.eligibleForBirthdayGift?.also {
            completion(ServiceResponse.Success(it))
            return true
        } ?: return false
    }

    private fun getFromService(supporterGlobalID: String, benGlobalID: String, completion: (ServiceResponse<Boolean>) -> Unit) {
        try {
            apiClient.get(
                apiClient.baseUrl +"supporters/$supporterGlobalID/offerings/v2/gifts",
                params = null,
                headers = null
            ) { response ->
                when (response) {
                    is ApiResult.Success -> {
                        try {
                            var globalIdFound = false
                            // A successful result with no body becomes a Failure through the catch
                            // below.
                            val data = response.result ?: throw ApiException.ApiResultDataNullException()
                            val json = JSONObject(String(data, Charsets.UTF_8))
                            val beneficiaries = json.getJSONArray("beneficiaries")
                            for (i in 0 until beneficiaries.length()) {
                                (beneficiaries.get(i) as? JSONObject)?.also {
                                    val beneficiaryId = it.getString("globalId")
                                    val availability = it.getJSONArray("availability") ?: return@also
                                    for (j in 0 until availability.length()) {
                                        val a = availability.getJSONObject(j)
                                        // Only entries with fund code "BG" count. For example,
                                        // cycleRemainingQuantity 2 gives eligible (true) and 0
                                        // gives not eligible (false).
                                        if (a.getString("fundCode") == "BG") {
                                            val quantity = a.getInt("cycleRemainingQuantity")
                                            // Only children already stored locally are updated.
                                            // Beneficiaries without a local row are reported but
                                            // never inserted.
                                            dbHelper?.childDao()?.getWith(beneficiaryId)?.also { child ->
                                                child.eligibleForBirthdayGift = quantity > 0
                                                dbHelper?.childDao()?.update(child)
                                            }
                                            if (benGlobalID == beneficiaryId) {
                                                globalIdFound = true
                                                completion(
                                                    ServiceResponse.Success(quantity > 0)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // A beneficiary missing from the response is treated as eligible
                            if (!globalIdFound) completion(ServiceResponse.Success(true))
                        }catch (e: Exception) {
                            completion(ServiceResponse.Failure(e))
                        }
                    }
                    is ApiResult.Failure -> completion(ServiceResponse.Failure(response.error))
                }
            }
        }catch (e: Exception) {
            // Catches exceptions raised while building or sending the request. Exceptions raised
            // inside the response handler are caught by the inner try.
            completion(ServiceResponse.Failure(e))
        }
    }

    fun checkBirthdayIneligibility(supporterGlobalID: String, benGlobalID: String, completion: (ServiceResponse<Boolean>) -> Unit) {
        // The database read and the request setup both run off the calling thread, so a cached
        // answer reaches completion on that background thread.
        doAsync {
            if (getFromCache(benGlobalID, completion)) return@doAsync
            getFromService(supporterGlobalID, benGlobalID, completion)
        }
    }
}
