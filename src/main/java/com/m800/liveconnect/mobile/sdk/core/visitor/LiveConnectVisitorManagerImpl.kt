package com.m800.liveconnect.mobile.sdk.core.visitor

/**
 * Constants used in requests made by the visitor manager.
 */
private const val TAG = "LcVisitorMgr"
private const val DEST_TYPE_TRUNK = "TRUNK"
private const val DEST_TYPE_PHONE = "PHONE"
private const val DEST_TYPE_STAFF = "STAFF"
private const val PRE_CHAT_SURVEY = "preChatSurvey"
private const val POST_CHAT_SURVEY = "postChatSurvey"
private const val OTP_TYPE_PHONE = "phoneNumber"
private const val DOMAIN = "www.chat-portal.example"
