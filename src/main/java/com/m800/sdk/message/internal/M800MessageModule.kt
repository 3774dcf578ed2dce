/*
 * Registers a factory under a fixed module key when the companion object is initialized. Each
 * create call returns a new M800MessageManagerImpl built from the given core SDK.
 */
package com.m800.sdk.message.internal

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Construct
import com.m800.sdk.core.internal.M800ModuleFactory
import com.m800.sdk.core.internal.M800ModuleManager
import com.m800.sdk.core.internal.M800Protocol

import java.io.IOException
import java.security.GeneralSecurityException

class M800MessageModule {
    companion object {
        /**
         * This runs only once the companion is initialized, so the factory exists only after
         * something touches M800MessageModule.
         */
        init {
            M800ModuleManager.registerModuleFactory(
                "maaiiConnect.message.sdk",
                object : M800ModuleFactory {
                    @Throws(IOException::class, GeneralSecurityException::class)
                    override fun create(
                        coreSdk: M800Base,
                        construct: M800Construct?
                    ): M800Protocol {
                        // The construct argument is ignored.
                        return M800MessageManagerImpl(coreSdk)
                    }
                }
            )
        }
    }
}
