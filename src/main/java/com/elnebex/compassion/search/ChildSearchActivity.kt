package com.elnebex.compassion.search

/**
 * Extra keys for passing global IDs and a sort type.
 */
const val ARG_GLOBAL_IDs = "globalIDs"
const val SORT_TYPE = "sortType"
