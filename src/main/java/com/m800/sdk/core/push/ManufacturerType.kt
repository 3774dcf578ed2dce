/*
 * Maps a manufacturer string to its enum entry by exact, case-sensitive match on type; any
 * unmatched string yields UNKOWN.
 */
package com.m800.sdk.core.push

enum class ManufacturerType(val type: String) {
    HUAWEI("HUAWEI"),
    XIAOMI("XIAOMI"),
    FCM("FCM"),
    JPUSH("JPUSH"),
    UNKOWN("UNKOWN");

    companion object {
        fun fromValue(value: String): ManufacturerType {
            for (t in values()) {
                if (t.type == value) {
                    return t
                }
            }
            return UNKOWN
        }
    }
}
