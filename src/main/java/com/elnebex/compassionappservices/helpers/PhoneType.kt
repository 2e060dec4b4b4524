/*
 * Lists the kinds a phone number can be classified as.
 */
package com.elnebex.compassionappservices.helpers

enum class PhoneType {
    HOME,
    BUSINESS,
    MOBILE,
    WORK
}
