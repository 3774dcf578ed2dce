/*
 * How a user relates to a conference: invited, joined on this device, or joined on another device.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

enum class ConferenceJoinStatus {
    INVITED,
    JOINED_THIS_DEVICE,
    JOINED_OTHER_DEVICE;
}
