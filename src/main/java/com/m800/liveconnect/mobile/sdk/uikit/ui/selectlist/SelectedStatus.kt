package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

/**
 * Selection state of a list item. The PRESELECTED states are set by the page opener and cannot be
 * toggled: INCLUDE counts as selected, EXCLUDE as already taken.
 */
enum class SelectedStatus {
    NONE,
    SELECTED,
    PRESELECTED_INCLUDE,
    PRESELECTED_EXCLUDE
}
