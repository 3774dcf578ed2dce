/*
 * Declares BottomViewInfo, a class with no properties or methods.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

class BottomViewInfo
