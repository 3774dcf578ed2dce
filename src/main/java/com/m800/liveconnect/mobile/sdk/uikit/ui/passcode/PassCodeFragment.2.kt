package com.m800.liveconnect.mobile.sdk.uikit.ui.passcode

internal const val KEY_PASS_CODE_VERIFY = "key_pass_code_verify"
internal const val REQUEST_PASS_CODE_VERIFY = 100

internal const val KEY_BIOMETRIC_LOCKED = "key_bio_locked"
internal const val REQUEST_BIOMETRIC_LOCKED_VERIFY = 200
