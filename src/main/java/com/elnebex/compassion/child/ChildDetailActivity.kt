package com.elnebex.compassion.child

/**
 * Public extra key; every sender and this screen must share this string.
 */
const val CHILD_SELECTION_ID_KEY = "id_key"

private const val ARG_CTA_TO_DISPLAY = "ctaToDisplay"
private const val ARG_SELECTED_GLOBALID = "selectedGlobalID"
private const val ARG_SOURCE = "source"
