/*
 * Loads the WhatsApp engagement channels for one visitor and reports the outcome to a screen
 * through LiveData fields. The public loader starts a background coroutine, shows the loading
 * indicator, and awaits the private fetch. The fetch wraps the staff manager's callback call in a
 * deferred so the coroutine can suspend until the single reply arrives. The loader then posts
 * either the channel list, a no-data signal, a no-channel signal or an error code, and always
 * hides the loading indicator at the end.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.staff.LiveConnectWhatsappEngagementChannel
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectOmniType

class SelectWhatsappEngagementChannelViewModel : ViewModel() {
    /**
     * The tag uses the simple name of CoroutineScope, so log lines read "LC#CoroutineScope".
     */
    private val tag = "LC#${CoroutineScope::class.java.simpleName}"

    private val _channels = MutableLiveData<List<LiveConnectWhatsappEngagementChannel>>()
    val channels: LiveData<List<LiveConnectWhatsappEngagementChannel>> = _channels

    private val _showNoChannel = MutableLiveData<Unit>()
    val showNoChannel: LiveData<Unit> = _showNoChannel

    private val _showGeneralError = MutableLiveData<Int>()
    val showGeneralError: LiveData<Int> = _showGeneralError

    private val _showNoData = MutableLiveData<Int>()
    val showNoData: LiveData<Int> = _showNoData

    private val _visibilityLoading = MutableLiveData<Int>()
    val visibilityLoading: LiveData<Int> = _visibilityLoading

    /**
     * Gives observers a starting state before any load: an empty list with the no-data view
     * hidden.
     */
    init {
        _channels.value = emptyList()
        _showNoData.value = View.GONE
    }

    fun loadWhatsappEngagementChannelData(visitorPhoneNumber: String, visitorEid: String?) {
        // The coroutine runs in a new scope with its own job on the IO dispatcher, so every update
        // uses postValue.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                _visibilityLoading.postValue(View.VISIBLE)
                getLogger().i(tag, "loadWhatsappEngagementChannelData start")
                val channels = getWhatsappEngagementChannelData(
                    visitorPhoneNumber = visitorPhoneNumber,
                    visitorEid = visitorEid,
                )
                getLogger().i(tag, "loadWhatsappEngagementChannelData data: $channels")

                // An empty result shows the no-data view and leaves channels holding its previous
                // value, which is the empty list from init on a first load.
                if (channels.isNullOrEmpty()) {
                    _showNoData.postValue(View.VISIBLE)
                } else {
                    _channels.postValue(channels)
                }
            } catch (e: Exception) {
                getLogger().e(tag, "loadWhatsappEngagementChannelData fail: ${e.message}")

                // API errors reach the UI as a no-channel or general error; any other exception
                // raises the no-data view.
                when {
                    e !is M800ApiErrorException -> {
                        _showNoData.postValue(View.VISIBLE)
                    }
                    else -> {
                        // The three listed codes show the no-channel view, and any other code is
                        // passed to the observer as the error value.
                        when (e.code) {
                            3000233, 3000234, 3111711 -> {
                                _showNoChannel.postValue(Unit)
                            }
                            else -> {
                                _showGeneralError.postValue(e.code)
                            }
                        }
                    }
                }
            } finally {
                // This runs after both success and failure. Because postValue only keeps the
                // latest pending value, a fast load can post VISIBLE and then GONE before the main
                // thread runs, and observers then see only GONE.
                _visibilityLoading.postValue(View.GONE)
            }
        }
    }

    private suspend fun getWhatsappEngagementChannelData(
        visitorPhoneNumber: String,
        visitorEid: String?
    ): List<LiveConnectWhatsappEngagementChannel> {
        val type = LiveConnectOmniType.WHATSAPP.value
        // This removes every plus sign from the number, so "+123" becomes "123".
        val phoneNumber = visitorPhoneNumber.replace("+", "")

        return deferize<List<LiveConnectWhatsappEngagementChannel>> { deferred ->
            runCatching {
                // When there is no default instance or staff manager, the thrown
                // M800ApiErrorException escapes through getOrThrow and reaches the API-error
                // branch of the loader.
                LiveConnectCore.defaultInstance?.staffManager?.let {
                    it.getWhatsappEngagementChannels(
                        omniType = type,
                        visitorPhoneNumber = phoneNumber,
                        visitorEid = visitorEid
                    ) { channels, error ->
                        if (error != null) {
                            // Completing the deferred exceptionally makes await rethrow the error
                            // inside the loader's try block.
                            deferred.completeExceptionally(error)
                        } else {
                            // A null list becomes empty, so the loader treats it as no data.
                            deferred.complete(channels.orEmpty())
                        }
                    }
                } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "LiveConnectCore is null")
            }.getOrThrow()
        }.await()
    }
}
