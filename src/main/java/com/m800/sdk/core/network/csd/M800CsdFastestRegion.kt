/*
 * Measures the given regions, makes the fastest one the current region and saves the cache; a
 * failure is only logged and keeps the previous current region.
 */
package com.m800.sdk.core.network.csd

import com.m800.sdk.core.logger.M800Logger

private suspend fun M800CsdManager.applyFastestRegion(datas: List<CsdData.CsdRegionData>) {
    try {
        val fastestRegion = findFatestRegion(datas)
        currentRegion = fastestRegion
        M800Logger.shareInstance().i(
                "M800CSD", "after run speed test select region nameSpace = ${currentRegion
                ?.data?.namespace}"
        )
        saveCache()
    } catch (ex: java.lang.Exception) {
        M800Logger.shareInstance().errorException("M800CSD", "find fastest fail.", ex)
    }
}
