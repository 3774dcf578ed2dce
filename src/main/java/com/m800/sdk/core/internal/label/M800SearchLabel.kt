package com.m800.sdk.core.internal.label

import android.os.Parcelable

/**
 * Parcelable so results can travel through Intents and Bundles.
 */
interface M800SearchLabel : Parcelable {
    /**
     * List of recently used labels
     */
    val recent: List<M800Label>
    /**
     * Closely matched labels
     */
    val suggestion: List<M800Label>
    /**
     * Any matched labels
     */
    val all: List<M800Label>
}
