/*
 * Push providers a token can belong to, each paired with the lowercase string that fromValue
 * matches.
 */
package com.m800.sdk.core.internal.noti

enum class M800PushType(val value: String) {
    FCM("fcm"), // Google FCM
    XIAOMI("xiaomi"), // Xiaomi Push
    HUAWEI("huawei"), // Huawei Push
    HKMTR("hkmtr") // HKMTR Push
    ;

    companion object {
        /**
         * Exact, case-sensitive match; an unknown string returns null.
         */
        fun fromValue(value : String) : M800PushType? {
            for (type in M800PushType.values()) {
                if (type.value == value) {
                    return type
                }
            }

            return null
        }
    }
}
