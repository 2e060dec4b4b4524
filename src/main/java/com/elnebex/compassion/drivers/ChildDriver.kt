/*
 * Resolves the children a supporter sponsors. getChildren first fetches the supporter's
 * commitments, then runs commitmentsToChildren on childThread inside a blocking coroutine. That
 * method asks ChildService for each beneficiary one at a time and reports the gathered list in a
 * single callback. Each lookup's answer is handled on its own single-thread executor, so the
 * result list and answer counter change on one thread only. Empty input ends early with an empty
 * success.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.ChildService
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.commitments.SupporterCommitment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ChildDriver(context: Context) {
    private val childService = ChildService(
        context,
        AppDrivers.queue,
        CASCDataUpdateFrequency.DAILY)

    internal val childThread : ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * True once every awaited lookup has answered, e.g. a count of 3 against a size of 3; callers
     * report the list only at that point.
     */
    private fun isDone(count: Int, size: Int): Boolean {
        return count == size
    }

    /**
     * Takes a list of commitments and retrieves information
     * on children for all commitments that have a beneficiary id.
     */
    internal suspend fun commitmentsToChildren(
        commitments: List<SupporterCommitment>,
        function: (List<Child>) -> Unit)
    {
        // Commitments without a beneficiary id are dropped, so the size of active, not of
        // commitments, is the number of answers awaited.
        val active = commitments.filter { it.benGlobalId != null }
        var result : List<Child> = listOf()
        if (active.isEmpty()) {
            function(result)
            return
        }
        var ticks = 0
        // A failure adds nothing to result but still counts a tick, so function still runs once
        // every lookup has answered; with 2 of 3 failing it gets a one-child list.
        val childCallback = { response: ServiceResponse<Child> ->
            when (response) {
                is ServiceResponse.Success -> {
                    result = result.plus(response.result)
                    ticks++
                    if (isDone(ticks, active.size)) function(result)
                }
                is ServiceResponse.Failure -> {
                    ticks++
                    if (isDone(ticks, active.size)) function(result)
                }
            }
        }
        val callbackThread = Executors.newSingleThreadExecutor()
        for (item in active) {
            item.benGlobalId?.let {
                // Suspends until the answer has been handled on callbackThread, so lookups run one
                // at a time in list order.
                suspendCoroutine<Unit> { cont ->
                    getChild(it) { childResponse ->
                        // A stale cached child is answered again from the network, which can come
                        // after the loop has ended and the executor is shut down.
                        try {
                            callbackThread.submit {
                                childCallback(childResponse)
                                cont.resume(Unit)
                            }
                        } catch (e: RejectedExecutionException) {}
                    }
                }
            }
        }
        // Each loop pass has already waited for its first answer, so shutting down here drops no
        // first answer.
        callbackThread.shutdown()
    }

    /**
     * Get the information on a child with a particular
     * global id.
     */
    public fun getChild(globalID: String, completion: (ServiceResponse<Child>) -> Unit)
    {
        this.childService.getChild(globalID, completion)
    }

    /**
     * Gets all the children the user supports.
     */
    public fun getChildren(completion: (ServiceResponse<List<Child>>) -> Unit)
    {
        val self = this
        AppDrivers.sponsorshipDriver.getSponsorships { commitments ->
            when(commitments) {
                is ServiceResponse.Success -> {
                    val sponsored = commitments.result
                    if (sponsored.isEmpty()) {
                        completion(ServiceResponse.Success(listOf()))
                        return@getSponsorships
                    }
                    // commitmentsToChildren suspends, so it is run on childThread inside
                    // runBlocking rather than directly in the sponsorship callback.
                    self.childThread.execute {
                        runBlocking {
                            launch(Dispatchers.IO) {
                                self.commitmentsToChildren(sponsored) {
                                    completion(ServiceResponse.Success(it))
                                }
                            }
                        }
                    }
                }
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(commitments.error))
            }
        }
    }
}
