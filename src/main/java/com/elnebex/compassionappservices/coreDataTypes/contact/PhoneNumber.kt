/*
 * Holds a phone number with its type and keeps the number only when it matches a ten-digit
 * pattern. The constructor validates first and then builds description from the type and whatever
 * number was kept. equatable compares both number and type, and formattedPhone separately formats
 * raw input for display.
 */
package com.elnebex.compassionappservices.coreDataTypes.contact

import com.elnebex.compassionappservices.helpers.PhoneType

class PhoneNumber{
    var phoneNumber: String? = null
    var phoneType: PhoneType? = PhoneType.MOBILE
    var description: String = ""

    constructor(phoneNumber : String?, phoneType: PhoneType? = PhoneType.MOBILE)
    {
        this.phoneType = phoneType

        // Null or invalid input leaves phoneNumber null, and description then ends in "null".
        if(this.isPhoneValid(phoneNumber)) {
            this.phoneNumber = phoneNumber
        }
        else {
            this.phoneNumber = null
        }

        this.description = this.phoneType.toString() + ": " + this.phoneNumber
    }

    private fun isPhoneValid(phoneNumber: String?): Boolean {
        if (phoneNumber == null) return false
        // Allows optional parentheses and dashes around 3-3-4 digits, so "(555)123-4567" passes
        // but "555 123 4567" fails because of its spaces.
        return phoneNumber.matches("^\\(*\\d{3}\\)*-*\\d{3}-*\\d{4}\$".toRegex())
    }

    fun equatable(lhs:PhoneNumber, rhs:PhoneNumber
    ):Boolean{
        val lhsNumber = lhs.phoneNumber?.toLowerCase()
        val rhsNumber = rhs.phoneNumber?.toLowerCase()
        return lhsNumber == rhsNumber && lhs.phoneType == rhs.phoneType
    }

     fun isEqual(other: Any?): Boolean {
        return other is PhoneNumber && equatable(this, other)
    }

    fun nonEquatable(lhs: PhoneNumber, rhs: PhoneNumber): Boolean {
        return lhs !== rhs
    }

    // Formats up to ten digits as "(123) 456-7890"
    fun formattedPhone(phoneNumber: String): String {
        var mutableNumber = phoneNumber
        mutableNumber = mutableNumber.replace("-", "")
        mutableNumber = mutableNumber.replace(" ", "")
        mutableNumber = mutableNumber.replace("(", "")
        mutableNumber = mutableNumber.replace(")", "")

        // Splitting on any non-digit and rejoining drops every remaining non-digit character.
        mutableNumber = "[^0-9]".toRegex().split(mutableNumber).joinToString ("")

        if (mutableNumber.toCharArray().size > 10)
            mutableNumber = mutableNumber.substring(0, 10)

        // The dash goes in before the parenthesis so that indexes 6 and 3 still count raw digits.
        // "5551234567" becomes "555123-4567", then "(555) 123-4567", and "5551" gives "(555) 1".
        // Empty input stays empty.
        if (mutableNumber.toCharArray().size > 6)
            mutableNumber = mutableNumber.substring(0, 6) + "-" + mutableNumber.substring(6)

        if (mutableNumber.toCharArray().size > 3)
            mutableNumber = mutableNumber.substring(0, 3) + ") " + mutableNumber.substring(3)

        if (mutableNumber.toCharArray().isNotEmpty())
            mutableNumber = "(" + mutableNumber

        return mutableNumber
    }
}
