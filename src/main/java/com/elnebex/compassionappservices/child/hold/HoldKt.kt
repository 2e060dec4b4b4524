@file:JvmName("HoldKt")

package com.elnebex.compassionappservices.child.hold

// 60 hours
val defaultHoldDuration = 60 * 60 * 60
