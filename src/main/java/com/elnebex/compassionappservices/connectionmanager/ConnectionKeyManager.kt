package com.elnebex.compassionappservices.connectionmanager

import android.annotation.SuppressLint
import android.content.Context

/* SHARED KEY MANAGER */

/* Applications can use the shared instance via ConnectionKeyManager.shared */
class ConnectionKeyManager {

    private var managedKeys: MutableMap<String, Keys> = mutableMapOf()

    fun addKey(
        name: String, APIkey: String, version: Int, minSecondsBetweenRequests: Double = 0.2, override: Boolean
    ): Boolean {

        // Proceed if the key does not exist or override or is the incoming version is newer than incumbent
        if ((managedKeys[name] == null) || override || (managedKeys[name]?.version!! < version)) {
            // lastRequestedTime is whole seconds, e.g. 5999 ms becomes 5.
            managedKeys[name] = Keys(APIkey, version, minSecondsBetweenRequests, (System.currentTimeMillis() ?: 0) / 1000)
            return true
        }
        return false
    }

    fun clearAllKeys() {
        managedKeys.clear()
    }

    fun key(name: String): String? {
        var response: String? = null

        // Check if key has been persisted in memory
        val keysForName = managedKeys[name]
        if (keysForName != null) {

            // Check if minimum time has passed since last key request
            val currentTime = (System.currentTimeMillis() ?: 0) / 1000
            val timeDifference = currentTime - keysForName.lastRequestedTime
            if (timeDifference < keysForName.minSecondsBetweenRequests) { }

            // Store a fresh copy of the key entry
            managedKeys[name] = Keys(
                keysForName.APIkey,
                keysForName.version,
                keysForName.minSecondsBetweenRequests,
                keysForName.lastRequestedTime
            )
            response = keysForName.APIkey
        }
        return response
    }


    /**
     * Returns the stored version, or null when no key has that name.
     */
    fun keyAvailable(name: String): Int? {
        return managedKeys[name]?.version
    }

    /**
     * Builds a new map of names to versions, so later changes to managedKeys do not alter it.
     */
    fun keyList(): Map<String, Int?> {
        var keys: MutableMap<String, Int?> = mutableMapOf()
        for ((key, value) in managedKeys) {
            if (key != null) {
                keys[key] = value.version
            }
        }
        return keys
    }

    fun removeKey(name: String) {
        managedKeys.remove(name)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
        @SuppressLint("StaticFieldLeak")
        val shared: ConnectionKeyManager = ConnectionKeyManager()
    }

}
