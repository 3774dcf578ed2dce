/*
 * Dismisses any open delete-space dialog, then calls returnWorkSpace on the fragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

internal fun ChatroomInfoFragment.onDeleteSpaceChanged() {
    mDeleteCurrentSpaceDialog?.dismiss()
    returnWorkSpace()
}
