/*
 * Kinds of file, each paired with the string form held in type.
 */
package com.m800.liveconnect.mobile.sdk.core.file

enum class LiveConnectFileType(val type: String) {
    AUDIO("audios"),
    IMAGE("images"),
    VIDEO("videos"),
    OTHER("other"),
    SYSTEM("system")
}
