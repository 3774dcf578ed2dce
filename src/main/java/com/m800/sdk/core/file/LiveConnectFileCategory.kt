/*
 * Pairs each file category with a lowercase string value in category.
 */
package com.m800.sdk.core.file

enum class LiveConnectFileCategory(val category: String) {
    AUDIO("audios"),
    IMAGE("images"),
    VIDEO("videos"),
    OTHER("other"),
    SYSTEM("system")
}
