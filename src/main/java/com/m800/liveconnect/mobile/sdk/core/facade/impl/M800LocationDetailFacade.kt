/*
 * Wraps an M800LocationDetail as a parcelable LocationDetailFacade that reads city, province and
 * region code, each possibly null, from the wrapped value on every call. writeToParcel lets the
 * wrapped value write itself, and CREATOR reads it back with M800LocationDetailImpl's creator and
 * wraps the result. Both sides must therefore agree on that one parcel layout, or a round trip
 * breaks.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.LocationDetailFacade
import com.m800.sdk.core.room.history.M800LocationDetail
import com.m800.sdk.core.room.history.M800LocationDetailImpl

/**
 * Facade for M800LocationDetail
 */
class M800LocationDetailFacade(private val data: M800LocationDetail) : LocationDetailFacade {

    companion object CREATOR : Parcelable.Creator<M800LocationDetailFacade> {
        override fun newArray(size: Int): Array<M800LocationDetailFacade?> =
            arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): M800LocationDetailFacade {
            val data = M800LocationDetailImpl.CREATOR.createFromParcel(source)
            return M800LocationDetailFacade(data)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getCity(): String? =
        data.city

    override fun getProvince(): String? =
        data.province

    override fun getRegionCode(): String? =
        data.regionCode

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        data.writeToParcel(dest, flags)
    }

}
