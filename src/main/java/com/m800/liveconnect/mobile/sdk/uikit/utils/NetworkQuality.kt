/*
 * Rates network quality by timing a ping request in a repeating coroutine loop and publishes the
 * rating through a LiveData. startMeasuring runs the loop: each successful round-trip time goes to
 * updateCurrentQuality, which keeps a weighted average of the latest five samples, and the rating
 * goes on to postCurrentQuality. A failed ping goes straight to postCurrentQuality as
 * DISCONNECTED. Other ratings are published at once, but DISCONNECTED must repeat past a threshold
 * first. All state sits in the singleton and is changed from background dispatchers, so results
 * are published with postValue.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.network.ApiResponse
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val DEFAULT_MEASURE_INTERVAL = 3L
private const val DEFAULT_UPDATE_STATUS_THRESHOLD = 2
private const val PING_ERROR = -1L

object NetworkQuality {
    /**
     * Counts repeated DISCONNECTED results after the first; it is reset whenever a value is
     * posted.
     */
    private var updateStatusCount = 0
    private var measureInterval = TimeUnit.SECONDS.toMillis(DEFAULT_MEASURE_INTERVAL)
    private var updateStatusThreshold = DEFAULT_UPDATE_STATUS_THRESHOLD
    private var currentQualityTemp: Quality? = null
    /**
     * Index 0 is the oldest sample, since new pings are appended and remove() drops the head, so
     * the oldest of the five gets weight 5; the weights sum to 15.
     */
    private val measureWeights = intArrayOf(5, 4, 3, 2, 1)
    private val measures = LinkedList<Long>()
    private var pingJob: Job? = null

    /**
     * Starts as DETECT, which isConnected treats as connected.
     */
    val currentQuality = MutableLiveData(Quality.DETECT)

    enum class Quality {
        DISCONNECTED,
        DETECT,
        POOR,
        MEDIUM,
        GOOD;

        companion object {
            /**
             * Limits in milliseconds, compared against the weighted average ping.
             */
            const val THRESHOLD_GOOD = 256
            const val THRESHOLD_MEDIUM = 512
        }
    }

    private fun postCurrentQuality(quality: Quality) {
        val tag = "LC#${NetworkQuality::class.java.simpleName}"
        if (quality != Quality.DISCONNECTED) {
            getLogger().i(tag, "postCurrentQuality immediately $quality ")
            currentQualityTemp = quality
            currentQuality.postValue(quality)
            updateStatusCount = 0
            return
        }
        // With the default threshold of 2, the first DISCONNECTED sets the count to 0, the second
        // to 1 and the third to 2, so it is posted only on the third failure in a row.
        updateStatusCount = if (quality == currentQualityTemp) {
            updateStatusCount + 1
        } else {
            currentQualityTemp = quality
            0
        }
        getLogger().i(
                tag,
                "postCurrentQuality quality = $quality, currentQualityTemp = $currentQualityTemp, updateStatusCount = $updateStatusCount "
        )
        if (updateStatusCount >= updateStatusThreshold) {
            getLogger().i(tag, "postCurrentQuality count meet threshold, post ")
            currentQuality.postValue(currentQualityTemp)
            updateStatusCount = 0
        }
    }

    private fun updateCurrentQuality(ping: Long) {
        measures.add(ping)
        // The first five samples yield DETECT; from the sixth on, the window holds five. For
        // example, samples 100, 100, 100, 600 and 600 give (500+400+300+1200+600)/15 = 200, which
        // rates GOOD.
        val quality = if (measures.size > measureWeights.size) {
            measures.remove()
            var num = 0.0
            measures.forEachIndexed { index, l ->
                num += l * measureWeights[index]
            }
            val avg = num / measureWeights.sum()
            when {
                avg <= Quality.THRESHOLD_GOOD -> Quality.GOOD
                avg <= Quality.THRESHOLD_MEDIUM -> Quality.MEDIUM
                else -> Quality.POOR
            }
        } else {
            Quality.DETECT
        }
        postCurrentQuality(quality)
    }

    /**
     * The duration is in seconds; the running loop reads the new interval on its next delay.
     */
    fun changeMeasureInterval(duration: Long, updateStatusThreshold: Int) {
        measureInterval = TimeUnit.SECONDS.toMillis(duration)
        this.updateStatusThreshold = updateStatusThreshold
    }

    fun resetMeasureIntervalToDefault() {
        measureInterval = TimeUnit.SECONDS.toMillis(DEFAULT_MEASURE_INTERVAL)
        updateStatusThreshold = DEFAULT_UPDATE_STATUS_THRESHOLD
    }

    fun isConnected(): Boolean = currentQuality.value != Quality.DISCONNECTED

    fun startMeasuring(context: Context) {
        // Cancelling first keeps a single measuring loop alive.
        pingJob?.cancel()
        pingJob = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                val ping = ping()
                if (ping != PING_ERROR) {
                    updateCurrentQuality(ping)

                    // Subtracting the ping time keeps each cycle near one interval, so a 400 ms
                    // ping with a 3000 ms interval waits 2600 ms. A ping at least as long as the
                    // interval starts the next one at once.
                    if (ping < measureInterval) {
                        delay(measureInterval - ping)
                    }
                } else {
                    postCurrentQuality(Quality.DISCONNECTED)
                    delay(measureInterval)
                }
            }
        }
    }

    fun stopMeasuring() {
        pingJob?.cancel()
    }

    private suspend fun ping(): Long {
        return withContext(Dispatchers.IO) {
            val core = LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore
            core ?: return@withContext PING_ERROR
            val service = core.getRetrofitService(PingService::class.java)
            service ?: return@withContext PING_ERROR
            var pingResponseTime = 0L
            val startTime = SystemClock.elapsedRealtime()
            // The suspension lasts until the callback completes the deferred, so the elapsed time
            // covers the full network round trip.
            deferize {
                service.ping().enqueue(object : ApiResponseCallback<ApiResponse<Unit>>() {
                    override fun onApiResponseResult(response: ApiResponse<Unit>?, t: Throwable?) {
                        if (t == null) {
                            pingResponseTime = SystemClock.elapsedRealtime()
                        }
                        complete(Unit)
                    }
                })
            }.await()
            // The response time is set only when the callback got no throwable, so zero means
            // failure.
            if (pingResponseTime > 0L) {
                pingResponseTime - startTime
            } else {
                PING_ERROR
            }
        }
    }
}
