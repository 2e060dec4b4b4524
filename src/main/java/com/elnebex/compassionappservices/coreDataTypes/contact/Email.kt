/*
 * Holds an email address with its type and keeps the address only if it passes a length and
 * pattern check. Addresses are compared case-insensitively together with their type.
 */
package com.elnebex.compassionappservices.coreDataTypes.contact

import com.elnebex.compassionappservices.helpers.EmailAddressType

class Email{

    var email: String = ""
    private var emailType: EmailAddressType = EmailAddressType.PERSONAL
    var description: String = ""

    constructor(email:String, emailType: EmailAddressType = EmailAddressType.PERSONAL) {

        this.emailType = emailType

        // An invalid address is stored as an empty string rather than rejected.
        if (this.isValid(email)) {
            this.email = email
        } else {
            this.email = ""
        }

        this.description = this.emailType.ordinal.toString() + ": " + this.email

    }

     fun equatable(lhs: Email, rhs: Email):Boolean {
        return lhs.email.toLowerCase() == rhs.email.toLowerCase() && lhs.emailType == rhs.emailType
    }

     fun isEqual(other: Any?): Boolean {
        return other is Email && equatable(this, other)
    }

    fun isValid(email: String) : Boolean{
        return if (email.toCharArray().size > 60){
            false
        }
        else{
            val eMailRegex = "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+$"
            eMailRegex.toRegex().matches(email)
        }
    }

    fun nonEquatable(lhs: Email, rhs: Email): Boolean {
        return lhs != rhs
    }
}
