package com.elnebex.compassionappservices.helpers

/**
 * Where to find different CMS collection/singleton types.
 */
enum class CmsUrlType {
    /**
     * Passed to UsCmsApiClient.getCmsUrl to pick which CMS URL to build.
     */
    IMAGE, PRAYER, GIFT, REGION
}
