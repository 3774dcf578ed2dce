/*
 * Single-method callback that receives a Boolean saying whether a CDN file exists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

interface CdnFileExistsCallback {
  fun onCdnFileExists(isCdnFileExists: Boolean)
}
