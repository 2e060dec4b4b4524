/*
 * Gives cache-first access to supporter information. get runs on a background thread and first
 * looks for a stored Room row. If the row is missing, or CacheBase.shouldUpdate reports it stale
 * for the chosen frequency, the service fetches from the supporters endpoint. It then parses the
 * reply, replaces the stored row and reports the result. The completion can therefore be called
 * twice: first with stale cached data, then with fresh data or a Failure.
 */
package com.elnebex.compassionappservices.supporter.information

import android.content.Context

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.UsConnectApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse

import org.jetbrains.anko.doAsync
import org.json.JSONObject

class SupporterInformationService(
        var context: Context,
        queue: RequestQueue,
        frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.EVERYLAUNCH
) : CacheBase(frequency) {

    private val apiClient = UsConnectApiClient(context, queue)
    /**
     * When this is null, the cache is skipped entirely and fetched results are not stored.
     */
    private var dbHelper: DBHelper? = DBHelper.getInstance(context)

    fun get(id: String, completion: CompassionServiceResponse<SupporterInformation>) {
        doAsync {

            // Try to return local info (if any)
            if (getFromCache(id, completion)) {
                return@doAsync
            }

            // Cache didn't exist or needs to be refreshed. Use APIClient
            getInformationFromService(id, completion)

        }
    }

    /**
     * A true result means the caller is done. When the row is stale, the cached value is still
     * delivered first. For example, if the row exists and shouldUpdate returns true, the method
     * sends Success(cached), returns false, and get then goes to the network.
     */
    private fun getFromCache(id: String, completion: CompassionServiceResponse<SupporterInformation>): Boolean {
        val dbInfo = dbHelper?.supporterInformationDao()?.getSupporterByGlobalId(id)
        if (dbInfo != null) {
            completion(ServiceResponse.Success(dbInfo))
            return !shouldUpdate(dbInfo.lastUpdated)
        }
        return false
    }

    private fun getInformationFromService(id: String, completion: CompassionServiceResponse<SupporterInformation>) {
        val paramObject = mutableMapOf<String, String>("supporterGlobalId" to id)
        // The id is sent as the supporterGlobalId query parameter.
        apiClient.get("${apiClient.baseUrl}supporters", paramObject, null) {
            when (it) {
                is ApiResult.Success -> try {
                    val data = it.result ?: throw ApiException.ApiResultDataNullException()
                    // Kotlin's String(ByteArray) decodes the body as UTF-8.
                    val dataStr = String(data)
                    val payload = JSONObject(dataStr)
                    val supporterInformation = SupporterInformation.getSupporterInformationResults(payload)
                    // The row is stored under the globalId parsed from the reply, not the
                    // requested id. If the two differ, a later getFromCache(id) misses again.
                    dbHelper?.supporterInformationDao()?.setInformation(supporterInformation.globalId, supporterInformation)
                    completion(ServiceResponse.Success(supporterInformation))
                } catch (e: Exception) {
                    // A null body or a reply that doesn't parse is reported as a Failure.
                    completion(ServiceResponse.Failure(e))
                }

                is ApiResult.Failure -> {
                    // The API client's error is passed on unchanged, and the cached row is left as
                    // it was.
                    completion(ServiceResponse.Failure(it.error))
                }
            }
        }
    }
}
