package com.elnebex.compassion.login

/**
 * Variable to hold the user's username in preferences
 */
const val USERNAME = "username"
