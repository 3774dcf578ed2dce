package com.m800.sdk.call

/**
 * Defined 3pcc event type.
 */
enum class LiveConnectEventType3pcc {
    /**
     * Event start the 3pcc event.
     */
    START,

    /**
     * Event end the 3pcc event.
     */
    END;

    /**
     * Looks up a 3pcc event type by its exact, case-sensitive enum name.
     */
    companion object {
        fun fromName(name: String?): LiveConnectEventType3pcc? {
            LiveConnectEventType3pcc.values().forEach { type ->
                if (type.name == name) {
                    return type
                }
            }
            // Null or any unknown name gives null, so callers must handle an absent event type.
            return null
        }
    }
}
