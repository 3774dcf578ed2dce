/*
 * Selection state of an entry; any value except NONE shows a ticked row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

enum class SelectedStatus {
    NONE,
    SELECTED
}
