package com.elnebex.compassion.child.info.compact

/**
 * These keys link the values written in newInstance to those read in onCreate.
 */
private const val ARG_GLYPH = "glyph"
private const val ARG_TITLE = "title"
private const val ARG_DESC = "desc"
private const val ARG_BACKGROUND = "background"
