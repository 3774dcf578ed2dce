/*
 * Builds an M800Protocol module from a context and construct arguments.
 */
package com.m800.sdk.core

import com.m800.sdk.core.internal.M800Protocol

interface M800ModuleFactory {
    fun create(context: M800Context, construct: M800Construct): M800Protocol
}
