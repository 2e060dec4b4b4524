/*
 * Enumerates the four build configurations, from LOCAL to PRODUCTION.
 */
package com.elnebex.compassionappservices.helpers

enum class CASCBuildConfiguration {
    LOCAL,
    DEVINT,
    STAGING,
    PRODUCTION
}
