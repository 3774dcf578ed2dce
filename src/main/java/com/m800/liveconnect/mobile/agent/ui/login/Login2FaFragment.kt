package com.m800.liveconnect.mobile.agent.ui.login

/**
 * Name used to identify the two-factor login fragment.
 */
const val FRAGMENT_NAME_LOGIN_2FA = "login_2fa"
