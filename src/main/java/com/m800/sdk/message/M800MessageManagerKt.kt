@file:JvmName("M800MessageManagerKt")

package com.m800.sdk.message

import com.m800.sdk.core.internal.M800BaseImpl

/**
 * The message manager the core created from the message module; null when the module is absent
 * or did not create one.
 */
internal fun getMessageManager(core: M800BaseImpl): M800MessageManager? =
    core.getMessageProtocol() as? M800MessageManager
