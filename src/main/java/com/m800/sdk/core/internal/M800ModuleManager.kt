package com.m800.sdk.core.internal

/**
 * Registry of module factories by name, guarded by this object's monitor.
 */
internal object M800ModuleManager {
    private var moduleList = mutableMapOf<String, M800ModuleFactory>()

    /**
     * Register module with factory.
     *
     * @return 0 if succeed, otherwise non-zero.
     */
    @Synchronized
    fun registerModuleFactory(name: String, factory: M800ModuleFactory): Int {
        // Registering the same name again replaces the earlier factory.
        moduleList[name] = factory
        // Always returns 0.
        return 0
    }

    /**
     * Null when no factory was registered under name.
     */
    @Synchronized
    fun getModuleFactory(name: String) = moduleList[name]
}
