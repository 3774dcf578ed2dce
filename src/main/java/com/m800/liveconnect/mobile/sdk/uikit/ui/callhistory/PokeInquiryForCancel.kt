/*
 * Pokes an inquiry and turns the callback result into a Boolean on the deferred it is given: false
 * on success, true on either error. On both error paths it also shows a one-button dialog that the
 * user cannot cancel. That dialog is launched on the main dispatcher in the view model's scope.
 * The deferred is completed right after the launch, so it does not wait for the user to answer the
 * dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.handlePickedUpInquiryToChatroom
import com.m800.liveconnect.mobile.sdk.uikit.utils.pokeInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.PokeInquiryCallback
import com.m800.sdk.core.internal.room.LiveConnectInquiry

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Only the callback below completes the deferred, so it stays pending until pokeInquiry reports
 * one of its three results.
 */
internal suspend fun pokeInquiryForCancel(
    deferred: CompletableDeferred<Boolean>,
    inquiry: LiveConnectInquiry,
    viewModel: LiveConnectCallHistoryViewModel,
    context: Context
) {
    pokeInquiry(
        inquiry.id,
        true,
        object : PokeInquiryCallback {
            override fun onSuccess() {
                // Tag is derived from the class name: outer class for anonymous classes,
                // enclosing class for companions, empty otherwise.
                val tag = this::class.java.let { clazz ->
                    when {
                        clazz.isAnonymousClass -> clazz.name.let {
                            // For an object inside a top-level function, the class name looks like
                            // package.PokeInquiryForCancelKt$pokeInquiryForCancel$1. The text
                            // between the last dot and the first '$' gives PokeInquiryForCancelKt.
                            it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
                        }
                        clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
                        else -> ""
                    }
                }
                logger.i("LC#$tag", "isNeedCancelByInquiryStatus, pokeInquiryVisitor success")
                deferred.complete(false)
            }

            override fun onAnotherInquiryError() {
                // Launching the dialog does not block, so the deferred.complete call below can run
                // before the dialog appears.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    LiveConnectAlertDialogBuilder(
                        context, R.style.LiveConnectAlertDialogSingleButtonTheme
                    ).setTitle(R.string.mc_inquiry_pickupError_anotherInquiry_title)
                        .setMessage(R.string.mc_inquiry_pickupError_anotherInquiry_msg)
                        .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                            handlePickedUpInquiryToChatroom(getCurrentServiceName(context), inquiry.roomId)
                        }
                        .setCancelable(false)
                        .show()
                }
                deferred.complete(true)
            }

            override fun onGeneralError() {
                // Unlike the other-inquiry case, OK here only closes the dialog.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    LiveConnectAlertDialogBuilder(
                        context, R.style.LiveConnectAlertDialogSingleButtonTheme
                    ).setTitle(R.string.mc_call_pickupError_inquiryClosed_title)
                        .setMessage(R.string.mc_call_pickupError_inquiryClosed_msg)
                        .setPositiveButton(R.string.lc_common_text_OK, null)
                        .setCancelable(false)
                        .show()
                }
                deferred.complete(true)
            }

        }
    )
}
