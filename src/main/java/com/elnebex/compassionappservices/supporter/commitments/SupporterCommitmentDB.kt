package com.elnebex.compassionappservices.supporter.commitments

import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * returns age in years if [SupporterCommitment.birthdate] is set
 * null otherwise
 */
val SupporterCommitment.age: Int?
    get() {
        if (birthdate == null) return null
        // yearsBetween counts only completed years, so a birthdate ten and a half years ago gives
        // 10.
        return Years.yearsBetween(LocalDate(birthdate!!), LocalDate()).years
    }
