/*
 * Pings a region's edge service and records the elapsed time plus the region's rttMs under its
 * namespace; only an exact {"code": 0} body counts, e.g. 40 ms plus rttMs 15 records 55. A missing
 * service or any error records nothing.
 */
package com.m800.sdk.core.network.csd

import android.os.SystemClock
import com.m800.sdk.core.logger.M800Logger

private suspend fun M800CsdManager.pingRegion(region: CsdData.CsdRegionData, timeMap: MutableMap<String, Long>) {
    try {
        region.services?.eService?.let {
            val start = SystemClock.elapsedRealtime()
            val result = getContent(it + "/m800-csd/ping")
            if (result == "{\"code\": 0}") {
                val elapsedTime = SystemClock.elapsedRealtime() - start
                timeMap[region.namespace!!] = elapsedTime + region.rttMs
                M800Logger.shareInstance().i("M800CSD", "${region.namespace}: $elapsedTime / ${region.rttMs}")
            }
        }
    } catch (ex: Exception) {
    }
}
