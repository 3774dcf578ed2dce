/*
 * Gets the record button's visibility from the fragment and awaits it as a deferred. It then
 * applies the value on the main thread through RecordButtonVisibilityUpdater, which also attaches
 * the button's click listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.content.Context
import android.widget.TextView
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class RecordButtonVisibilityLoader(private val recordBtn: Ref.ObjectRef<TextView>,
                                            private val fragment: LiveConnectVideoCallFragment,
                                            private val context: Context) {

    suspend fun load(scope: CoroutineScope) {
        // The awaited value is kept in an IntRef so the updater reads it from the same holder.
        val recordBtnVisibility = Ref.IntRef()
        recordBtnVisibility.element =
            deferize<Int> {
                complete(
                    fragment.getRecordBtnVisibility()
                )
            }.await()

        // Views must be changed on the main thread, so the update is dispatched to
        // Dispatchers.Main only after the await returns.
        withContext(Dispatchers.Main) {
            RecordButtonVisibilityUpdater(recordBtn, recordBtnVisibility).update()
        }
    }
}
