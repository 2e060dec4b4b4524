/*
 * Answers questions about the logged-in supporter's giving, such as gift and fund lists, first and
 * last gift dates, gift counts, sponsorship dates and exit records, by passing results to
 * callbacks. Each public query calls the public getCommitments. That method resolves the supporter
 * through AppDrivers.loginDriver, records the supporter's global id for analytics and then fetches
 * Commitments on a dedicated single thread. The result then runs back through nested completions
 * that narrow Commitments to a list, then to a date, count or string. Failure errors are passed on
 * unchanged, except where date and count methods turn them into null.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExit
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.FundCode
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter
import com.elnebex.compassionappservices.supporter.commitments.Commitments
import com.elnebex.compassionappservices.supporter.commitments.SupporterCommitment
import com.elnebex.compassionappservices.supporter.commitments.SupporterCommitmentsService
import com.elnebex.compassionappservices.supporter.offerings.OfferingService
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.comparisons.nullsFirst
import kotlin.comparisons.nullsLast
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate

class SponsorshipDriver(context: Context) {

    /*
    ----------------------------------------------------------------------------------------------------------------
    / private properties
    ----------------------------------------------------------------------------------------------------------------
    */

    private val commitmentsService = SupporterCommitmentsService(context, AppDrivers.queue, CASCDataUpdateFrequency.DAILY)
    /**
     * Commitment fetches run one at a time. runBlocking holds this thread until the launched IO
     * coroutine finishes, meaning until getAll returns, so a second request waits in the queue
     * until then.
     */
    private val commitmentsThread = Executors.newSingleThreadExecutor()
    private val offeringService = OfferingService(context, AppDrivers.queue)

    /*
    ----------------------------------------------------------------------------------------------------------------
    / private methods
    ----------------------------------------------------------------------------------------------------------------
    */

    private fun checkForBirthdayGiftEligibility(childGlobalID: String, completion: (ServiceResponse<Boolean>) -> Unit) {
        // The eligibility service needs the supporter's global id, so the logged-in supporter is
        // resolved first and a lookup failure is passed on as this call's failure.
        AppDrivers.loginDriver.getLoggedInSupporter { supporterResponse ->
            if (supporterResponse is ServiceResponse.Success) {
                offeringService.checkBirthdayIneligibility(supporterResponse.result.globalId, childGlobalID, completion)
            } else if (supporterResponse is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(supporterResponse.error))
            }
        }
    }

    private fun getCommitments(supporter: Supporter, completion: (ServiceResponse<Commitments>) -> Unit) {
        val supporterID = supporter.internalId
        // An empty internal id fails at once on the caller's thread, without queuing any work or
        // calling the service.
        if (supporterID.isEmpty()) {
            completion(ServiceResponse.Failure(Exception("missing internal ID for supporter")))
            return
        }
        commitmentsThread.execute {
            runBlocking {
                launch(Dispatchers.IO) {
                    // The cast lets the non-null completion be handed to getAll, whose callback is
                    // typed for nullable Commitments. The completion runs on whatever thread
                    // getAll invokes it from.
                    commitmentsService.getAll(supporterID, completion as (ServiceResponse<Commitments?>) -> Unit)
                }
            }
        }
    }

    private fun getGifts(fundCode: FundCode?, completion: (ServiceResponse<List<SupporterCommitment>>) -> Unit) {
        // This goes through the public getCommitments, so every gift query repeats the supporter
        // lookup and the analytics id update.
        getCommitments {
            if (it is ServiceResponse.Success) {
                completion(ServiceResponse.Success(it.result.getGiftList(fundCode)))
            } else if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            }
        }
    }

    /**
     * Keeps gifts whose benGlobalId exactly equals the given id. If no gift matches, the result is
     * a Success with an empty list, not a Failure.
     */
    private fun getGifts(childGlobalID: String, fundCode: FundCode?, completion: (ServiceResponse<List<SupporterCommitment>>) -> Unit) {
        getGifts(fundCode) {
            if (it is ServiceResponse.Success) {
                completion(ServiceResponse.Success(it.result.filter { commitment -> commitment.benGlobalId == childGlobalID }))
            } else if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            }
        }
    }

    /*
    ----------------------------------------------------------------------------------------------------------------
    / public methods
    ----------------------------------------------------------------------------------------------------------------
    */

    fun checkForRecurringBirthdayGift(child: Child, completion: (Boolean) -> Unit) {
        // Only Success passes the service's Boolean through. Any other response reports true to
        // the caller.
        checkForBirthdayGiftEligibility(child.globalID) {
            if (it is ServiceResponse.Success) {
                completion(it.result)
            } else {
                completion(true)
            }
        }
    }

    fun getCommitments(completion: (ServiceResponse<Commitments>) -> Unit) {
        AppDrivers.loginDriver.getLoggedInSupporter {
            if (it is ServiceResponse.Success) {
                // This is set on every successful commitments request, before the fetch itself, so
                // it updates even if the fetch later fails.
                AppDrivers.analyticsDriver.loggedInSupporterGlobalId = it.result.globalId
                getCommitments(it.result, completion)
            } else if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            }
        }
    }

    fun getExitedBeneficiary(completion: (ServiceResponse<List<BeneficiaryExit>>) -> Unit) {
        // The completion is called only in the Success and Failure branches.
        getCommitments {
            if (it is ServiceResponse.Success) {
                completion(ServiceResponse.Success(it.result.getExitList()))
            }
            else if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            }
        }
    }

    /**
     * nullsLast puts null start dates after real ones, so firstOrNull picks the earliest real
     * date. For example, [null, March 5, January 2] sorts to [January 2, March 5, null] and gives
     * January 2. The result is null only when there are no gifts or every start date is null.
     */
    fun getFirstGivenGiftDate(childGlobalID: String, fundCode: FundCode? = null, completion: (DateTime?) -> Unit) {
        getGifts(childGlobalID, fundCode) {
            if (it is ServiceResponse.Success) {
                val date = it.result
                        .map { commitment -> commitment.startDate }
                        .sortedWith(nullsLast()).firstOrNull()
                completion(if (date != null) DateTime(date) else null)
            } else if (it is ServiceResponse.Failure) {
                completion(null)
            }
        }
    }

    fun getFunds(fundCode: FundCode? = null, completion: (ServiceResponse<List<SupporterCommitment>>) -> Unit) {
        // A null fundCode, the default, is handed straight to getFundList.
        getCommitments {
            if (it is ServiceResponse.Success) {
                completion(ServiceResponse.Success(it.result.getFundList(fundCode)))
            } else if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            }
        }
    }

    /**
     * Counts a gift if its start date is strictly after midnight at the start of this day one year
     * ago. It also counts a gift whose frequency is "annually" and whose status is "active", both
     * compared without regard to case, however old the gift is. An annual active gift started
     * three years ago counts, while a monthly gift started just before the cutoff does not.
     * Failure yields null, which is distinct from a count of 0.
     */
    fun getGiftsGivenPastYear(childGlobalID: String, fundCode: FundCode? = null, completion: (Int?) -> Unit) {
        getGifts(childGlobalID, fundCode) {
            if (it is ServiceResponse.Success) {
                val now = DateTime()
                val pastYear = now.minusYears(1).withTimeAtStartOfDay().toDate()
                completion(it.result.filter { commitment ->
                    (commitment.startDate?.after(pastYear) ?: false) ||
                    (commitment.frequency?.lowercase(Locale.getDefault()) == "annually" &&
                            commitment.commitmentStatus?.lowercase(Locale.getDefault()) == "active")
                }.size)
            } else if (it is ServiceResponse.Failure) {
                completion(null)
            }
        }
    }

    fun getLastGivenFundDate(fundCode: FundCode? = null, completion: (DateTime?) -> Unit) {
        getFunds(fundCode) {
            if (it is ServiceResponse.Success) {
                // Null start dates are dropped before taking the maximum. With no dates left,
                // maxOrNull returns null.
                val date = it.result.mapNotNull { commitment -> commitment.startDate }.maxOrNull()
                completion(if (date != null) DateTime(date) else null)
            } else if (it is ServiceResponse.Failure) {
                completion(null)
            }
        }
    }

    fun getLastGivenGiftDate(childGlobalID: String, fundCode: FundCode? = null, completion: (DateTime?) -> Unit) {
        getGifts(childGlobalID, fundCode) {
            if (it is ServiceResponse.Success) {
                // nullsFirst moves null dates to the front, so lastOrNull returns the latest real
                // date. The result is null only for an empty list or when every date is null.
                val date = it.result
                        .map { commitment -> commitment.startDate }
                        .sortedWith(nullsFirst()).lastOrNull()
                completion(if (date != null) DateTime(date) else null)
            } else if (it is ServiceResponse.Failure) {
                completion(null)
            }
        }
    }

    fun getSponsorshipDurationDescription(globalId: String, completion: (ServiceResponse<String>) -> Unit) {
        getSponsorships {
            if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            } else if (it is ServiceResponse.Success) {
                // find returns the first sponsorship with this beneficiary id, so any later
                // duplicates are ignored.
                val commitment = it.result.find { sponsorship -> sponsorship.benGlobalId == globalId }
                // A match without a start date is a Failure here. getSponsorshipStartDate instead
                // reports "---" as a Success in that case.
                if (commitment != null && commitment.startDate == null) {
                    completion(ServiceResponse.Failure(Exception("Matching sponsorship has no start date.")))
                } else if (commitment != null) {
                    // The span runs from the start date to today's local date. TimeHelper turns it
                    // into text using the AUTO unit.
                    completion(ServiceResponse.Success(TimeHelper.duration(LocalDate(commitment.startDate),
                            LocalDate.now(), TimeHelper.TimeUnit.AUTO)))
                } else {
                    completion(ServiceResponse.Failure(Exception("Couldn't find matching sponsorship.")))
                }
            }
        }
    }

    fun getSponsorshipStartDate(globalId: String, completion: (ServiceResponse<String>) -> Unit) {
        getSponsorships {
            if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            } else if (it is ServiceResponse.Success) {
                val commitment = it.result.find { sponsorship -> sponsorship.benGlobalId == globalId }
                if (commitment != null) {
                    // The pattern is fixed month/day/year with US symbols, whatever the device
                    // locale. SimpleDateFormat formats in the JVM's default time zone.
                    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    val startDate = if (commitment.startDate != null) dateFormat.format(commitment.startDate) else "---"
                    completion(ServiceResponse.Success(startDate))
                } else {
                    completion(ServiceResponse.Failure(Exception("Couldn't find matching sponsorship.")))
                }
            }
        }
    }

    fun getSponsorships(completion: (ServiceResponse<List<SupporterCommitment>>) -> Unit) {
        getCommitments {
            if (it is ServiceResponse.Success) {
                val allSponsorships = it.result.getSponsorshipList()
                // A negative limit means unlimited. For example, with -1 and 5 sponsorships, min
                // gives -1, but unlimited is true, so all 5 are returned and the slice is skipped.
                val maxSponsorships = -1
                val unlimited = maxSponsorships < 0
                val numSponsorships = min(maxSponsorships, allSponsorships.size)
                // If the limit were 2 with 5 sponsorships, numSponsorships would be 2 and
                // slice(0..1) would keep the first two. If the limit is at least the list size,
                // the whole list is returned.
                completion(ServiceResponse.Success(if (unlimited || (numSponsorships == allSponsorships.size)) allSponsorships else allSponsorships.slice(0..(numSponsorships-1))))
            } else if (it is ServiceResponse.Failure) {
                completion(ServiceResponse.Failure(it.error))
            }
        }
    }

}
