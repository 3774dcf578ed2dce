/*
 * Returns the core's call protocol as a CinnoxCallManager, or null when it is not one.
 */
@file:JvmName("CinnoxCallManagerKt")

package com.m800.sdk.call

import com.m800.sdk.core.CinnoxCore
import com.m800.sdk.core.internal.M800BaseImpl

fun CinnoxCore.getCallManager(): CinnoxCallManager? {
    return (this as M800BaseImpl).getCallProtocol() as? CinnoxCallManager
}
