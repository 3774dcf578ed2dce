/*
 * Declares one no-argument hook, applyAppearance, for types that apply an appearance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.appearance

interface Appearance {
    fun applyAppearance()
}
