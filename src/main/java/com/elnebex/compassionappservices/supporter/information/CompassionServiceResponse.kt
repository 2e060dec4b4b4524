package com.elnebex.compassionappservices.supporter.information

import com.elnebex.compassionappservices.helpers.ServiceResponse

/**
 * The completion of a service call.
 */
typealias CompassionServiceResponse<T> = (ServiceResponse<T>) -> Unit
