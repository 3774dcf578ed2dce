/*
 * Collects call diagnostics for a debug view. Each setup or add method turns an event into a
 * string and passes it to updateDebugData. That method appends a timestamped entry to the item's
 * history in debugInfoMap and publishes the map's values to debugInfoList, starting at most one
 * publish per 300 ms window. The map is seeded in init before any update, and updates for unseeded
 * keys are dropped. A call listener is registered on construction and unregistered in onCleared,
 * which also nulls the map so later updates store nothing and publish null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallDebugViewModel : ViewModel() {

    private var mCallId: String? = null
    private var mConferenceId: String? = null
    /**
     * Job of the latest publish; while it is active (posting, then waiting 300 ms),
     * updateDebugData still stores values but starts no new publish.
     */
    private var throttleJob: Job? = null
    private val callListener: M800CallManagerListener = CallListener()
    var debugInfoList: MutableLiveData<List<DebugItem>> = MutableLiveData()
    /**
     * Insertion-ordered because mutableMapOf keeps order, so the published list follows the order
     * set in initDebugInfo; it becomes null after release.
     */
    var debugInfoMap: MutableMap<DebugItems, DebugItem>? = mutableMapOf()
    var callTerminated: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        initDebugInfo()
        LiveConnectCore.defaultInstance?.callManager?.registerCallManagerListener(callListener)
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    private fun release() {
        LiveConnectCore.defaultInstance?.callManager?.unregisterCallManagerListener(callListener)
        debugInfoList.postValue(null)
        debugInfoMap = null
        callTerminated.postValue(false)
        mCallId = null
    }

    fun setupCallId(callId: String?) {
        callId?.let {
            mCallId = it
            updateDebugData(DebugItems.CALL_ID, it)
        }
    }

    fun setupConferenceId(conferenceId: String?) {
        conferenceId?.let {
            mConferenceId = it
            updateDebugData(DebugItems.CONFERENCE_ID, it)
        }
    }

    fun addSignalingState(state: String) {
        updateDebugData(DebugItems.SIGNALING_STATE, state)
    }

    fun addIceConnectionState(state: String) {
        updateDebugData(DebugItems.ICE_CONNECTION_STATE, state)
    }

    fun addOutboundAudioQuality(quality: Double) {
        updateDebugData(DebugItems.OUTBOUND_AUDIO_LEVEL, quality.toString())
        // Only an exact zero counts as no packets: 0.0 gives "true", 0.35 gives "false".
        if (quality == 0.0) {
            updateDebugData(DebugItems.OUTBOUND_NO_PACKET, "true")
        } else {
            updateDebugData(DebugItems.OUTBOUND_NO_PACKET, "false")
        }
    }

    fun addInboundAudioQuality(quality: Double) {
        updateDebugData(DebugItems.INBOUND_AUDIO_LEVEL, quality.toString())
        if (quality == 0.0) {
            updateDebugData(DebugItems.INBOUND_NO_PACKET, "true")
        } else {
            updateDebugData(DebugItems.INBOUND_NO_PACKET, "false")
        }
    }

    fun addNetworkQuality(quality: String) {
        updateDebugData(DebugItems.NETWORK_QUALITY, quality)
    }

    fun addCallState(state: String) {
        // Compares with the newest stored value so repeats add no entry: "CONNECTED" sent twice in
        // a row records one entry.
        val tmpCallStat = debugInfoMap?.get(DebugItems.CURRENT_CALL_STATE)?.valueList?.lastOrNull()?.value
        if (tmpCallStat != state)
            updateDebugData(DebugItems.CURRENT_CALL_STATE, state)
    }

    fun addRouteState(route: String) {
        val tmpRoute = debugInfoMap?.get(DebugItems.CURRENT_ROUTING)?.valueList?.lastOrNull()?.value
        if (tmpRoute != route)
            updateDebugData(DebugItems.CURRENT_ROUTING, route)
    }

    private fun initDebugInfo() {
        debugInfoMap?.let {
            // Every tracked item starts with an empty history, and only these keys accept values
            // later, since updateDebugData skips absent keys.
            it[DebugItems.CALL_ID] = DebugItem(DebugItems.CALL_ID, arrayListOf())
            it[DebugItems.NETWORK_QUALITY] = DebugItem(DebugItems.NETWORK_QUALITY, arrayListOf())
            it[DebugItems.CURRENT_VOLUME] = DebugItem(DebugItems.CURRENT_VOLUME, arrayListOf())
            it[DebugItems.CURRENT_REGION] = DebugItem(DebugItems.CURRENT_REGION, arrayListOf())
            it[DebugItems.CONFERENCE_ID] = DebugItem(DebugItems.CONFERENCE_ID, arrayListOf())
            it[DebugItems.CURRENT_ROUTING] = DebugItem(DebugItems.CURRENT_ROUTING, arrayListOf())
            it[DebugItems.SIGNALING_STATE] = DebugItem(DebugItems.SIGNALING_STATE, arrayListOf())
            it[DebugItems.ICE_CONNECTION_STATE] = DebugItem(DebugItems.ICE_CONNECTION_STATE, arrayListOf())
            it[DebugItems.OUTBOUND_NO_PACKET] = DebugItem(DebugItems.OUTBOUND_NO_PACKET, arrayListOf())
            it[DebugItems.OUTBOUND_AUDIO_LEVEL] = DebugItem(DebugItems.OUTBOUND_AUDIO_LEVEL, arrayListOf())
            it[DebugItems.INBOUND_NO_PACKET] = DebugItem(DebugItems.INBOUND_NO_PACKET, arrayListOf())
            it[DebugItems.INBOUND_AUDIO_LEVEL] = DebugItem(DebugItems.INBOUND_AUDIO_LEVEL, arrayListOf())
            it[DebugItems.CURRENT_CALL_STATE] = DebugItem(DebugItems.CURRENT_CALL_STATE, arrayListOf())
        }
        // Posted at once so the view shows every row before any value arrives.
        debugInfoList.postValue(debugInfoMap?.values?.toList())
    }

    private fun getCurrentTime(): String {
        return DateFormat.format("dd/MM/yyyy HH:mm:ss", Date()).toString()
    }

    fun setupRegion(context: Context) {
        // The region lookup runs on the IO dispatcher; an empty string is recorded if the core is
        // not an M800InternalCore or returns no region.
        CoroutineScope(Dispatchers.IO).launch {
            (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.let {
                val region = (it.getRegion(context)?.region ?: "")
                updateDebugData(DebugItems.CURRENT_REGION, region)
            } ?: updateDebugData(DebugItems.CURRENT_REGION, "")

        }
    }

    internal fun updateDebugData(type: DebugItems, value: String) {
        debugInfoMap?.let {
            it[type]?.copy()?.let { item ->
                item.valueList?.add(DebugInfo(getCurrentTime(), value))
                item.updateTime = getCurrentTime()
                // Putting the item back under its existing key keeps its position in the ordered
                // map.
                it[type] = item
            }
        }

        // Publish the list, then hold off further publishes for 300 ms.
        if (throttleJob == null || throttleJob?.isCompleted == true) {
            // Values added during the 300 ms wait reach the view only with the next publish,
            // started by a later call after this job completes.
            throttleJob = CoroutineScope(Dispatchers.IO).launch {
                debugInfoList.postValue(debugInfoMap?.values?.toList())
                delay(300L)
            }
        }
    }
}
