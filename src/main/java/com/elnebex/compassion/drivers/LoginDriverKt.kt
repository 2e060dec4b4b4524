/*
 * Holds the preferences key under which LoginDriver stores and reads the encoded username.
 */
@file:JvmName("LoginDriverKt")

package com.elnebex.compassion.drivers

const val USERNAME = "username"
