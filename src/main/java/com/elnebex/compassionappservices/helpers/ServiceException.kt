/*
 * Service errors, sealed so a when over them can be exhaustive.
 */
package com.elnebex.compassionappservices.helpers

sealed class ServiceException : Exception() {
    class InvalidStateException : ServiceException()
}
