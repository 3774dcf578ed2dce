/*
 * On a frame status change, rechecks the remote surface's rotation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

internal fun VideoControlProxy.onFrameStatusChanged() {
    checkRotationInRemoteSurface()
}
