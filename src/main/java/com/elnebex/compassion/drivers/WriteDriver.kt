/*
 * Wraps a WriteService built on the shared AppDrivers queue and passes its token lookup for a
 * supporter through to the caller's completion callback.
 */
package com.elnebex.compassion.drivers

import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.write.WriteService

class WriteDriver {
    private val writeService = WriteService(AppDrivers.queue)

    fun getToken(supporterId: String, completion: (ServiceResponse<String>)-> Unit){
        writeService.getToken(supporterId) {
            // Rebuilds each outcome as a new Success or Failure, carrying the same result or
            // error.
            when (it) {
                is ServiceResponse.Success -> completion(ServiceResponse.Success(it.result))
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(it.error))
            }
        }
    }
}
