/*
 * Copies the held visibility onto the record button and attaches a click listener that is given
 * this updater.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class RecordButtonVisibilityUpdater(private val recordBtn: Ref.ObjectRef<TextView>,
                                             private val recordBtnVisibility: Ref.IntRef)
{
    fun update(){
        // Both refs are read only when update runs, so whatever they hold at that moment is
        // applied.
        recordBtn.element.visibility = recordBtnVisibility.element
        recordBtn.element.setOnClickListener(
            RecordButtonClickListener(this)
        )
    }
}
