package com.elnebex.compassion.connectivity

// The types that can be shown
enum class DialogType {
    /**
     * Selects the title and message in ConnectivityDialog; timeouts get no title.
     */
    CONNECT_OUTAGE,
    CONNECTIVITY_ERROR,
    TIMEOUT_ERROR
}
