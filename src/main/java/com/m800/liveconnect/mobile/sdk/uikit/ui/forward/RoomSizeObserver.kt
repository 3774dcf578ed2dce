/*
 * Stores each emitted room list's size in the shared IntRef, then triggers the update, which sums
 * it with the contact count.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class RoomSizeObserver(
    private val roomSize: Ref.IntRef,
    private val update: SelectableCountUpdate
) : Observer<List<ForwardableData>> {

    override fun onChanged(list: List<ForwardableData>) {
        roomSize.element = list.size
        update.invoke()
    }
}
