package com.m800.liveconnect.mobile.sdk.uikit.ui.action

/**
 * Selects which entry flow the UI opens; the constant order sets each ordinal.
 */
enum class ActionMode {
    /*
     * Default Directory
     */
    DIRECTORY,

    /*
     * Click-To-Action
     */
    CTA,

    /*
     * Direct-Call
     */
    CALL,

    /*
     * Live Chat
     */
    CHAT,

    /*
     * Reverse TTA
     */
    TTA
}
