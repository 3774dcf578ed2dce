/*
 * Adapts a raw label search result to M800SearchLabel by turning each raw label into an
 * M800LabelImpl. A null list becomes an empty list. Each property access maps the lists again, so
 * repeated reads build new lists. Parceling stores only the raw result, and the CREATOR wraps it
 * again when read back.
 */
package com.m800.sdk.core.internal.label

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.service.data.LabelData

class M800SearchLabelImpl(private val searchLabelResult: LabelData.SearchLabelResult) : M800SearchLabel {
    /**
     * List of recently used labels
     */
    override val recent: List<M800Label>
        get() = searchLabelResult.recent?.map { label ->
            M800LabelImpl(label)
        } ?: emptyList()

    /**
     * Closely matched labels
     */
    override val suggestion: List<M800Label>
        get() = searchLabelResult.suggestion?.map { label ->
            M800LabelImpl(label)
        } ?: emptyList()

    /**
     * Any matched labels
     */
    override val all: List<M800Label>
        get() = searchLabelResult.all?.map { label ->
            M800LabelImpl(label)
        } ?: emptyList()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the raw result is written, so createFromParcel must read it back with readParcelable in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(searchLabelResult, flags)
    }

    companion object CREATOR : Parcelable.Creator<M800SearchLabel> {
        override fun createFromParcel(parcel: Parcel): M800SearchLabel? {
            // If the parcel holds a null result, this returns null instead of an empty wrapper.
            return parcel.readParcelable<LabelData.SearchLabelResult>(LabelData.SearchLabelResult::class.java.classLoader)?.let {
                M800SearchLabelImpl(it)
            }
        }

        override fun newArray(size: Int): Array<M800SearchLabel?> {
            return arrayOfNulls(size)
        }
    }
}
