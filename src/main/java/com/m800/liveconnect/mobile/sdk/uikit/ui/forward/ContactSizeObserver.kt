/*
 * Writes each emitted contact list's size into the shared IntRef before calling the update, which
 * reads that ref to recompute the selectable total.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class ContactSizeObserver(
    private val contactSize: Ref.IntRef,
    private val update: SelectableCountUpdate
) : Observer<List<ForwardableData>> {
    override fun onChanged(list: List<ForwardableData>) {
        contactSize.element = list.size
        update.invoke()
    }
}
