/*
 * The four HTTP methods a request can be sent with.
 */
package com.elnebex.compassionappservices.helpers

enum class ConnectionMode {
    GET,
    POST,
    PUT,
    DELETE
}
