/*
 * Supplies one church partner, serving the Room copy first and falling back to the network API.
 * getChurchPartner runs on a background thread and asks getFromCache first. Only when no fresh
 * copy exists does it call the API, which parses the first entry of ICPResponseList. The fetched
 * entry's coordinates are then moved by a random 1 to 2 km, and the entry is stored and reported.
 * The completion callback can fire twice: once with a stale cached value and again with the
 * fetched result or failure.
 */
package com.elnebex.compassionappservices.churchPartner

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.CiConnectApiClient
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import java.util.Random
import org.jetbrains.anko.doAsync
import org.json.JSONObject

open class ChurchPartnerService(
    var context: Context,
    queue: RequestQueue?,
    frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY)
    : CacheBase(frequency) {

    /**
     * When dbHelper is null, the cache lookup finds nothing and fetched results are not stored.
     */
    private var dbHelper = DBHelper.getInstance(context)
    private val apiClient = CiConnectApiClient(context, queue)
    /**
     * These bounds, in meters, set how far every fetched location is randomly moved.
     */
    private val minObfuscationDistance = 1000.0 // meters
    private val maxObfuscationDistance = 2000.0 // meters

    private fun getFromCache(
        churchPartnerId: String,
        completion: (ServiceResponse<ChurchPartner>) -> Unit
    ): Boolean {
        // Returns true only when a cached row exists and shouldUpdate reports it still fresh. A
        // stale row is still passed to completion before the method returns false.
        val churchPartner = dbHelper?.churchPartnerDao()?.getWith(churchPartnerId)
        if (churchPartner != null) {
            completion(ServiceResponse.Success(churchPartner))
            return !shouldUpdate(churchPartner.lastUpdated)
        }
        return false
    }

    private fun getFromChurchPartnerService(
        churchPartnerId: String,
        completion: (ServiceResponse<ChurchPartner>) -> Unit
    ) {

        try {
            apiClient.get(
                apiClient.baseUrl + "churchpartners/" + churchPartnerId,
                params = null,
                headers = null
            ) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        try {
                            val response: ByteArray =
                                result.result ?: throw ApiException.ApiResultDataNullException()
                            val json = JSONObject(response.toString(Charsets.UTF_8))
                            // A missing key makes org.json throw JSONException, and the catch
                            // below turns that into a Failure.
                            val jsonArray = json.getJSONArray("ICPResponseList")
                                ?: throw ApiException.JsonDataNullException()

                            // Only the first element is used, and an empty array becomes an
                            // EmptyArrayException failure.
                            if (jsonArray.length() > 0) {
                                val jsonObject = jsonArray.getJSONObject(0)
                                val churchPartner = ChurchPartner.getChurchPartner(jsonObject)
                                // The coordinates are moved before storing, so the cache holds the
                                // shifted location.
                                obfuscateLatLong(churchPartner)
                                // The replace is keyed by the requested id, not by the ICP_ID in
                                // the response.
                                dbHelper?.churchPartnerDao()
                                    ?.setChurchPartner(churchPartnerId, churchPartner)
                                completion(ServiceResponse.Success(churchPartner))
                            } else {
                                throw ApiException.EmptyArrayException()
                            }
                        } catch (e: Exception) {
                            completion(ServiceResponse.Failure(e))
                        }
                    }

                    is ApiResult.Failure -> completion(ServiceResponse.Failure(result.error))
                }
            }
        } catch (e: Exception) {
            // This catches exceptions raised while issuing the request, while errors inside the
            // callback go to the inner catch.
            completion(ServiceResponse.Failure(e))
        }
    }

    private fun obfuscateLatLong(churchPartner: ChurchPartner) {
        // The angle is uniform in [0, 2π) and the distance uniform in [1000, 2000) meters. For
        // example, a draw of 0.5 gives 1500 m, which is about 0.000235 radians.
        val angle = Random().nextDouble() * 2 * Math.PI
        val distanceInMeters = Random().nextDouble() * (maxObfuscationDistance - minObfuscationDistance) + minObfuscationDistance
        val angularDistance = (distanceInMeters / 6372797.6) // distance over Earth's mean radius in meters, in radians
        val lat1 = churchPartner.latitude?.times(Math.PI)?.div(180)
        val lon1 = churchPartner.longitude?.times(Math.PI)?.div(180)

        // If either coordinate is null, the partner keeps its values unchanged.
        if (lat1 != null && lon1 != null) {
            // Spherical destination-point formula: it starts from lat1/lon1 and moves by the
            // angular distance along the bearing given by angle.
            val lat2 = Math.asin(Math.sin(lat1) * Math.cos(angularDistance) +
                    Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(angle))
            val lon2 = lon1 + Math.atan2(
                Math.sin(angle) * Math.sin(angularDistance) * Math.cos(lat1),
                Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2)
            )

            // Convert back to degrees
            churchPartner.latitude = ((lat2 * 180 / Math.PI)).toFloat()
            churchPartner.longitude = ((lon2 * 180 / Math.PI)).toFloat()
        }
    }

    open fun getChurchPartner(
        churchPartnerId: String, completion: (ServiceResponse<ChurchPartner>) -> Unit
    ) {
        // doAsync runs this block on a background thread, so the cache path calls completion off
        // the main thread.
        doAsync {
            val isCached = getFromCache(churchPartnerId, completion)
            if (isCached) {
                return@doAsync
            }
            getFromChurchPartnerService(churchPartnerId, completion)
        }
    }

}
