package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

/**
 * The colours a page asks for its status bar, toolbar and background. LiveConnectBaseFragment
 * paints DEFAULT, DARK.LIGHT and DARK.DEEP; CUSTOM leaves the painting to the page.
 */
sealed class ColorMode {
    object DEFAULT : ColorMode()
    object LIGHT : ColorMode()
    object CUSTOM : ColorMode()
    object DARK : ColorMode() {
        object LIGHT : ColorMode()
        object DEEP : ColorMode()
    }
}
