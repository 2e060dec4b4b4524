/*
 * Fetches stories asynchronously and hands them to callers as ServiceResponse values through
 * callbacks. Every call goes to the single StoryService held in storyService; getAllItems and
 * getItemsForStories rebuild the Success or Failure with the same list or error, while getItem
 * passes its callback through unchanged.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.storyContent.Story
import com.elnebex.compassionappservices.storyContent.StoryService

class StoryDriver(context: Context){
    /**
     * Each StoryDriver builds its own StoryService, but all of them use the shared
     * AppDrivers.queue.
     */
    private val storyService = StoryService(context, AppDrivers.queue, CASCDataUpdateFrequency.DAILY)

    /**
     * Gets all stories
     * Asynchronous
     *
     * @param completion - callback to be completed upon request return
     */
    fun getAllItems(completion: (ServiceResponse<List<Story>>) -> Unit) {
        // The response is rebuilt with the same result or error, so callers see exactly what
        // getAll returned.
        storyService.getAll { response ->
            when (response) {
                is ServiceResponse.Success -> {
                    completion(ServiceResponse.Success(response.result))
                }
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(response.error))
            }
        }
    }

    fun getItem(id: String, completion: (ServiceResponse<Story>) -> Unit) {
        storyService.getSingleEntry(id, completion)
    }

    /**
     * Passes on every story returned by getAllItems
     */
    fun getItemsForStories(completion: (ServiceResponse<List<Story>>) -> Unit) {
        // Goes through getAllItems, so the list is passed on unfiltered and a failure keeps its
        // original error.
        getAllItems { response ->
            when (response) {
                is ServiceResponse.Success -> {
                    completion(ServiceResponse.Success(response.result))
                }
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(response.error))
            }
        }
    }
}
