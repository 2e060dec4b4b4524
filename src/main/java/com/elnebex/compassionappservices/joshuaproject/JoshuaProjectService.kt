package com.elnebex.compassionappservices.joshuaproject

import android.content.Context

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.GenericApiClient
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse

import org.jetbrains.anko.doAsync
import org.json.JSONObject

/**
 * Cached records are treated as stale according to the frequency passed to CacheBase, which
 * defaults to DAILY.
 */
class JoshuaProjectService(context: Context, queue: RequestQueue?, frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY) : CacheBase(frequency) {

    var context: Context = context

    private var dbHelper: DBHelper? = DBHelper.getInstance(context)

    private val apiClient = GenericApiClient(queue)

    /**
     * Retrieves cached joshuaProject information from DB and passes it to the completion if found
     * @param countryCode country ISO2 code
     * @param completion callback function to execute upon completion
     * @return Bool indicating whether joshuaProject exists in DB and does not need an update [joshuaProject]
     */
    private fun getAllFromCache(countryCode: String, completion: (ServiceResponse<JoshuaProject>) -> Unit): Boolean {
        // A null dbHelper yields null here, so the method returns false and the caller fetches
        // from the network.
        val joshuaProject = this.dbHelper?.joshuaProjectDao()?.getJoshuaProject(countryCode)

        if (joshuaProject != null) {
            completion(ServiceResponse.Success(joshuaProject))
            // A stale record is still delivered first. Returning false then triggers a fetch, so
            // completion can run twice: once with cached data and once with fresh data.
            return !shouldUpdate(joshuaProject.lastUpdated)
        }

        return false
    }

    /**
     * Get Joshua Project information from Joshua Project and cache it in DB
     * @param countryCode country ISO2 code
     * @param completion callback function to execute upon completion
     */
    private fun getAllFromJoshuaProject(countryCode: String, completion: (ServiceResponse<JoshuaProject>) -> Unit) {
        val uri = getBaseUrl() + "/api/v2/countries"
        val params = mutableMapOf<String, String>()
        params["api_key"] = "YOUR_JOSHUA_PROJECT_API_KEY"
        params["ISO2"] = countryCode

        apiClient.get(uri, params, null) { it: ApiResult ->
            when (it) {
                is ApiResult.Failure -> completion(ServiceResponse.Failure(it.error))
                is ApiResult.Success -> {
                    try {
                        // A null body throws here and is reported as a Failure by the catch below.
                        val response = String(it.result ?: throw ApiException.ApiResultDataNullException())
                        val dataObject = JSONObject(response)
                        val data = dataObject.getJSONArray("data")
                        // An empty "data" array is reported as a Failure.
                        if (data.length() > 0) {
                            val joshuaProjectInfoObject = data.getJSONObject(0)
                            val joshuaProject = JoshuaProject.getJoshuaProjectInformation(joshuaProjectInfoObject)
                            // The record is cached before completion runs. A throwing DB write is
                            // reported as a Failure even though parsing succeeded.
                            this.dbHelper?.joshuaProjectDao()?.setJoshuaProject(countryCode, joshuaProject)
                            completion(ServiceResponse.Success(joshuaProject))
                        } else {
                            completion(ServiceResponse.Failure(ApiException.EmptyArrayException()))
                        }
                    } catch (e: Exception) {
                        completion(ServiceResponse.Failure(e))
                    }
                }
            }
        }
    }

    private fun getBaseUrl(): String {
        return when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> "http://10.0.2.2:8080"
            else -> "https://joshuaproject.net"
        }
    }

    /**
     * Interface method to get the joshuaProject from local DB, fetching it from Joshua Project
     * when it is not cached or needs an update
     * @param countryCode country ISO2 code
     * @param completion callback function to execute upon completion
     */
    public fun getAll(countryCode: String, completion: (ServiceResponse<JoshuaProject>) -> Unit) {
        // The cache lookup and the fetch start off the main thread, so completion may run on a
        // background thread.
        doAsync {
            if (getAllFromCache(countryCode, completion)) {
                return@doAsync
            }
            getAllFromJoshuaProject(countryCode, completion)
        }
    }
}
