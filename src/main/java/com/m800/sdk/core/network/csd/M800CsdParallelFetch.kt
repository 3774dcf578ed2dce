/*
 * Fetches one URL for a parallel race: an empty answer counts down one latch slot, while the first
 * non-empty answer is stored and drains the latch so the waiter resumes at once.
 */
package com.m800.sdk.core.network.csd

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

private suspend fun M800CsdManager.fetchParallel(
        url: String,
        latch: CountDownLatch,
        resultAtom: AtomicReference<String>
) {
    val result = getContent(url)
    if (result.isNullOrEmpty()) {
        latch.countDown()
    } else {
        resultAtom.compareAndSet("", result)

        while (latch.count > 0) {
            latch.countDown()
        }
    }
}
