/*
 * Derives display values for a Child from its stored fields: a grade phrase, a name, gender and
 * country objects, an age in whole years, and an image URL adjusted for the emulator. Each is a
 * read-only extension property recomputed on every access, so nothing is cached on the entity.
 */
package com.elnebex.compassionappservices.child

import com.elnebex.compassionappservices.coreDataTypes.Country
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.ensureHttps
import org.joda.time.LocalDate
import org.joda.time.Years

val Child.grade: String
    get() {
        // Lowercasing lets "K" and "k" both match, and a null grade level or any value not listed,
        // such as "13", falls to "in school". Each phrase carries its own article or preposition
        // so it reads after "is", as in "is a Junior".
        return when (gradeLevelUsName?.lowercase()) {
            "not enrolled" -> "not enrolled"
            "k" -> "in Kindergarten"
            "1" -> "in 1st Grade"
            "2" -> "in 2nd Grade"
            "3" -> "in 3rd Grade"
            "4" -> "in 4th Grade"
            "5" -> "in 5th Grade"
            "6" -> "in 6th Grade"
            "7" -> "in 7th Grade"
            "8" -> "in 8th Grade"
            "9" -> "a Freshmen"
            "10" -> "a Sophomore"
            "11" -> "a Junior"
            "12" -> "a Senior"
            else -> "in school"
        }
    }

val Child.displayName: String?
  get() {
    // An empty preferred name falls back to firstName just as a null one does.
    return if (preferredName.isNullOrEmpty()) firstName
    else preferredName
  }

val Child.genderObj: Gender
  get() {
    // A null gender is passed to Gender.fromString as an empty string.
    return Gender.fromString(gender ?: "")
  }

val Child.country: Country?
  get() {
    return countryName?.let{ Country(it)}
  }

val Child.age: Int?
  get(){
    return birthDate?.let {
      // Joda counts only completed years up to today's local date, so a child whose tenth birthday
      // is tomorrow gets 9.
      Years.yearsBetween(LocalDate(it), LocalDate()).years
    }
  }

// On the emulator the host machine's localhost is reachable as 10.0.2.2
val Child.childImageUrl: String?
  get() {
    // The match and the replacement both ignore case, and a rewritten local URL skips ensureHttps.
    return if (this.fullBodyImageUrl?.contains("localhost", true) == true) {
      this.fullBodyImageUrl?.replace("localhost", "10.0.2.2", true)
    }
    else {
      this.fullBodyImageUrl?.ensureHttps()
    }
  }
