package com.m800.sdk.core.file

/**
 * Categories of M800 files, each with its category name.
 */
enum class M800FileCategory(val category: String) {
    /**
     * The category string is the lowercase plural, so AUDIO maps to "audios".
     */
    AUDIO("audios"),
    IMAGE("images"),
    VIDEO("videos"),
    OTHER("other"),
    SYSTEM("system"),
}
