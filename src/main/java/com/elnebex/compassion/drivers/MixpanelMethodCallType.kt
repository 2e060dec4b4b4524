/*
 * Names five kinds of Mixpanel call a caller can request.
 */
package com.elnebex.compassion.drivers

enum class MixpanelMethodCallType {
    TRACK,
    REGISTER,
    SET,
    UNION,
    INCREMENT
}
