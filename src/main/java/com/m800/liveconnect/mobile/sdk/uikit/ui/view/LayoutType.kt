package com.m800.liveconnect.mobile.sdk.uikit.ui.view

/**
 * How WordCountEditText places its title and count: on the same line as the field, or on a line of
 * their own above it.
 */
enum class LayoutType {
    TYPE_SAME_LINE,
    TYPE_DIFFERENT_LINE
}
