/*
 * Keeps a name-keyed registry of module factories, synchronized on the singleton; registering an
 * existing name replaces its factory, and registration always returns 0.
 */
package com.m800.sdk.core

object M800ModuleManager {

    private val moduleList = mutableMapOf<String, M800ModuleFactory>()

    @Synchronized
    fun getModuleFactory(name: String) : M800ModuleFactory?
            = moduleList[name]

    @Synchronized
    fun registerModuleFactory(name: String, factory: M800ModuleFactory): Int {
        moduleList[name] = factory
        return 0
    }

}
