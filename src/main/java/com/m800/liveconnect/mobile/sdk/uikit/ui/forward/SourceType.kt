/*
 * The section an entry belongs to: chat rooms or contacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

enum class SourceType {
    ROOM,
    CONTACTS,
}
