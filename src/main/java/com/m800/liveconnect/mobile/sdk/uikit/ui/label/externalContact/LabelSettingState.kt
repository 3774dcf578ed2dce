/*
 * Edit mode: only SAVE makes the editor show its success toast.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.label.externalContact

internal enum class LabelSettingState {
    TEMP, SAVE
}
