/*
 * Reorders a copy-on-write list into descending order in place, using an ascending-sorted
 * snapshot.
 */
package com.m800.sdk.call.common

import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

internal object ListUtils {

    /**
     * Order the list in descending.
     */
    fun <T> sortDescending(list: CopyOnWriteArrayList<T>) {
        val sorted = list.toArray()

        Arrays.sort(sorted)
        for (i in sorted.indices) {
            // For the snapshot [1, 2, 3], this writes 3, 2, 1.
            list[i] = sorted[sorted.size - i - 1] as T
        }
    }
}
