/*
 * Declares two private string keys, one for global IDs, one for an index.
 */
package com.elnebex.compassion.map

private const val ARG_GLOBAL_IDs = "globalIDs"
private const val ARG_INDEX = "index"
