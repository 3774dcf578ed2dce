/*
 * Creates the module's container, returning it through its interface so callers depend only on
 * M800DIContainer.
 */
package com.m800.sdk.message.internal.dependency

import android.content.Context
import com.m800.sdk.core.internal.M800Base
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Builds the dependency container of the message module.
 */
internal object M800DIContainerFactory {
    /**
     * Building the container can throw IOException or GeneralSecurityException; the annotation
     * declares both for Java callers.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun createDIContainerImpl(context: Context, core: M800Base): M800DIContainer =
        M800DIContainerImpl(context, core)
}
