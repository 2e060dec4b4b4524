/*
 * Loads a supporter's commitments cache-first. getAll reads stored commitments and beneficiary
 * exits through DBHelper and, when rows exist, hands them to completion. It then uses shouldUpdate
 * on the first row's lastUpdated to decide whether to also call the API. callCommitmentService
 * makes a GET request, parses CommitmentList, replaces the stored rows and then fetches
 * beneficiary exits before delivering the combined Commitments.
 */
package com.elnebex.compassionappservices.supporter.commitments

import android.content.Context
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.UsConnectApiClient
import com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExitService
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.CacheBase
import com.elnebex.compassionappservices.helpers.DBHelper
import com.elnebex.compassionappservices.helpers.ServiceResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class SupporterCommitmentsService(
    context: Context,
    queue: RequestQueue?,
    frequency: CASCDataUpdateFrequency = CASCDataUpdateFrequency.EVERYLAUNCH
    ): CacheBase(frequency) {

    var context: Context = context

    /**
     * Every use goes through ?., so with no helper nothing is stored, the cache read yields null
     * and getAll always fetches.
     */
    private var dbHelper: DBHelper? = DBHelper.getInstance(context)
    private val apiClient: UsConnectApiClient
    private val beneficiaryExitService: BeneficiaryExitService

    init {
        this.apiClient = UsConnectApiClient(this.context, queue)
        this.beneficiaryExitService = BeneficiaryExitService(this.context, queue)
    }

    /**
     * Calls the commitments api, stores the result and loads the beneficiary exits
     */
    private suspend fun callCommitmentService(
        internalId: String,
        completion: (ServiceResponse<Commitments?>) -> Unit
    ) = suspendCoroutine<Unit> { continuation ->
        try {
            // The coroutine stays suspended until this callback resumes it, so each branch must
            // end in resume or resumeWithException.
            val callback = { result: ApiResult ->
                try {
                    when (result) {
                        is ApiResult.Success -> {
                            // A Success without a body becomes an exception, reaching getAll's
                            // catch as a Failure.
                            val resultObj = result.result ?: throw ApiException.ApiResultDataNullException()

                            //parsing json
                            val commitmentList = JSONObject(String(resultObj)).getJSONArray("CommitmentList")
                            val commitment = mutableListOf<SupporterCommitment>()
                            // The range 0..length-1 is empty when length is 0, so the loop is
                            // skipped and an empty list goes on like any other: stored, exits
                            // loaded, completion called once.
                            for (index in 0..commitmentList.length() - 1) {
                                val commitmentObj = commitmentList.getJSONObject(index)
                                // Each parsed row is tagged with internalId, which the DAO later
                                // uses to delete and select by supporter.
                                commitment.add(SupporterCommitment.getSupporterCommitmentsResults(internalId, commitmentObj))
                            }

                            //saving data
                            dbHelper?.supporterCommitmentDao()?.setSupporterCommitment(internalId, commitment)

                            //getting exit commitments
                            beneficiaryExitService.getAllBeneficiaryExit(internalId) { exitCommResult ->
                                val exitList = when (exitCommResult) {
                                    is ServiceResponse.Failure -> listOf()
                                    is ServiceResponse.Success -> exitCommResult.result
                                }
                                // A failed exit lookup falls back to an empty list, so
                                // getSponsorshipList then keeps only Active sponsorships.
                                val value = Commitments(commitment, exitList)
                                completion(ServiceResponse.Success(value))
                                // completion runs before resume, so the caller gets the value
                                // before getAll returns.
                                continuation.resume(Unit)
                            }

                        }
                        is ApiResult.Failure -> continuation.resumeWithException(result.error)
                    }
                } catch (e: Exception) {
                    // Rethrown at the suspension point in getAll, where the catch turns it into a
                    // Failure.
                    continuation.resumeWithException(e)
                }
            }
            val url = apiClient.baseUrl + "supporters/$internalId/commitments"
            apiClient.get(url, null, null, callback)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * delivers the cached commitments to [completion] and returns a boolean telling the caller whether fetching from the backend can be skipped
     */
    private suspend fun getAllFromCache(internalId: String, completion: (ServiceResponse<Commitments?>) -> Unit): Pair<Commitments, Boolean> {
        // All rows stored for this supporter, or null when there is no DBHelper.
        val commitments = dbHelper?.supporterCommitmentDao()?.getSupporterCommitment(internalId)
        // Leaves out the blank row that BeneficiaryExitService stores for a refresh with no exits.
        val exitList = dbHelper?.beneficiaryExitDao()?.getAll()?.filter { it.globalId != null } ?: listOf()

        // With cached rows, completion gets them at once. The pair's first value holds an empty
        // list because getAll reads only the second value.
        if (commitments != null && commitments.isNotEmpty()) {
            val commitment = commitments.first()
            val value = Commitments(commitments, exitList)
            completion(ServiceResponse.Success(value))
            // Example: if shouldUpdate returns false for the stored lastUpdated, the second value
            // is true and getAll skips the network.
            return Pair(Commitments(listOf(), exitList), !shouldUpdate(commitment.lastUpdated))
        } else {
            val value = Commitments(listOf(), exitList)
            // Nothing cached means nothing is delivered here, and false forces a fetch.
            return Pair(value, false)
        }
    }

    /**
     * Get all supporter commitments
     */
    suspend fun getAll(internalId: String, completion: (ServiceResponse<Commitments?>) -> Unit) {
        try {
            val cacheResp = getAllFromCache(internalId, completion)
            if (cacheResp.second)
                return

            // When a fetch follows delivered cache data, completion is called twice: once with
            // cached data and once with fresh data.
            callCommitmentService(internalId, completion)
        } catch (e: Exception) {
            // Catches parse errors, ApiResult.Failure errors and DB errors, delivering them as a
            // Failure.
            completion(ServiceResponse.Failure(e))
        }
    }
}
