/*
 * Pairs two named flags with fixed negative numbers held in num.
 */
package com.elnebex.compassionappservices.child

enum class LastWrittenFlag(var num: Int) {
  DEFAULT(-2),
  NO_COMMUNICATIONS(-1)
}
