package com.elnebex.compassion.child

private const val ARG_GLOBAL_ID = "globalID"
private const val ARG_CTA_TO_DISPLAY = "ctaToDisplay"
/**
 * Stored under a different key than the activity's selectedGlobalID argument.
 */
private const val ARG_SELECTED_GLOBAL_ID = "alertSelectedGlobalID"
private const val ARG_IS_PADDED = "isPadded"
private const val ARG_SOURCE = "source"
