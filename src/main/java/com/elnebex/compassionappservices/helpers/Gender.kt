/*
 * Maps gender words to M, F or UNKNOWN, and compares constants with strings by constant name.
 */
package com.elnebex.compassionappservices.helpers

enum class Gender {
    M, // male
    F, // female
    UNKNOWN; // unknown gender

    companion object {
        /**
         * Only exact matches count, so "MALE" or "boy " give UNKNOWN.
         */
        fun fromString(string: String): Gender {
            return when (string) {
                "Boy", "boy", "Male", "male" -> {
                    M
                }
                "female", "Girl", "girl", "Female" -> {
                    F
                }
                else -> {
                    UNKNOWN
                }
            }
        }
    }

    // Checks whether rhs equals lhs's constant name
    fun equatable(lhs: Gender, rhs: String): Boolean {
        return lhs.name == rhs
    }

    /**
     * The comparison is against the constant name, so nonEquatable(M, "Male") is true, and the
     * receiver is not used.
     */
    fun nonEquatable(lhs: Gender, rhs: String): Boolean {
        return lhs.name != rhs
    }

    fun equatable(lhs: String, rhs: Gender) = rhs.name == lhs

    fun nonEquatable(lhs: String, rhs: Gender) = lhs != rhs.name
}
