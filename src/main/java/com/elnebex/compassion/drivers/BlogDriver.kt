/*
 * Wraps a BlogService that refreshes daily and hands its results to callers through completion
 * callbacks. getAllItems rewraps each Success or Failure from the service into a new response.
 * getItemsForStories goes through getAllItems and rewraps the response once more. getItem passes
 * the callback straight to the service.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import com.elnebex.compassionappservices.blogContent.Blog
import com.elnebex.compassionappservices.blogContent.BlogService
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.ServiceResponse

class BlogDriver(context: Context) {

    private val blogService = BlogService(context, CASCDataUpdateFrequency.DAILY)

    fun getAllItems(completion: (ServiceResponse<List<Blog>>) -> Unit) {
        // A response that is neither Success nor Failure reaches no callback, so completion is not
        // called for it.
        blogService.getAll { serviceResponse ->
            if (serviceResponse is ServiceResponse.Success) {
                completion(ServiceResponse.Success(serviceResponse.result))
            } else if (serviceResponse is ServiceResponse.Failure)
                completion(ServiceResponse.Failure(serviceResponse.error))
        }
    }

    fun getItem(id: String, completion: (ServiceResponse<Blog>) -> Unit) {

        blogService.getSingleEntry(id, completion)
    }

    fun getItemsForStories(completion: (ServiceResponse<List<Blog>>) -> Unit) {

        getAllItems { response ->
            if (response is ServiceResponse.Success) {
                completion(ServiceResponse.Success(response.result))
            } else if (response is ServiceResponse.Failure)
                completion(ServiceResponse.Failure(response.error))
        }
    }


}
