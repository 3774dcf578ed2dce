package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

const val KEY_SMS_NUMBER = "sms_number"
const val KEY_SMS_WEBLINK = "sms_weblink"
