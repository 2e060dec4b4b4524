/*
 * A sealed family of API failure cases, so a when over ApiException can be exhaustive without an
 * else branch.
 */
package com.elnebex.compassionappservices.helpers

sealed class ApiException : Exception() {
    class BearerTokenManagerNullException : ApiException()
    class EmptyArrayException : ApiException()
    class JsonDataNullException : ApiException()
    class ApiResultDataNullException : ApiException()
}
