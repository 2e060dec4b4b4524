/*
 * Holds one prayer entry decoded from the prayers JSON list. It is Parcelable so instances can be
 * passed between Android components in bundles.
 */
package com.elnebex.compassionappservices.prayer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonPrayer(
        var uuid: String,
        val countries: List<String>,
        var title: String = "Say a prayer for [childname]",
        var prayer: String,
        val isUrgent: Boolean,
        val lastUpdated: String
) : Parcelable
