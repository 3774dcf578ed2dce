/*
 * Adapts a server label record to the M800Label interface. Every property except refLabel reads
 * through to the wrapped LabelData.LabelResult, so the wrapper keeps no copy of those fields.
 * Parcelling writes only that record, and CREATOR wraps what it reads back.
 */
package com.m800.sdk.core.internal.label

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.service.data.LabelData
import java.util.Date

class M800LabelImpl(private val labelResult: LabelData.LabelResult) : M800Label {
    // A label without an id reads as an empty id.
    override val id: String
        get() = labelResult.id ?: ""

    override val name: String?
        get() = labelResult.name

    override val colorCode: String?
        get() = labelResult.colorCode

    override val serviceId: String?
        get() = labelResult.serviceId

    override val createdAt: Date?
        get() = labelResult.createdAt

    override val updatedAt: Date?
        get() = labelResult.updatedAt

    override val refLabelId: String?
        get() = labelResult.refLabelId

    /**
     * Built once, at construction, from the record's nested reference label. Reassigning it does
     * not change the record, and writeToParcel writes only the record, so after a parcel round
     * trip refLabel is rebuilt from the record again.
     */
    override var refLabel: M800Label? = labelResult.refLabel?.let { M800LabelImpl(it) }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(labelResult, flags)
    }

    companion object CREATOR : Parcelable.Creator<M800Label> {
        override fun createFromParcel(parcel: Parcel): M800Label? {
            // readParcelable can give null, and then createFromParcel returns null rather than a
            // label.
            return parcel.readParcelable<LabelData.LabelResult>(LabelData.LabelResult::class.java.classLoader)?.let {
                M800LabelImpl(it)
            }
        }

        override fun newArray(size: Int): Array<M800Label?> {
            return arrayOfNulls(size)
        }
    }
}
