/*
 * Exposes every Language constant as a list, rebuilt on each read.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

object LanguageUtils {
    val allLanguages get() = Language.values().toList()
}
