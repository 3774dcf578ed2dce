package com.m800.sdk.core.internal

/**
 * Base of all SDK modules.
 *
 * Module inheriting this interface must provide factory implementing
 * M800ModuleFactory. Module should also internally implement [M800Contextable]
 * so that initialization data can be used.
 */
interface M800Protocol {

    /**
     * Query protocol with the given type and returns result.
     *
     * @param name The unique name of protocol type.
     *
     * @return The protocol with given type.
     */
    fun query(name: String): Any?

    /**
     * Deinitializes all protocol resources.
     */
    fun deinit()

}
