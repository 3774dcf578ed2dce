package com.m800.sdk.message.internal.file

import java.io.File

/**
 * A local file to send: the file itself, its name, its size in bytes and its path.
 */
internal interface M800Source {
    val file: File
    val name: String
    val length: Long
    val path: String
}
