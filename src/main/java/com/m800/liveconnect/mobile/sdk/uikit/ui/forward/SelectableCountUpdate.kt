/*
 * Publishes the combined selectable count from two shared IntRefs that the size observers fill,
 * for example 3 rooms and 2 contacts give 5.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

internal class SelectableCountUpdate(
    private val liveData: MediatorLiveData<Int>,
    private val roomSize: Ref.IntRef,
    private val contactSize: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // Assigning value requires the main thread.
        liveData.value = roomSize.element + contactSize.element
    }
}
