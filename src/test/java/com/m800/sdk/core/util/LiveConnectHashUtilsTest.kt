package com.m800.sdk.core.util

import com.m800.sdk.core.internal.logger.M800Logger
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** The MD5 checksum that a file upload sends with the file. */
class LiveConnectHashUtilsTest {
    @Test
    fun fileChecksumKeepsItsLeadingZero() {
        val file = File.createTempFile("attachment", ".txt").apply { deleteOnExit(); writeText("photo 19") }

        assertEquals("0b62c9991e7792689d6e14d2fa6bd2ca", file.md5(M800Logger.shareInstance()))
    }
}
