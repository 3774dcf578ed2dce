/*
 * Registers, when the companion object is initialized, a factory under the key
 * "maaiiConnect.push.sdk" that builds a push manager for a core SDK and records it by the
 * provisioned service name.
 */
package com.m800.sdk.push.internal

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Construct
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800ModuleFactory
import com.m800.sdk.core.internal.M800ModuleManager
import com.m800.sdk.core.internal.M800Protocol
import com.m800.sdk.push.M800PushManager

internal class M800PushModule {

    companion object {

        init {
            M800ModuleManager.registerModuleFactory(
                "maaiiConnect.push.sdk",
                object : M800ModuleFactory {
                    override fun create(coreSdk: M800Base, construct: M800Construct?): M800Protocol {
                        // The instance is stored before being returned, so it is findable by
                        // service name as soon as creation ends.
                        return M800PushManagerImpl(coreSdk).also {
                            M800PushManager.addInstance((coreSdk as M800InternalCore).m800Context.provision.serviceName, it)
                        }
                    }
                })
        }

    }

}
