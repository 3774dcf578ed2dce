package com.m800.sdk.core.internal

import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Factory for creating SDK modules that implement [M800Protocol].
 */
internal interface M800ModuleFactory {
    /**
     * Create [M800Protocol] implementation.
     *
     * @throws IOException if something bad happened
     * @throws GeneralSecurityException if while constructing [M800Protocol], something bad happen
     * with security related API
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun create(coreSdk: M800Base, construct: M800Construct?): M800Protocol
}
