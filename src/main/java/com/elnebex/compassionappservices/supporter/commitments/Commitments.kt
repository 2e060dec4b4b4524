package com.elnebex.compassionappservices.supporter.commitments

import com.elnebex.compassionappservices.beneficiaryExit.BeneficiaryExit
import com.elnebex.compassionappservices.helpers.FundCode
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDateTime

/**
 * Holds one supporter's commitments and beneficiary exits. The getters below only filter these
 * lists and never change them.
 */
class Commitments(private val commitmentList: List<SupporterCommitment>, private val exitCommitmentList: List<BeneficiaryExit>) {

    /**
     * get full list of commitments
     */
    fun getCompleteList(): List<SupporterCommitment> {
        return commitmentList
    }

    fun getExitList(): List<BeneficiaryExit> {
        return exitCommitmentList
    }

    /**
     * get list of Funds from the complete commitment list
     * @param fundCode pass only if need specific fund based on given [fundCode]
     */
    fun getFundList(fundCode: FundCode? = null): List<SupporterCommitment> {
        val funds = ArrayList<SupporterCommitment>()
        commitmentList.forEach {
            if (it.program == "Funds") {
                // If fundCode or its code is null or blank, every "Funds" commitment is kept.
                // Otherwise only those whose fund code, lowercased with the default locale, equals
                // fundCode.code as given.
                if (!fundCode?.code.isNullOrBlank()) {
                    //looking for fund based on [fundCode]

                    val currentFundCode = it.fundCode ?: return@forEach   //if null, continue
                    if (currentFundCode.lowercase(Locale.getDefault()) == fundCode?.code)
                        funds.add(it)
                } else
                    funds.add(it)
            }
        }
        return funds
    }

    /**
     * get list of Gifts from the complete commitment list
     * @param fundCode pass only if need specific gift based on given [fundCode]
     */
    fun getGiftList(fundCode: FundCode? = null): List<SupporterCommitment> {
        // Uses the same matching as getFundList but for "Gifts". Returning null drops the item
        // from the result.
        return commitmentList.mapNotNull {
            if (it.program == "Gifts") {
                if (!fundCode?.code.isNullOrBlank()) {
                    //looking for gift based on [fundCode]

                    val currentFundCode = it.fundCode ?: return@mapNotNull null   //if null, continue
                    if (currentFundCode.lowercase(Locale.getDefault()) == fundCode?.code)
                        return@mapNotNull it
                } else
                    return@mapNotNull it
            }
            return@mapNotNull null
        }
    }

    /**
     * list of sponsorship commitments (CDSP or Living Sponsorship) that are active
     * or whose beneficiary exited within the last 40 days
     */
    fun getSponsorshipList(): List<SupporterCommitment> {
        //global ids of beneficiaries that exited within the last 40 days
        val exitedInLast40DaysGlobalIds =
            exitCommitmentList.filter { Days.daysBetween(LocalDateTime(it.effectiveDate), LocalDateTime.now()).days <= 40 }
                .mapNotNull { it.globalId }
        // Only "CDSP" or "Living Sponsorship" commitments qualify. They are kept if Active, or if
        // benGlobalId belongs to an exit at most 40 whole days ago. For example, an exit 40 days
        // ago is kept and one 41 days ago is not.
        val commitmentsToGet = commitments@{ commitment: SupporterCommitment ->
            // only sponsorship programs are included
            if (commitment.program != "CDSP" && commitment.program != "Living Sponsorship") return@commitments false
            //if active commitment, include it
            //or if it exit within 40 days
            if (commitment.commitmentStatus == "Active" || commitment.benGlobalId in exitedInLast40DaysGlobalIds) return@commitments true

            return@commitments false
        }
        return commitmentList.filter(commitmentsToGet)
    }
}
