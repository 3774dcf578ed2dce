package com.m800.sdk.core.internal.visitor

/**
 * The supplier behind a WhatsApp channel; each constant's value is the supplier string of the
 * vendor data and of the template setting request.
 */
enum class LiveConnectSupplier(val value: String) {
    WHATSAPP_360_DIALOG("WHATSAPP_360_DIALOG");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromValue(value: String): LiveConnectSupplier? {
            return values().firstOrNull { it.value == value }
        }
    }
}
