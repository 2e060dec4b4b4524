package com.elnebex.compassionappservices.helpers

/**
 * A return type that bubbles up error handling for APIs that would otherwise throw an exception
 * to the client to handle.
 */
sealed class ServiceResponse<T> {
    class Success<T>(val result: T) : ServiceResponse<T>()
    /**
     * Carries the exception instead of throwing it.
     */
    class Failure<T>(val error: Exception) : ServiceResponse<T>()
}
