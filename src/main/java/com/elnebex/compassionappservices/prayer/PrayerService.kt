/*
 * Loads the prayer list from the 'prayers.json' file through FileManager and decodes it with Gson.
 * The outcome is reported through a callback, as a ServiceResponse Success or Failure, rather than
 * as a return value.
 */
package com.elnebex.compassionappservices.prayer

import android.content.Context
import com.elnebex.compassionappservices.helpers.FileManager
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class PrayerService(
    var context: Context,
) {

    private fun getPrayersFromString(jsonString: String): List<JsonPrayer> {

        val gson = Gson()

        // Prepare a list of `Prayer` objects and tell Gson the correct type by using TypeToken
        val listType = object : TypeToken<List<JsonPrayer>>() {}.type

        return gson.fromJson(jsonString, listType)
    }

    /**
     * Reports Failure when the file can't be read or decodes to an empty list, and Success with
     * the decoded prayers otherwise.
     */
    fun getAll(completion: (ServiceResponse<List<JsonPrayer>>) -> Unit) {
        val jsonData = FileManager(context).readFile("prayers.json")
        if (jsonData == null) {
            val reason = "STb: Unable to read 'prayers.json' file."
            completion(ServiceResponse.Failure(Exception(reason)))
            // Returning here stops the decoder from running on missing data after the failure
            // callback has already been sent.
            return
        }
        val listOfPrayers = getPrayersFromString(jsonData)
        if (listOfPrayers.isEmpty()) {
            val reason = "STb: Prayer list is empty."
            completion(ServiceResponse.Failure(Exception(reason)))

        } else {
            completion(ServiceResponse.Success(listOfPrayers))
        }
    }
}
