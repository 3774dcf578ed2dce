/*
 * Declares an internal class with no fields, members or body.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

internal class EmptyInfo
