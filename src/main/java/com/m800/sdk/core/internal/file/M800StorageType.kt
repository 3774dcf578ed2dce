/*
 * Storage areas a file upload targets, each with its string value.
 */
package com.m800.sdk.core.internal.file

enum class M800StorageType(val type: String) {
    IM_STORAGE("imStorage"), CALL_STORAGE("callStorage"), SYSTEM_STORAGE("systemStorage")
}
