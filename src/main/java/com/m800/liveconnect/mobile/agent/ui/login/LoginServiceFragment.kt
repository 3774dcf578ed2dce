package com.m800.liveconnect.mobile.agent.ui.login

private const val TAG = "LoginServiceFragment"

/**
 * Server error code the service login treats as a revoked login.
 */
private const val ERROR_CODE_LOGIN_REVOKED = 1060046
