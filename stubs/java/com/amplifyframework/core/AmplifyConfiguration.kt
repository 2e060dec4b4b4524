// Stands in for Amplify's configuration (com.amplifyframework.core.AmplifyConfiguration), which the
// sign-in stand-in needs no settings from: only the builder calls AuthService makes.
package com.amplifyframework.core

import android.content.Context

class AmplifyConfiguration private constructor(val context: Context) {
    class Builder internal constructor(private val context: Context) {
        fun build(): AmplifyConfiguration = AmplifyConfiguration(context.applicationContext ?: context)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }
}
