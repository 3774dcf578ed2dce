package com.m800.sdk.core.contact

/**
 * Contact data row MIME types, one per social type except LINE.
 */
private const val FACEBOOK_MIME_TYPE = "vnd.android.cursor.item/vnd.facebook.profile"
private const val TWITTER_MIME_TYPE = "vnd.android.cursor.item/vnd.twitter.profile"
private const val WECHAT_MIME_TYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video"
private const val WHATSAPP_MIME_TYPE = "vnd.android.cursor.item/vnd.com.whatsapp.profile"
private const val LINKEDIN_MIME_TYPE = "vnd.android.cursor.item/vnd.com.linkedin.android.profile"

/**
 * Loader id for the basic native contact query.
 */
private const val NATIVE_CONTACT_BASIC_LOADER = 0
