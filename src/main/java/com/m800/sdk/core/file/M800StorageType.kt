/*
 * Maps each storage space to its string value, e.g. CALL_STORAGE to "callStorage".
 */
package com.m800.sdk.core.file

enum class M800StorageType(val type: String) {
    IM_STORAGE("imStorage"),
    CALL_STORAGE("callStorage"),
    SYSTEM_STORAGE("systemStorage")
}
