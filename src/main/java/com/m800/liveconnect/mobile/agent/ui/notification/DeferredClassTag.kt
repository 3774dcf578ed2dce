package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogTag
import kotlin.reflect.KClass

/**
 * Log tag named after a class, e.g. "CompletableDeferred" for CompletableDeferred::class.
 */
internal val KClass<*>.tag: String?
    get() = getLogTag()
