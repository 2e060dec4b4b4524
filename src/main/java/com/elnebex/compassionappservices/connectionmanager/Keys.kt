/*
 * Holds one API key with its version and request-timing values.
 */
package com.elnebex.compassionappservices.connectionmanager

data class Keys(
    var APIkey: String, var version: Int, var minSecondsBetweenRequests: Double, var lastRequestedTime: Long
)
