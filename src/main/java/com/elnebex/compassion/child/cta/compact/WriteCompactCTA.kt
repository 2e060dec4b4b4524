/*
 * Builds the compact write call-to-action for a child and hands it to completion instead of
 * returning it, once its text is known. It first loads the supporter's sponsorships to find this
 * child's commitment. If writing is allowed, it then asks the communications driver how many days
 * ago the last letter was sent. The CTA's texts are set from that answer before completion runs,
 * so callers receive it already labelled.
 */
package com.elnebex.compassion.child.cta.compact

import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.WriteExpandedCTA
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.LastWrittenFlag
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.commitments.SupporterCommitment

object WriteCompactCTA {

    val expanded = WriteExpandedCTA

    fun instance(child: Child, shouldExpand: Boolean = false, selectedGlobalId: String? = null, completion: (CompactCTA) -> Unit) {
        val compactCTA = CompactCTA.newInstance(R.drawable.glyph_pencil, "WRITE", null, null, R.drawable.gradient_linear_blue, WriteExpandedCTA, child, 0, shouldExpand, selectedGlobalId)

        // Completion is invoked only from the Success branch, so a Failure response means the
        // caller never receives a CTA.
        AppDrivers.sponsorshipDriver.getSponsorships { result: ServiceResponse<List<SupporterCommitment>> ->

            if (result is ServiceResponse.Success) {
                // When no commitment matches this child the result is null, and the check below
                // treats that as a correspondent.
                val commitment = result.result.firstOrNull { it.benGlobalId == child.globalID }
                // Writing is allowed unless the commitment explicitly marks the supporter as non-correspondent (0)
                if ((commitment?.isCorrespondent ?: 1) != 0) {
                    AppDrivers.communicationsDriver.getLastWrittenDate(child.globalID) { daysAgo ->
                        val texts = if (daysAgo == null || daysAgo == LastWrittenFlag.NO_COMMUNICATIONS.num) {
                            "Write your first letter!" to "Write a letter >" to "Write a letter"
                        } else {
                            "You last sent a letter $daysAgo days ago" to "Write a letter & see past ones >" to "Write a letter & see past ones"
                        }
                        // The texts value nests as ((headline, link label), plain label) and is
                        // read back as first.first, first.second and second. A null daysAgo or the
                        // NO_COMMUNICATIONS flag picks the first-letter wording. Otherwise,
                        // daysAgo 12 gives "You last sent a letter 12 days ago".
                        compactCTA.setText(texts.first.first, texts.first.second, texts.second)
                        completion(compactCTA)
                    }
                } else {
                    compactCTA.setText("Writing Not Available", "")
                    completion(compactCTA)
                }
            } else if (result is ServiceResponse.Failure) {
                // failures are ignored
            }

        }
    }
}
