/*
 * Media kinds, each paired with a fixed lowercase string value.
 */
package com.m800.sdk.core.internal.file

enum class M800FileType(val type: String) {
    AUDIO("audios"), IMAGE("images"), VIDEO("videos"), OTHER("other"), SYSTEM("system")
}
