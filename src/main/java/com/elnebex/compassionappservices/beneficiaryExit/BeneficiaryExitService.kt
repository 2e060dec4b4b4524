/*
 * Serves a supporter's beneficiary exits from the Room cache, and goes to the API when the cache
 * is empty or stale. getAllBeneficiaryExit runs on a background thread and tries the cache first,
 * fetching only when the cache says it must. A fetch writes the parsed list back to the table
 * before calling completion. A refresh that finds no exits stores one blank row, so the refresh
 * time is still kept. Completion can be called twice: first with stale cached data, then with the
 * network result.
 */
package com.elnebex.compassionappservices.beneficiaryExit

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

open class BeneficiaryExitService(
    var context: Context,
    queue: RequestQueue?,
    frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY
) : CacheBase(frequency) {

    /**
     * If getInstance yields null, every dao call is skipped through ?., so reads find no cache and
     * writes are dropped.
     */
    private var dbHelper: DBHelper? = DBHelper.getInstance(context)
    private val apiClient = UsConnectApiClient(context, queue)

    private fun getAllFromCache(completion: (ServiceResponse<List<BeneficiaryExit>>) -> Unit) : Boolean {
        val cachedData = dbHelper?.beneficiaryExitDao()?.getAll()

        return if (!cachedData.isNullOrEmpty()) {
            // The blank row that records a refresh with no exits is no exit.
            completion(ServiceResponse.Success(cachedData.filter { it.globalId != null }))
            // Freshness is judged from the first row only. All rows are written together, so they
            // share nearly one stamp. True tells the caller to stop.
            !shouldUpdate(cachedData.first().lastUpdated)
        } else {
            false
        }
    }

    private fun getBeneficiaryExitFromService(
        id: String,
        completion: (ServiceResponse<List<BeneficiaryExit>>) -> Unit
    ) {
        // The id goes into the path unchanged, giving baseUrl + supporters/{id}/beneficiaryexits.
        apiClient.get(apiClient.baseUrl + "supporters/" + id + "/beneficiaryexits",
            headers = null,
            params = null
        ) { result ->
            when (result) {
                is ApiResult.Success -> try {
                    var beneficiaryExits = emptyList<BeneficiaryExit>()
                    val json = JSONObject(String(result.result ?: throw ApiException.ApiResultDataNullException()))

                    // getJSONArray throws if the key is missing or is not an array, and that also
                    // ends in Failure.
                    val jsonArray = json.getJSONArray("BeneficiaryExitRequest")

                    if (jsonArray.length() > 0) {
                        (0 until jsonArray.length()).forEach {
                            val jsonObject = jsonArray.getJSONObject(it) // gets the jsonObject
                            val beneficiaryExit = BeneficiaryExit.getBeneficiaryExits(jsonObject)
                            beneficiaryExits = beneficiaryExits + beneficiaryExit
                            // This is true only on the last index. The table is replaced and
                            // completion called once, after every element has parsed. A parse
                            // error partway through leaves the cache untouched.
                            if (beneficiaryExits.size == jsonArray.length()) {
                                dbHelper?.beneficiaryExitDao()?.setBeneficiaryExits(beneficiaryExits)
                                completion(ServiceResponse.Success(beneficiaryExits))
                            }
                        }
                    } else {
                        // Store a blank entry so the cache records when it was last refreshed
                        dbHelper?.beneficiaryExitDao()?.setBeneficiaryExit(BeneficiaryExit())
                        // The list is still empty here, so callers receive an empty Success.
                        completion(ServiceResponse.Success(beneficiaryExits))

                    }

                } catch (e: Exception) {
                    // A null body or a reply that doesn't parse is reported as a Failure.
                    completion(ServiceResponse.Failure(e))
                }
                is ApiResult.Failure -> {
                    // The client's error is passed on unchanged, and the cache stays as it was.
                    completion(ServiceResponse.Failure(result.error))
                }
            }
        }
    }

    open fun getAllBeneficiaryExit(id: String, completion: (ServiceResponse<List<BeneficiaryExit>>) -> Unit) {

        doAsync {

            // True means fresh cached data already reached completion. Otherwise a fetch follows,
            // even when stale data was already delivered.
            if (getAllFromCache(completion)) return@doAsync

            else getBeneficiaryExitFromService(id, completion)
        }
    }
}
