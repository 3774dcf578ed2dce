/*
 * Enumerates five file categories, each paired with a lowercase string label.
 */
package com.m800.liveconnect.mobile.sdk.core.file

enum class LiveConnectFileCategory(val category: String) {

    AUDIO("audios"),
    IMAGE("images"),
    VIDEO("videos"),
    OTHER("other"),
    SYSTEM("system")

}
