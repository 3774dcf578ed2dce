package com.m800.sdk.call.internal

import com.m800.sdk.call.internal.engine.CallEngineFactory
import com.m800.sdk.call.internal.factory.CallSdkFactory
import com.m800.sdk.call.internal.impl.M800CallManagerImpl
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Construct
import com.m800.sdk.core.internal.M800ModuleFactory
import com.m800.sdk.core.internal.M800ModuleManager
import com.m800.sdk.core.internal.M800Protocol

/**
 * Loading this class registers the call module factory, under the name the core looks up, as a
 * side effect of its companion initializer.
 */
internal class M800CallModule {

    companion object {
        init {
            M800ModuleManager.registerModuleFactory(
                "maaiiConnect.call.sdk",
                object : M800ModuleFactory {
                    override fun create(coreSdk: M800Base, construct: M800Construct?): M800Protocol {
                        return M800CallManagerImpl(coreSdk, CallSdkFactory(), CallEngineFactory())
                    }
                })
        }
    }
}
