/*
 * Fetches the logged-in supporter's communications and works out letter-writing dates from them.
 * Each public call first resolves the supporter through AppDrivers.loginDriver. It then passes the
 * supporter's internalId to a CommunicationService built on AppDrivers.queue. A failed login is
 * passed on as a Failure carrying the same error. getLastWrittenDate tries the child record first,
 * then the communications list, then the remote service, and along the way records per-child
 * letter counts and a session counter that the getters expose.
 */
package com.elnebex.compassion.drivers

import android.content.Context

import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.LastWrittenFlag
import com.elnebex.compassionappservices.communications.Communication
import com.elnebex.compassionappservices.communications.CommunicationService
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.DateTime
import org.joda.time.Days

class CommunicationsDriver (context: Context) {
    private val communicationsService = CommunicationService(context, AppDrivers.queue)
    /**
     * Maps a beneficiary global id to the number of dated communications last counted for it;
     * written only on the UI thread inside getLastWrittenDate.
     */
    private val letterWrittenMap = HashMap<String, Int>()
    /**
     * Goes up by one each time the background first-written lookup in getLastWrittenDate
     * completes, whether or not it found a date; callers can reset it through the setter.
     */
    private var letterWrittenSessionCount = 0

    private fun getCommunications(
            supporter: Supporter,
            beneficiaryGlobalId: String?,
            completion: (ServiceResponse<List<Communication>>) -> Unit) {
        communicationsService.getCommunications(supporter.internalId, beneficiaryGlobalId, completion)
    }

    private fun getCommunicationsFromService(
            supporter: Supporter,
            beneficiaryGlobalId: String,
            completion: (ServiceResponse<List<Communication>>) -> Unit) {
        communicationsService.getFromService(supporter.internalId, beneficiaryGlobalId, completion)
    }

    /**
     * Gives the oldest createdDate. Entries without a date are dropped and the rest are sorted
     * newest first, so last() is the earliest. Completes with null on failure or when no dated
     * entry exists.
     */
    internal fun getFirstWrittenDate(beneficiaryGlobalId: String, completion: (DateTime?) -> Unit) {
        getCommunications(beneficiaryGlobalId) { communicationsResponse ->
            when (communicationsResponse) {
                is ServiceResponse.Success -> {
                    val sorted = communicationsResponse.result.asSequence()
                            .filter { comm -> comm.createdDate != null}
                            .map {it.createdDate}
                            .sortedByDescending { it }
                    if (sorted.count() > 0) {
                        val firstWritten = sorted.last()
                        if (firstWritten != null) {
                            completion(firstWritten)
                            // Leaves the callback so the null completion below is not also called.
                            return@getCommunications
                        }
                    }
                    completion(null)
                }
                is ServiceResponse.Failure -> {
                    completion(null)
                }
            }
        }
    }

    //public Driver
    fun getCommunications(beneficiaryGlobalId: String? = null,
                          completion: (ServiceResponse<List<Communication>>) -> Unit) {
        // A null beneficiaryGlobalId, the default, is handed to the service unchanged; the private
        // overload is chosen by its Supporter argument.
        AppDrivers.loginDriver.getLoggedInSupporter { userResponse ->
            when (userResponse) {
                is ServiceResponse.Success -> {
                    getCommunications(userResponse.result, beneficiaryGlobalId, completion)
                }
                is ServiceResponse.Failure -> {
                    completion(ServiceResponse.Failure(userResponse.error))
                }
            }
        }
    }

    fun getCommunicationsFromService(beneficiaryGlobalId: String,
                          completion: (ServiceResponse<List<Communication>>) -> Unit) {
        AppDrivers.loginDriver.getLoggedInSupporter { userResponse ->
            when (userResponse) {
                is ServiceResponse.Success -> {
                    getCommunicationsFromService(userResponse.result, beneficiaryGlobalId, completion)
                }
                is ServiceResponse.Failure -> {
                    completion(ServiceResponse.Failure(userResponse.error))
                }
            }
        }
    }

    /**
     * Completes with the whole days since the newest letter, with
     * LastWrittenFlag.NO_COMMUNICATIONS.num when the service has no dated letters, or with null
     * when a communications lookup fails.
     */
    fun getLastWrittenDate(beneficiaryGlobalId: String, completion: (Int?) -> Unit) {
        val driver = this

        //get from child object
        AppDrivers.childDriver.getChild(beneficiaryGlobalId) { childResponse ->
            when (childResponse) {
                is ServiceResponse.Success -> {
                    val lastWritten = childResponse.result.lastWrittenDay
                    // Any value other than the DEFAULT flag is taken as already known. A failed
                    // child lookup or a DEFAULT value falls through to the communications list
                    // below.
                    if (lastWritten != LastWrittenFlag.DEFAULT.num) {
                        completion(lastWritten)
                        // Leaves the getChild callback so the list lookup below is skipped.
                        return@getChild
                    }
                }
                else -> {}
            }

            //get from list of communications
            driver.getCommunications(beneficiaryGlobalId) { communicationsResponse ->
                when (communicationsResponse) {
                    is ServiceResponse.Success -> {
                        val sorted = communicationsResponse.result.asSequence()
                                .mapNotNull { comm -> comm.createdDate }
                                .sortedByDescending { date -> date }
                        if (sorted.count() > 0) {
                            val newestWritten = sorted.first()
                            val today = DateTime()
                            // Days.daysBetween counts whole days, so a letter created 3 days and
                            // 20 hours ago gives 3.
                            val days = Days.daysBetween(newestWritten, today)

                            // This bookkeeping runs in the background and is not awaited, so
                            // completion below can fire before the map or the counter changes.
                            driver.doAsync {
                                val count = sorted.count()
                                uiThread { letterWrittenMap[beneficiaryGlobalId] = count }
                                // The first-written date itself is ignored; only its arrival
                                // raises the session counter.
                                getFirstWrittenDate(beneficiaryGlobalId) {
                                    uiThread { letterWrittenSessionCount += 1 }
                                }
                            }

                            completion(days.days)
                        } else {
                            //get from service
                            driver.getCommunicationsFromService(beneficiaryGlobalId) { serviceResponse ->
                                when (serviceResponse) {
                                    is ServiceResponse.Success -> {
                                        // Reached only when the list above had no dated entries.
                                        // It repeats the same newest-first day count on the
                                        // service result but does not update the map or the
                                        // counter.
                                        val serviceSorted = serviceResponse.result.asSequence()
                                                .mapNotNull { comm -> comm.createdDate }
                                                .sortedByDescending { date -> date }

                                        if (serviceSorted.count() > 0) {
                                            val newestWritten = serviceSorted.first()
                                            val today = DateTime()
                                            val days = Days.daysBetween(newestWritten, today)
                                            completion(days.days)
                                            return@getCommunicationsFromService
                                        }
                                        // no dated communications found
                                        completion(LastWrittenFlag.NO_COMMUNICATIONS.num)
                                    }
                                    is ServiceResponse.Failure -> {
                                        completion(null)
                                    }
                                }
                            }
                        }
                    }
                    is ServiceResponse.Failure -> {
                        // A failed list lookup ends with null without trying the service.
                        completion(null)
                    }
                }
            }

        }
    }

    /**
     * Returns the same map instance, so a caller's changes alter the driver's own state.
     */
    fun getLetterWrittenMap(): HashMap<String, Int> = letterWrittenMap
    fun getLetterWrittenSessionCount(): Int = letterWrittenSessionCount

    fun setLetterWrittenSessionCount(letterWrittenSessionCount: Int) {
        this.letterWrittenSessionCount = letterWrittenSessionCount
    }
}
