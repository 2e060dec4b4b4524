/*
 * Serves catalog entries cache-first: each public call runs on a background thread, reads Room
 * through the DAO, and hands any cached data straight to the caller. The remote content API is
 * queried only when the cache is empty or stale by the CacheBase update frequency. Parsed results
 * are written back through the DAO and passed to the same completion. So one request can invoke
 * completion twice, first with stale cached data and then with the network result or a failure.
 */
package com.elnebex.compassionappservices.contentCatalog

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.ContentfulApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.json.JSONObject

open class CatalogService(context: Context, queue: RequestQueue?, frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY): CacheBase(frequency) {

    /**
     * Nullable: if no helper is available, cache reads yield null, so every request goes to the
     * network, and writes are skipped.
     */
    private val dbHelper = DBHelper.getInstance(context)
    private val apiClient = ContentfulApiClient(queue)
    var context: Context = context

    open fun getAll(completion: (ServiceResponse<List<Catalog>>) -> Unit) {
        doAsync {
            // May already have called completion with cached rows even when it returns false.
            val fromCache = getAllFromCache(completion)
            if (fromCache){
                return@doAsync
            }

            getAllFromCatalogService(completion)
        }
    }

    /**
     * Returns true only for a non-empty, fresh cache; freshness is judged by the first row's
     * lastUpdated alone. Example: rows exist but are stale, so completion gets them and false is
     * returned, triggering a fetch.
     */
    private fun getAllFromCache(completion: (ServiceResponse<List<Catalog>>) -> Unit) : Boolean {
        val local = dbHelper?.catalogDao()?.getAll()
        var isFresh : Boolean? = null
        if (!local.isNullOrEmpty()) {
            completion(ServiceResponse.Success(local))
            isFresh = !shouldUpdate(local.first().lastUpdated)
        }
        // A null isFresh means nothing was cached.
        return (isFresh != null && isFresh)
    }

    private fun getAllFromCatalogService(completion: (ServiceResponse<List<Catalog>>) -> Unit) {
        val apiClientCompletion : (ApiResult) -> Unit = apiCompletion@{
            when (it) {
                is ApiResult.Success -> {
                    try {
                        val resJson = it.result?.toString(Charsets.UTF_8)
                            ?.run { JSONObject(this) }
                        if (resJson != null) {
                            val list = Catalog.parseCatalog(resJson)
                            // An empty parse result does not wipe the cached table, yet is still
                            // reported as Success with an empty list.
                            if (list.isNotEmpty()) {
                                dbHelper?.catalogDao()?.setCatalogs(list)
                            }

                            completion(ServiceResponse.Success(list))
                            return@apiCompletion
                        }

                        // Reached only when the successful result carries no body.
                        completion(ServiceResponse.Failure(ApiException.ApiResultDataNullException()))
                    }
                    catch (e: Exception) {
                        completion(ServiceResponse.Failure(e))
                    }
                }
                is ApiResult.Failure -> {
                    completion(ServiceResponse.Failure(it.error))
                }
            }
        }

        // Restricts the query to entries of the catalog content type.
        val queryParams = mutableMapOf("content_type" to "catalog")
        apiClient.get(apiClient.baseUrl, params=queryParams,
            headers = mutableMapOf("Authorization" to apiClient.headerToken), completion = apiClientCompletion)
    }

    /**
     * Same cache-then-network flow as getAll, for one entry id.
     */
    open fun getSingleEntry(id: String, completion: (ServiceResponse<Catalog>) -> Unit) {
        doAsync {

            val fromCache = getSingleEntryFromCache(id, completion)
            if (fromCache) {
                return@doAsync
            }
            getSingleEntryFromCatalogService(id, completion)
        }
    }

    private fun getSingleEntryFromCache(id: String, completion: (ServiceResponse<Catalog>) -> Unit): Boolean {
        val local = dbHelper?.catalogDao()?.getById(id)
        var isFresh: Boolean? = null
        if (local != null) {
            completion(ServiceResponse.Success(local))
            // Freshness comes from this row's own lastUpdated.
            isFresh = !shouldUpdate(local.lastUpdated)
        }
        return (isFresh != null && isFresh)
    }

    private fun getSingleEntryFromCatalogService(id: String, completion: (ServiceResponse<Catalog>) -> Unit) {
        val apiClientCompletion : (ApiResult) -> Unit = apiCompletion@{
            when (it){
                is ApiResult.Success -> {
                    try {
                        val resJson = it.result?.toString(Charsets.UTF_8)?.run { JSONObject(this) }
                        if (resJson != null) {
                            // Only the first parsed entry is used; an empty parse becomes a
                            // Failure.
                            val serviceResponse: ServiceResponse<Catalog> = Catalog.parseCatalog(resJson).firstOrNull()?.let {
                                // An entry with an empty id is returned but not cached, since it
                                // could not be looked up by id later.
                                if (it.id.isNotEmpty()){
                                    dbHelper?.catalogDao()?.setCatalogItem(it)
                                }
                                ServiceResponse.Success(it)
                            } ?: ServiceResponse.Failure(Exception("No data returned from service"))
                            completion(serviceResponse)
                            return@apiCompletion
                        }

                        completion(ServiceResponse.Failure(ApiException.ApiResultDataNullException()))
                    }
                    catch (e: Exception) {
                        completion(ServiceResponse.Failure(e))
                    }
                }
                is ApiResult.Failure -> {
                    completion(ServiceResponse.Failure(it.error))
                }
            }
        }
        // Filters the query to the single entry with this system id.
        val queryParams = mutableMapOf("sys.id" to id)
        apiClient.get(apiClient.baseUrl, params=queryParams,
            headers = mutableMapOf("Authorization" to apiClient.headerToken), completion = apiClientCompletion)
    }

}
