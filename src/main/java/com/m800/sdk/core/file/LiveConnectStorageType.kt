package com.m800.sdk.core.file

/**
 * Each constant keeps a wire name in type, separate from the constant name used for mapping.
 */
enum class LiveConnectStorageType(val type: String) {

    /**
     * IM Type.
     */
    IM_STORAGE("imStorage"),

    /**
     * Call Type.
     */
    CALL_STORAGE("callStorage"),

    /**
     * System Type.
     */
    SYSTEM_STORAGE("systemStorage")

}
