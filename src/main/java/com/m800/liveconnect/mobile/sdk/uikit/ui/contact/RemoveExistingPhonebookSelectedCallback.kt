/*
 * Records the device the user picks in a shared ref, where the ref's creator can read it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import kotlin.jvm.internal.Ref

class RemoveExistingPhonebookSelectedCallback(
    private val selectedDevice: Ref.ObjectRef<String?>
) : (String) -> Unit {
    override fun invoke(result: String) {
        selectedDevice.element = result
    }
}
