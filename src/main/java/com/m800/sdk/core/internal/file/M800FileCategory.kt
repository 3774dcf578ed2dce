/*
 * Maps each file category to its lowercase string value.
 */
package com.m800.sdk.core.internal.file

enum class M800FileCategory(val category: String) {
    AUDIO("audios"),
    IMAGE("images"),
    VIDEO("videos"),
    OTHER("other"),
    SYSTEM("system")
}
