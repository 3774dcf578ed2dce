/*
 * Names push providers by string tag and maps a tag back to its provider.
 */
package com.m800.sdk.push

enum class ManufacturerType(val type: String) {
    HUAWEI("HUAWEI"),
    XIAOMI("XIAOMI"),
    FCM("FCM"),
    JPUSH("JPUSH"),
    UNKOWN("UNKOWN");

    companion object {
        fun fromValue(value: String): ManufacturerType {
            // Matching is exact and case-sensitive: "huawei" gives UNKOWN.
            return values().firstOrNull { it.type == value } ?: UNKOWN
        }
    }
}
