/*
 * Serves the gift list from the Room cache, falling back to the CMS gift endpoint. getAll runs on
 * a background thread. It first hands any cached rows to the caller, then fetches over the network
 * only when the cache is empty or older than the configured frequency. A successful fetch parses
 * the "results" array, replaces the whole table, and then delivers the new list.
 */
package com.elnebex.compassionappservices.gift

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.UsCmsApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.CmsUrlType
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.json.JSONObject

open class GiftService(
    var context: Context,
    queue: RequestQueue,
    frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY) : CacheBase(frequency) {

    private var dbHelper = DBHelper.getInstance(context)
    private val apiClient = UsCmsApiClient(queue)


    // Delivers cached gifts if any; returns true when the cache is still fresh enough to skip the network.
    private fun getAllFromCache(completion: (ServiceResponse<List<Gift>>) -> Unit): Boolean {
        // If dbHelper is null, this yields null, which counts as an empty cache.
        val gifts = dbHelper?.giftDao()?.getAll()
        if (gifts.isNullOrEmpty()) {
            return false
        }

        completion(ServiceResponse.Success(gifts))
        // Only the first row's timestamp is checked. Rows are written together by setGifts, so
        // they share close timestamps.
        return !shouldUpdate(gifts.first().lastUpdated)
    }

    private fun getAllFromGiftService(completion: (ServiceResponse<List<Gift>>) -> Unit) {
        val apiUrl = apiClient.getCmsUrl(CmsUrlType.GIFT)
        // Without a gift URL no request is made, so completion is called with a failure.
        if (apiUrl == null) {
            completion(ServiceResponse.Failure(IllegalStateException("Gift URL is not configured")))
        } else {
            apiClient.get(apiUrl, null, null) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        try {
                            val resultData = result.result ?: throw ApiException.ApiResultDataNullException()
                            // The String(ByteArray) constructor decodes with the platform default
                            // charset.
                            val resultString = String(resultData)

                            val data = JSONObject(resultString).getJSONArray("results") ?: throw ApiException.JsonDataNullException()

                            val gifts = ArrayList<Gift>()
                            for (i in 0 until data.length()) {
                                val item = data.getJSONObject(i)

                                gifts.add(Gift.getGiftListItem(item))
                            }

                            // The table is replaced before completion runs, so later calls see
                            // these rows with fresh timestamps.
                            dbHelper?.giftDao()?.setGifts(gifts)

                            completion(ServiceResponse.Success(gifts.toList()))
                        } catch (ex: Exception) {
                            completion(ServiceResponse.Failure(ex))
                        }
                    }
                    is ApiResult.Failure -> {
                        completion(ServiceResponse.Failure(result.error))
                    }
                }
            }
        }
    }

    open fun getAll(completion: (ServiceResponse<List<Gift>>) -> Unit) {
        // The database work runs off the main thread. Completion is not moved to the main thread
        // here.
        doAsync {
            val cacheIsFresh = getAllFromCache(completion)
            // With a stale but non-empty cache, completion has already run once with cached data.
            // It is then called a second time with the network result or failure, so callers must
            // handle two calls.
            if (!cacheIsFresh) {
                getAllFromGiftService(completion)
            }
        }
    }

}
