/*
 * Tracks the delete-confirmation checkbox: each change writes the checked state into a shared
 * boolean holder, which a click handler such as DeleteSpaceConfirmClickListener can read, and
 * restyles the delete button to match. The holder must be the same instance given to that click
 * handler, or the button can look confirmed without deletion being allowed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDeleteSpaceConfirmBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import kotlin.jvm.internal.Ref

internal class DeleteSpaceConfirmCheckedListener(
    private val isDeleteConfirm: Ref.BooleanRef,
    private val binding: LcDeleteSpaceConfirmBinding,
    private val fragment: LiveConnectSpaceProfileFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton, check: Boolean) {
        // Stored before the restyle, so the flag matches the checkbox even if building the
        // background throws, for example when requireContext() fails because the fragment is
        // detached.
        isDeleteConfirm.element = check
        // Both branches build the same ripple: body-black ripple colour, alert-coloured fill, a
        // 1dp width and a transparent stroke. Only the base drawable differs, so checking the box
        // switches the button to the confirmed look.
        if (check) binding.btnSpaceDelete.background =
            CustomManager.getColorRippleWithDrawable(
                CustomManager.getColorBodyBlack(),
                CustomManager.getColorShape(
                    drawable = R.drawable.btn_alert_dialog_confirmed,
                    solidColor = CustomManager.getColorAlert(),
                    ViewHelper.convertDpToPx(1F),
                    strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.transparent)
                )
            )
        else {
            // Unchecked uses the unconfirmed drawable.
            binding.btnSpaceDelete.background =
                CustomManager.getColorRippleWithDrawable(
                    CustomManager.getColorBodyBlack(),
                    CustomManager.getColorShape(
                        drawable = R.drawable.btn_alert_dialog_unconfirmed,
                        solidColor = CustomManager.getColorAlert(),
                        ViewHelper.convertDpToPx(1F),
                        strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.transparent)
                    )
                )
        }
    }
}
