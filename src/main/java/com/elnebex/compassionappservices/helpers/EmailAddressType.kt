/*
 * Lists the kinds an email address can be classified as.
 */
package com.elnebex.compassionappservices.helpers

enum class EmailAddressType {
    BUSINESS,
    PERSONAL,
    WORK
}
