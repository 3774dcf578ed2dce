package com.m800.sdk.call

/**
 * Call type of [LiveConnectCallSession]
 *
 */
enum class LiveConnectCallType {
    /**
     * This is a call to registered LCC5 as the callee.
     */
    ONNET,

    /**
     * This is a call to PSTN
     */
    OFFNET,

    /**
     * This is a [LiveConnectMergedCallSession]
     */
    MERGED_CALL,

    /**
     * This is a push call.
     */
    PUSH_CALL;

    /**
     * Looks up a call type by its exact, case-sensitive enum name.
     */
    companion object {
        fun fromName(name: String): LiveConnectCallType? {
            LiveConnectCallType.values().forEach { type ->
                if (type.name == name) {
                    return type
                }
            }

            // An unmatched name gives null instead of the exception valueOf would throw.
            return null
        }
    }
}
