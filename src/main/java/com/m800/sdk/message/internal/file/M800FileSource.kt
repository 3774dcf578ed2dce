/*
 * Wraps a File as an M800Source, reading name, length and path from the file on each access.
 */
package com.m800.sdk.message.internal.file

import java.io.File

internal class M800FileSource(override val file: File) : M800Source {

    override val name: String
        get() = file.name

    override val length: Long
        get() = file.length()

    override val path: String
        get() = file.path
}
