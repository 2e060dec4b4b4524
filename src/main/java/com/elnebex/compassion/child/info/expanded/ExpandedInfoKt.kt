@file:JvmName("ExpandedInfoKt")

package com.elnebex.compassion.child.info.expanded

import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Extension function defined for List<String> to return a comma and 'and' separated string from a specified list
 */
fun List<String>.joinListToString(): String =
    if (size == 1) first() else "${subList(0, lastIndex).joinToString(", ")} and ${last()}"

/**
 * Constructs a [android.text.SpannableStringBuilder] from [String] with a [StyleSpan] if [typeface] fields
 * are defined
 */
fun String.toSpannableStringBuilder(
    typeface: Int?,
    startIndex: Int = 0,
    endIndex: Int = 0
) =
    android.text.SpannableStringBuilder(this).apply {
        // With a null typeface no span is set and the indices are ignored.
        typeface?.let {
            // INCLUSIVE_EXCLUSIVE means text inserted at startIndex takes the style, while text
            // inserted at endIndex does not.
            this.setSpan(
                StyleSpan(typeface), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

/**
 * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
 */
internal const val ARG_TITLE = "title"
internal const val ARG_GLYPH = "glyph"
internal const val ARG_BACKGROUND = "background"
internal const val ARG_SUBDETAILS = "subdetails"
