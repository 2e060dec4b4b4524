package com.elnebex.compassionappservices.child.availability

import com.elnebex.compassionappservices.coreDataTypes.Country
import com.elnebex.compassionappservices.helpers.Gender

val Availability.genderObj: Gender
  get() {
    return Gender.fromString(gender ?: "")
  }

val Availability.displayName: String?
  get() {
    // An empty preferred name falls back to firstName, as it does for Child.
    return if (preferredName.isNullOrEmpty()) firstName
    else preferredName
  }

val Availability.country: Country?
  get() {
    // The country comes from the church partner's country, not a countryName field as on Child.
    return churchPartnerCountry?.let{ Country(it)}
  }
