package com.elnebex.compassionappservices.region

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
import org.json.JSONObject

/**
 * Retrieves and caches location-specific content from US Compassion's CMS.
 *
 * Content is retrieved from a collection for the specified location (church partner Id).
 *
 * @param context Application context.
 * @param queue Inject a RequestQueue, or null.
 * @param frequency default=CASCDataUpdateFrequency.DAILY, inject alternative to override the default cache expiry of the dataset.
 */
open class RegionService(
        var context: Context,
        queue: RequestQueue?,
        frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY
) : CacheBase(frequency) {
    private val apiClient = UsCmsApiClient(queue)
    private var dbHelper = DBHelper.getInstance(context)

    /**
     * Retrieve region content items using an async (suspended) function.
     *
     * If the data source is cached and not too old, data is loaded from cache.
     * Otherwise latest data is automatically grabbed from the API.
     * The escaping closure provides results retrieved and an optional error response.
     */
    open suspend fun getAll(churchPartnerId: String, completion: (ServiceResponse<List<RegionContent>>) -> Unit) {
        // When stale rows exist, completion has already been called with them and is called again
        // after the API call.
        if (getAllFromCache(churchPartnerId, completion)) return // read all from cache - skip other options.

        callRegionService(churchPartnerId, completion)  // call the region content service and read the content from the API
    }

    private fun callRegionService(churchPartnerId: String, completion: (ServiceResponse<List<RegionContent>>) -> Unit) {
        // When no URL is available, completion is called with a Failure.
        val url = apiClient.getCmsUrl(CmsUrlType.REGION, churchPartnerId)
                ?: return completion(ServiceResponse.Failure(IllegalStateException("No region URL available")))
        apiClient.get(url, null, null) { result ->
            when (result) {
                is ApiResult.Failure -> completion(ServiceResponse.Failure(result.error))
                is ApiResult.Success -> {
                    try {
                        // A null body throws and is reported as a Failure by the catch below.
                        val content = String(result.result ?: throw ApiException.ApiResultDataNullException())
                        val json = JSONObject(content)
                        val regionItems = mutableListOf<RegionContent>()
                        json.getJSONArray("content").run {
                            for (ind in 0 until this.length()) {
                                val regionItem = this.getJSONObject(ind)
                                regionItems.add(RegionContent.parseRegionItem(churchPartnerId, regionItem))
                            }
                        }

                        // The cache is written before completion is called. With no dbHelper,
                        // caching is skipped but Success is still reported.
                        dbHelper?.regionContentDao()?.setRegionContents(regionItems)

                        completion(ServiceResponse.Success(regionItems))
                    } catch (e: Exception) {
                        // Any parse or database error ends up here. Cached data may already have
                        // been delivered.
                        completion(ServiceResponse.Failure(e))
                    }
                }
            }
        }
    }

    private fun getAllFromCache(churchPartnerId: String, completion: (ServiceResponse<List<RegionContent>>) -> Unit): Boolean {
        dbHelper?.regionContentDao()?.getAll(churchPartnerId)?.takeIf { it.isNotEmpty() }?.run {
            completion(ServiceResponse.Success(this))
            // Cache age is judged from the first row only. Returning true means fresh, so getAll
            // skips the API.
            return !shouldUpdate(this.first().lastUpdated)
        }
        return false
    }
}
