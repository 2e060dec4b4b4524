// Stands in for Amplify's user attribute key (com.amplifyframework.auth.AuthUserAttributeKey): the
// standard keys AuthService reads and custom ones; two keys are equal when their names are.
package com.amplifyframework.auth

class AuthUserAttributeKey private constructor(val keyString: String) {
    override fun equals(other: Any?): Boolean = other is AuthUserAttributeKey && other.keyString == keyString

    override fun hashCode(): Int = keyString.hashCode()

    override fun toString(): String = "AuthUserAttributeKey {attributeKey=$keyString}"

    companion object {
        private const val CUSTOM_PREFIX = "custom:"

        @JvmStatic
        fun name() = AuthUserAttributeKey("name")

        @JvmStatic
        fun email() = AuthUserAttributeKey("email")

        /** A custom attribute: the "custom:" prefix is added when the key lacks it. */
        @JvmStatic
        fun custom(key: String) =
            AuthUserAttributeKey(if (key.startsWith(CUSTOM_PREFIX)) key else CUSTOM_PREFIX + key)

        /** The key for an attribute name as the sign-in service gives it. */
        internal fun of(keyString: String) = AuthUserAttributeKey(keyString)
    }
}
