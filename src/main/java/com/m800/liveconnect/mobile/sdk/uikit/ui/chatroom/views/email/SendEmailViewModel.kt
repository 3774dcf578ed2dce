package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

/**
 * Plain int codes for attachment kinds; photo and video must stay distinct.
 */
const val TYPE_PHOTO = 1

const val TYPE_VIDEO = 2
