// Stand-in for Firebase Performance (com.google.firebase:firebase-perf): only the member the app calls.
// It measures nothing and hands the connection back as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
