/*
 * One attachment panel entry: name and icon resource ids, enabled flag, tap action.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel

data class FunctionData(
    val name:Int,
    val icon:Int,
    var isEnable:Boolean,
    val clickListener:()-> Unit
)
