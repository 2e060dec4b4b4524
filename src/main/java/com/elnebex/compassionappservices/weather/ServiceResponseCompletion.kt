package com.elnebex.compassionappservices.weather

import com.elnebex.compassionappservices.helpers.ServiceResponse

/**
 * The completion of a service call.
 */
typealias ServiceResponseCompletion<T> = (ServiceResponse<T>) -> Unit

/**
 * A country's name as CountryType spells it, e.g. "Burkina Faso".
 */
typealias CountryFullName = String
