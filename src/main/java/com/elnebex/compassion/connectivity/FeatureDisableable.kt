package com.elnebex.compassion.connectivity

// FeatureDisableable's are a set of functions that are implemented on features that can be disabled
interface FeatureDisableable {
    /**
     * Counterpart of enable; each implementer decides what disabling means.
     */
    fun disable()
    fun enable()
}
