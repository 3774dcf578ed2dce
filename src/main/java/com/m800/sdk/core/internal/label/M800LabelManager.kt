package com.m800.sdk.core.internal.label

interface M800LabelManager {
    /**
     * Searches the service's labels of the given type by name. The answer holds the recently
     * used, the suggested and a page (from allOffset) of all matching labels.
     */
    fun searchLabels(
        type: M800LabelType,
        name: String?,
        numberOfRecent: Int,
        numberOfSuggestion: Int,
        numberOfAll: Int,
        allOffset: Int = 0,
        callback: (M800SearchLabel?, Throwable?) -> Unit
    )
}
