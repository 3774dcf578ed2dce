package com.m800.sdk.core.util

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.PingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.concurrent.TimeUnit

object NetworkQuality {
    private const val TAG = "NetworkQuality"

    /**
     * Represents multiple levels of network quality.
     */
    enum class Quality {

        /**
         * Network is disconnected.
         */
        DISCONNECTED,

        // Network quality is unknown (detecting).
        DETECT,

        // Poor network quality.
        POOR,

        // Medium network quality.
        MEDIUM,

        // Good network quality.
        GOOD;

        /**
         * Whether the network is connected, whatever its quality.
         */
        val isConnected: Boolean
            get() = this != DISCONNECTED

        /**
         * A static helper class for defining the threshold to be used for grade the quality.
         */
        companion object {
            /**
             * Threshold used to determine if the latency should be classified as [GOOD].
             */
            const val THRESHOLD_GOOD = 256 // Unit: milliseconds

            /**
             * Threshold used to determine if the latency should be classified as [MEDIUM].
             */
            const val THRESHOLD_MEDIUM = 512 // Unit: milliseconds
        }
    }

    /**
     * Represents current network quality.
     *
     * @see [Quality]
     */
    val currentQuality = MutableLiveData<Quality?>(Quality.DETECT)

    // This refers to the last quality we received.
    private var currentQualityTemp: Quality? = null

    // This refers to the number of times we reported the same network quality.
    private var updateStatusCount = 0

    // This refers to the measure interval.
    private var measureInterval: Long = TimeUnit.SECONDS.toMillis(DEFAULT_MEASURE_INTERVAL)

    // This refers to how many measures before updating to [currentQuality].
    private var updateStatusThreshold = DEFAULT_UPDATE_STATUS_THRESHOLD

    // Weighted average for latency calculation.
    private val measureWeights = intArrayOf(5, 4, 3, 2, 1)

    // Latency(ping) history.
    private val measures = LinkedList<Long>()

    // Coroutine.
    private var pingJob: Job? = null

    /**
     * Any state other than DISCONNECTED is posted at once and resets the streak. DISCONNECTED is
     * posted only after it repeats enough times in a row.
     */
    internal fun postCurrentQuality(quality: Quality?) {
        // Make every state other than disconnected update immediately.
        if (quality != Quality.DISCONNECTED) {
            Log.i(TAG, "postCurrentQuality immediately $quality ")
            currentQualityTemp = quality
            currentQuality.postValue(quality)
            updateStatusCount = 0
            return
        }

        // Check consecutive network status. Once the same status has been repeated
        // up to the threshold, post this status to currentQuality.
        if (quality == currentQualityTemp) {
            // The first DISCONNECTED sets the count to 0, so with the default threshold of 2 it
            // takes three consecutive DISCONNECTED calls before one is posted.
            updateStatusCount++
        } else {
            currentQualityTemp = quality
            updateStatusCount = 0
        }

        Log.i(
            TAG, "postCurrentQuality quality = $quality, " +
                "currentQualityTemp = $currentQualityTemp, " +
                "updateStatusCount = $updateStatusCount "
        )

        if (updateStatusCount >= updateStatusThreshold) {
            Log.i(TAG, "postCurrentQuality count meet threshold, post ")
            // postValue delivers on the main thread later, so readers of currentQuality.value may
            // briefly see the previous state.
            currentQuality.postValue(currentQualityTemp)
            updateStatusCount = 0
        }
    }

    internal fun updateCurrentQuality(latency: Long) {
        // Appends the newest sample at the tail, so the list runs oldest to newest and the oldest
        // is dropped from the head.
        measures.add(latency)
        var quality = Quality.DETECT

        // Only grades once six samples exist. The oldest is then dropped, leaving exactly five to
        // pair with the five weights; until then every sample posts DETECT.
        if (measures.size > measureWeights.size) {
            // Remove the oldest (first) element in the queue.
            measures.remove()

            // Calculate average.
            val average = measures
                .mapIndexed { index, l -> l * measureWeights[index] }
                .sumOf { it.toDouble() } / measureWeights.sum()
            // Weights run 5..1 from oldest to newest, so the oldest kept sample counts most.
            // Example: samples 100,200,300,400,500 give (500+800+900+800+500)/15 = 233.3, which is
            // GOOD (<= 256).
            quality = when {
                average <= Quality.THRESHOLD_GOOD -> Quality.GOOD
                average <= Quality.THRESHOLD_MEDIUM -> Quality.MEDIUM
                else -> Quality.POOR
            }
        }

        postCurrentQuality(quality)
    }

