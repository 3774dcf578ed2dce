package com.m800.liveconnect.mobile.agent.ui.login

/**
 * Name used to identify the login fragment.
 */
const val FRAGMENT_NAME_LOGIN = "login"

private const val TAG = "LoginFragment"
