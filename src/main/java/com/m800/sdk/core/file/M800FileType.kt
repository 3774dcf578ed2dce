/*
 * Maps each file type to its string value, e.g. IMAGE to "images".
 */
package com.m800.sdk.core.file

enum class M800FileType(val type: String) {
    AUDIO("audios"),
    IMAGE("images"),
    VIDEO("videos"),
    OTHER("other"),
    SYSTEM("system")
}
