/*
 * Serves stories from a Room cache and refreshes that cache from a remote list endpoint, giving
 * results back through completion callbacks. getAll runs in the background and first hands any
 * cached list to the caller. Only when that list is missing or stale does it go on to
 * getAllFromService, which parses the JSON array, replaces the cached stories and calls completion
 * again. A caller with a stale cache can therefore get two Success results, the cached list and
 * then the fresh one. getSingleEntry reads only the cache, and refreshFeed calls the feed endpoint
 * before it repeats the list fetch.
 */
package com.elnebex.compassionappservices.storyContent

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.GenericApiClient
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.json.JSONArray

open class StoryService(
    var context: Context,
    queue: RequestQueue?,
    frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY
) : CacheBase(
    frequency
    ) {

    /*
    This service is responsible for fetching stories from the remote endpoint and processing them
     */

    private val dbHelper = DBHelper.getInstance(context)

    private val storyUrl = "https://story-api.example"


    private val apiClient = GenericApiClient(queue)
    /**
     * Sent as the size query parameter, so the default goes out as the string "10".
     */
    private var listSize = 10 //Number of stories to fetch
    /**
     * Sent as the type query parameter and defaults to the all value of StoryType.
     */
    private var storyType = StoryType.ALL.type

    private fun getAllFromCache(completion: (ServiceResponse<List<Story>>) -> Unit): Boolean {
        val allEntries =  dbHelper?.storyDao()?.getAll()
        if (!allEntries.isNullOrEmpty()) {
            completion(ServiceResponse.Success(allEntries))
            // Returns true only when the cache is fresh, and staleness is judged from the first
            // entry's lastDatabaseUpdate alone.
            return !shouldUpdate( allEntries.first().lastDatabaseUpdate )
        }
        return false
    }

    private fun getAllFromService(completion: (ServiceResponse<List<Story>>) -> Unit) {
        val apiCompletion: (ApiResult) -> Unit = { result ->
            when (result) {
                is ApiResult.Success -> {
                    try {
                        // A null body is turned into an exception so that it takes the same
                        // Failure path as parse errors.
                        val rawData = result.result ?: throw(ApiException.ApiResultDataNullException())
                        val rawJsonArray = String(rawData)
                        // Parsing finishes before setStories runs, so malformed JSON or a bad
                        // story object throws and is caught before anything is cached.
                        val json = JSONArray(rawJsonArray)
                        val objectList: MutableList<Story> = mutableListOf()
                        //Parse all the stories from response
                        (0 until json.length()).forEach { i ->
                            objectList.add(Story.getContent(json.getJSONObject(i)))
                        }
                        //Cache them
                        dbHelper?.storyDao()?.setStories(objectList)
                        //Return to caller
                        completion(ServiceResponse.Success(objectList))

                    } catch (e: Exception) {
                        completion(ServiceResponse.Failure(e))
                    }

                }
                is ApiResult.Failure -> {
                    completion(ServiceResponse.Failure(result.error))
                }
            }
        }
        val params = mutableMapOf("size" to listSize.toString(), "type" to storyType)
        //Fetch the first listSize stories of the given type
        apiClient.get(storyUrl + "/list-blogs", params, null, apiCompletion)
    }

    private fun getSingleEntryFromCache(id: String, completion: (ServiceResponse<Story>) -> Unit): Boolean {
        val cachedEntry = dbHelper?.storyDao()?.getById(id)
        if (cachedEntry != null) {
            completion(ServiceResponse.Success(cachedEntry))
            return !shouldUpdate(cachedEntry.lastDatabaseUpdate)
        }
        // A cache miss is reported as a Failure carrying ApiResultDataNullException.
        completion(ServiceResponse.Failure(ApiException.ApiResultDataNullException()))
        return false
    }

    open fun getAll(completion: (ServiceResponse<List<Story>>) -> Unit) {
        doAsync {
            val shouldReturn = getAllFromCache(completion)
            // A fresh cache stops here. A stale one has already sent its cached list and goes on
            // to the network, so completion fires a second time.
            if (shouldReturn)
                return@doAsync
            getAllFromService(completion)
        }
    }


    /**
     * If the id is not in the cache, completion gets a Failure.
     */
    open fun getSingleEntry(id: String, completion: (ServiceResponse<Story>) -> Unit) {
        doAsync {
            //Single entries are only served from the cache
            getSingleEntryFromCache(id, completion)
        }
    }


    open fun refreshFeed(completion: (ServiceResponse<List<Story>>) -> Unit) {
        // Runs on the calling thread, not in doAsync. The feed response body is ignored, and only
        // success or failure decides the next step.
        apiClient.get(storyUrl + "/etl-feeds",null, null) { result ->
            when(result) {
                is ApiResult.Success -> getAllFromService(completion)
                is ApiResult.Failure -> completion(ServiceResponse.Failure(result.error))
            }
        }
        //Triggers the feed endpoint, then fetches the list on success

    }


}
