package com.m800.sdk.core.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** A native contact's number typed without its country code, as the contact sync formats it. */
class PhoneUtilsTest {
    @Test
    fun nationalNumberGetsTheDefaultCountryCode() {
        assertEquals("+33612345678", "06 12 34 56 78".formatNumberWithPlusPrefix("33"))
    }
}
