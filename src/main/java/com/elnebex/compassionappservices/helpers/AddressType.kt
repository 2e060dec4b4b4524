/*
 * Lists the three kinds of address a record can be tagged with.
 */
package com.elnebex.compassionappservices.helpers

enum class AddressType {
    MAILING,
    BILLING,
    PHYSICAL
}