    /**
     * Change the default measure interval.
     *
     * @see [DEFAULT_MEASURE_INTERVAL]
     */
    fun changeMeasureInterval(duration: Long, updateStatusThreshold: Int) {
        // duration is in seconds and is converted to milliseconds here. The new value takes effect
        // on the next loop wait.
        measureInterval = TimeUnit.SECONDS.toMillis(duration)
        this.updateStatusThreshold = updateStatusThreshold
    }

    /**
     * Get the result of network connectivity.
     *
     * @return true, if connected, false otherwise
     */
    fun isConnected(): Boolean {
        // A null or DETECT value still counts as connected; only DISCONNECTED returns false.
        return currentQuality.value != Quality.DISCONNECTED
    }

    internal suspend fun ping(m800Context: M800Context): Long = withContext(Dispatchers.IO) {
        // Returns PING_ERROR when no core manager or ping service is available, which the caller
        // treats as disconnected.
        val m800CoreManager = M800BaseManager.getInstance(m800Context.provision.serviceId) as? M800InternalCore
            ?: return@withContext PING_ERROR
        val apiManager = m800CoreManager.getRetrofitService(PingService::class.java) ?: return@withContext PING_ERROR

        // elapsedRealtime is monotonic, so the measured latency is unaffected by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()
        // There is a chance that timestamp is not set in `onApiResponseResult`.
        var ref = 0L

        deferize<Unit> {
            apiManager.ping().enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    // Only a response without a throwable records an end time. A failed call
                    // leaves ref at 0, which is reported as PING_ERROR.
                    if (throwable == null) ref = SystemClock.elapsedRealtime()
                    // The deferred is always completed, success or failure, so await never hangs
                    // on a delivered callback.
                    this@deferize.complete(Unit)
                }
            })
        }.await()
        // Latency is in milliseconds, for example startTime 1000 and ref 1180 give 180.
        return@withContext if (ref > 0) ref - startTime else PING_ERROR
    }

    /**
     * Reset measure interval and threshold to default value.
     *
     * @see [DEFAULT_MEASURE_INTERVAL]
     * @see [DEFAULT_UPDATE_STATUS_THRESHOLD]
     */
    fun resetMeasureIntervalToDefault() {
        measureInterval = TimeUnit.SECONDS.toMillis(DEFAULT_MEASURE_INTERVAL)
        updateStatusThreshold = DEFAULT_UPDATE_STATUS_THRESHOLD
    }

    /**
     * Begin observing network quality change.
     * See [currentQuality].
     *
     * @see [stopMeasuring]
     */
    fun startMeasuring(context: M800Context?) {
        // Cancels any previous loop so only one measuring coroutine runs at a time.
        pingJob?.cancel()
        pingJob = CoroutineScope(Dispatchers.Default).launch {
            // Keep tracking network quality.
            while (isActive && context != null) {
                val latency = ping(context)

                if (latency != PING_ERROR) {
                    updateCurrentQuality(latency)
                    // If operation takes more than update interval, launch request immediately.
                    if (latency < measureInterval) {
                        // Keeps each cycle about measureInterval long in total; with 3000 ms and
                        // 180 ms latency it waits 2820 ms.
                        delay(measureInterval - latency)
                    }
                } else {
                    postCurrentQuality(Quality.DISCONNECTED)
                    delay(measureInterval)
                }
            }
        }
    }

    /**
     * Stop observing network quality.
     *
     * @see [startMeasuring]
     */
    fun stopMeasuring() {
        pingJob?.cancel()
    }
}

// Default measure interval in seconds.
private const val DEFAULT_MEASURE_INTERVAL = 3L

// Default update status threshold.
private const val DEFAULT_UPDATE_STATUS_THRESHOLD = 2

// Error code for when ping api got error.
private const val PING_ERROR = -1L
