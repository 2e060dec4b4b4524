/*
 * Fund kinds, each paired with a short code string.
 */
package com.elnebex.compassionappservices.helpers

enum class FundCode(val code: String) {
    CHRISTMAS("cf"),
    BIRTHDAY("bg"),
    FAMILY("fg"),
    UNKNOWN("")
}
