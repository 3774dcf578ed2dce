/*
 * Storage areas a file can target, each paired with its string form in type.
 */
package com.m800.liveconnect.mobile.sdk.core.file

enum class LiveConnectStorageType(val type: String) {
    IM_STORAGE("imStorage"),
    CALL_STORAGE("callStorage"),
    SYSTEM_STORAGE("systemStorage")
}
