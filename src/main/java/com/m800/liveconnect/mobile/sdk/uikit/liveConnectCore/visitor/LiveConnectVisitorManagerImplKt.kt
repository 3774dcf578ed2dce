/*
 * Private top-level constants for the visitor manager code, visible only inside this file: a log
 * tag, destination and OTP type names, survey keys and a domain.
 */
@file:JvmName("LiveConnectVisitorManagerImplKt")

package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

private const val TAG = "LcVisitorMgr"
private const val DEST_TYPE_PHONE = "PHONE"
/**
 * Same value as the literal type that verifyOtp passes in its OTP verify body.
 */
private const val OTP_TYPE_PHONE = "phoneNumber"
private const val DEST_TYPE_STAFF = "STAFF"
private const val DEST_TYPE_TRUNK = "TRUNK"
private const val PRE_CHAT_SURVEY = "preChatSurvey"
private const val POST_CHAT_SURVEY = "postChatSurvey"
private const val DOMAIN = "www.sdkvendor.example"
