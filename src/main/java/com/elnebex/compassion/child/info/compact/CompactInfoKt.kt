/*
 * Bundle keys that newInstance writes and onCreate reads back in CompactInfo.
 */
package com.elnebex.compassion.child.info.compact

internal const val ARG_GLYPH = "glyph"
internal const val ARG_TITLE = "title"
internal const val ARG_DESC = "desc"
internal const val ARG_BACKGROUND = "background"
