/*
 * Declares a module-internal string constant for the two-factor setup fragment.
 */
package com.m800.liveconnect.mobile.agent.ui.login

internal const val FRAGMENT_SETUP_2FA = "setup_2fa"
