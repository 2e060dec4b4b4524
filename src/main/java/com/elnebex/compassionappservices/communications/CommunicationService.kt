/*
 * Serves a supporter's communications, optionally narrowed to one beneficiary, from the local Room
 * database while cached rows are fresh, and otherwise from the remote API. getCommunications runs
 * on a background thread. It first passes any cached rows to the callback, then falls through to
 * getFromService when the cache is empty or stale. getFromService stores the parsed rows and, for
 * a beneficiary query, updates that child's lastWrittenDay before reporting. With a stale cache
 * the completion callback is therefore invoked twice: once with the cached rows and once with the
 * fresh or failed result.
 */
package com.elnebex.compassionappservices.communications

import android.content.Context

import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.UsConnectApiClient
import com.elnebex.compassionappservices.child.LastWrittenFlag
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse

import kotlin.text.Charsets

import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import org.joda.time.Days
import org.json.JSONObject

class CommunicationService(
    var context: Context,
    queue: RequestQueue?,
    frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.DAILY
) : CacheBase(frequency) {

    /**
     * May be null, and every DAO call goes through it null-safely, so without a database nothing
     * is cached and nothing is read back.
     */
    internal var dbHelper = DBHelper.getInstance(context)
    private val apiClient = UsConnectApiClient(context, queue)

    /**
     * Returns true only when cached rows exist and are still fresh, so no network call is needed;
     * stale rows are still sent to completion first.
     */
    private fun getFromCache(
        supporterInternalID: String,
        beneficiaryGlobalID: String?,
        completion: (ServiceResponse<List<Communication>>) -> Unit
    ): Boolean {
        val communications = if (beneficiaryGlobalID == null)
            dbHelper?.communicationDao()?.getCommunicationsWith(supporterInternalID)
        else
            dbHelper?.communicationDao()?.getCommunicationsWith(supporterInternalID, beneficiaryGlobalID)

        if (!communications.isNullOrEmpty()) {
            completion(ServiceResponse.Success(communications))
            // Freshness is judged only by the first row's lastUpdated, using the frequency given
            // to CacheBase.
            return !shouldUpdate(communications.first().lastUpdated)
        }
        return false
    }

    fun getCommunications(
        supporterInternalID: String,
        beneficiaryGlobalID: String? = null,
        completion: (ServiceResponse<List<Communication>>) -> Unit
    ) {
        // Both the cache read and the request setup run off the calling thread, so completion may
        // be called on a background thread.
        doAsync {
            if (getFromCache(supporterInternalID, beneficiaryGlobalID, completion)) {
                return@doAsync
            }
            getFromService(supporterInternalID, beneficiaryGlobalID, completion)
        }
    }

    fun getFromService(
        supporterInternalID: String,
        beneficiaryGlobalID: String? = null,
        completion: (ServiceResponse<List<Communication>>) -> Unit
    ) {
        try {
            // Only s2b communications are requested; a beneficiary query also sends take=1.
            val query = mutableMapOf(Pair("direction", "s2b"))
            if (beneficiaryGlobalID != null) {
                query["beneficiaryId"] = beneficiaryGlobalID
                query["take"] = "1"
            }

            this.apiClient.get(
                this.apiClient.baseUrl + "supporters/$supporterInternalID/communications",
                query, null
            ) { result ->
                when (result) {
                    is ApiResult.Success -> try {
                        // A null response body becomes ApiResultDataNullException, which the catch
                        // below reports as a Failure.
                        val json = JSONObject(String(result.result ?: throw ApiException.ApiResultDataNullException(), Charsets.UTF_8))
                        val comms = Communication.parseCommunications(supporterInternalID, json)
                        // The rows are inserted before completion runs, so a later
                        // getCommunications call can find them in the cache.
                        this.dbHelper?.communicationDao()?.insert(*comms.toTypedArray())
                        // Record on the child how many days ago the latest letter was created
                        beneficiaryGlobalID?.let { globalId ->
                            val lastWritten = comms.asSequence().mapNotNull { it.createdDate }.sortedByDescending { it }
                            val child = this.dbHelper?.childDao()?.getWith(globalId)
                            // If no returned communication has a createdDate, the child gets the
                            // NO_COMMUNICATIONS flag instead of a day count.
                            if (lastWritten.count() == 0) {
                                child?.lastWrittenDay = LastWrittenFlag.NO_COMMUNICATIONS.num
                            } else {
                                val now = DateTime()
                                // Counts whole days: a latest letter created 10 days and 5 hours
                                // ago gives 10.
                                child?.lastWrittenDay = Days.daysBetween(lastWritten.first(), now).days
                            }
                            // If the child isn't stored locally, nothing is written.
                            if (child != null) {
                                this.dbHelper?.childDao()?.update(child)
                            }
                        }
                        completion(ServiceResponse.Success(comms))
                    } catch (e: Exception) {
                        completion(ServiceResponse.Failure(e))
                    }
                    is ApiResult.Failure -> completion(ServiceResponse.Failure(result.error))
                }
            }
        } catch (e: Exception) {
            // Catches only errors thrown while building or sending the request; errors raised
            // inside the response callback are reported by the inner catch.
            completion(ServiceResponse.Failure(e))
        }
    }
}
