/*
 * Bundle keys shared by CompactCTA's newInstance and its argument reads, so both sides use the
 * same names.
 */
@file:JvmName("CompactCTAKt")

package com.elnebex.compassion.child.cta.compact

// Argument names
internal const val ARG_GLYPH = "glyph"
internal const val ARG_TITLE = "title"
internal const val ARG_TEXT = "text"
internal const val ARG_TEXT_ADA = "textADA"
internal const val ARG_CTA = "cta"
internal const val ARG_BACKGROUND = "background"
internal const val ARG_CHILD = "child"
internal const val ARG_TYPE = "type"
internal const val ARG_INDEX = "index"
internal const val ARG_DISPLAY_CTA = "shouldExpand"
/**
 * Written only together with ARG_DISPLAY_CTA, when expansion is requested.
 */
internal const val ARG_SELECTED_GLOBAL_ID = "alertSelectedGlobalID"
