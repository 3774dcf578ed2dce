package com.m800.sdk.core.visitor

/**
 * Constant names equal their wire values; keep them in step when adding one.
 */
enum class LiveConnectVisitorJourneyType(val value: String) {
    CREATE_INQUIRY("CREATE_INQUIRY"),
    CLOSE_INQUIRY("CLOSE_INQUIRY"),
    VISIT_WEB("VISIT_WEB"),
    IM_TRANSFER_INQUIRY("IM_TRANSFER_INQUIRY"),
    WARM_TRANSFER_INQUIRY("WARM_TRANSFER_INQUIRY"),
    BLIND_TRANSFER_INQUIRY("BLIND_TRANSFER_INQUIRY"),
    CANCEL_INQUIRY("CANCEL_INQUIRY"),
    MISS_INQUIRY("MISS_INQUIRY"),
    IVR_INIT("IVR_INIT"),
    IVR_PROMPT_GREETING("IVR_PROMPT_GREETING"),
    IVR_PROMPT_KEYPRESS("IVR_PROMPT_KEYPRESS"),
    IVR_INVALID_KEYPRESS("IVR_INVALID_KEYPRESS"),
    IVR_PROMPT_TIMEOUT("IVR_PROMPT_TIMEOUT"),
    IVR_PROMPT_ERROR("IVR_PROMPT_ERROR"),
    IVR_PROMPT_BYE("IVR_PROMPT_BYE"),
    IVR_TRANSFER("IVR_TRANSFER"),
    IVR_END("IVR_END"),
    UNKNOWN("");

    companion object {
        /**
         * Returns null when nothing matches, unlike the inquiry type; callers map that to UNKNOWN.
         */
        fun fromValue(value: String): LiveConnectVisitorJourneyType? {
            return values().find { it.value == value }
        }
    }
}
