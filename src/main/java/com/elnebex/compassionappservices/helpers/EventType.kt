/*
 * Names the two kinds of event: PACKET and T2S.
 */
package com.elnebex.compassionappservices.helpers

enum class EventType {
    PACKET,
    T2S
}
