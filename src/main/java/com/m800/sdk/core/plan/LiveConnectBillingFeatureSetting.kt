package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.PlanData

/**
 * Every setting is nullable, so null means the value was absent from the source, separate from
 * false or 0. The numeric limits and quotas are kept exactly as received, with no range check.
 */
data class LiveConnectBillingFeatureSetting(
    val staffLimit: Int?,
    val tagLimit: Int?,
    val destinationLimit: Int?,
    val advertisementLimit: Int?,
    val webDeviceLimit: Int?,
    val mobileDeviceLimit: Int?,
    val tollFreeVisitor: Boolean?,
    val webVisitor: Boolean?,
    val mobileVisitor: Boolean?,
    val iddDestination: Boolean?,
    val staffDestination: Boolean?,
    val sipTrunkDestination: Boolean?,
    val languageRouting: Boolean?,
    val dynamicRouting: Boolean?,
    val weblinkAndQrCode: Boolean?,
    val staffContactListForVisitor: Boolean?,
    val serviceCli: Boolean?,
    val clientCli: Boolean?,
    val editWidgetIcon: Boolean?,
    val disablePoweredBy: Boolean?,
    val editAdvertisement: Boolean?,
    val callForwarding: Boolean?,
    val fileStorageLimit: Long?,
    val onnetMinutesLimit: Long?,
    val imEnable: Boolean?,
    val smsEnable: Boolean?,
    val historyMaxQueryDays: Int?,
    val analyticsMaxQueryDays: Int?,
    val analyticsEnableDownload: Boolean?,
    val analyticsEnableRead: Boolean?,
    val callOnnetEnable: Boolean?,
    val callOffnetEnable: Boolean?,
    val voiceCallRecordingEnable: Boolean?,
    val conferenceCallQuota: Int?,
    val conferenceCallEnable: Boolean?,
    val audioNoteEnable: Boolean?,
    val fileSharingEnable: Boolean?,
    val screenSharingEnable: Boolean?,
    val videoCallRecordingEnable: Boolean?,
    val videoCallEnable: Boolean?,
    val videoConferenceEnable: Boolean?,
    val openaiEnable: Boolean? = null,
    val translationEnable: Boolean? = null
) : Parcelable {

    /**
     * A null data argument gives an instance with every setting null; no field gets a default.
     * Each value is copied as is from the matching field of ChargingFeatureSettingData.
     */
    constructor(data: PlanData.ChargingFeatureSettingData?) : this(
        data?.staffLimit,
        data?.tagLimit,
        data?.destinationLimit,
        data?.advertisementLimit,
        data?.webDeviceLimit,
        data?.mobileDeviceLimit,
        data?.tollFreeVisitor,
        data?.webVisitor,
        data?.mobileVisitor,
        data?.iddDestination,
        data?.staffDestination,
        data?.sipTrunkDestination,
        data?.languageRouting,
        data?.dynamicRouting,
        data?.weblinkAndQrCode,
        data?.staffContactListForVisitor,
        data?.serviceCli,
        data?.clientCli,
        data?.editWidgetIcon,
        data?.disablePoweredBy,
        data?.editAdvertisement,
        data?.callForwarding,
        data?.fileStorageLimit,
        data?.onnetMinutesLimit,
        data?.imEnable,
        data?.smsEnable,
        data?.historyMaxQueryDays,
        data?.analyticsMaxQueryDays,
        data?.analyticsEnableDownload,
        data?.analyticsEnableRead,
        data?.callOnnetEnable,
        data?.callOffnetEnable,
        data?.voiceCallRecordingEnable,
        data?.conferenceCallQuota,
        data?.conferenceCallEnable,
        data?.audioNoteEnable,
        data?.fileSharingEnable,
        data?.screenSharingEnable,
        data?.videoCallRecordingEnable,
        data?.videoCallEnable,
        data?.videoConferenceEnable,
        data?.openaiEnable,
        data?.translationEnable
    )

    /**
     * Reads must follow the exact order and type of the writes in writeToParcel: Parcel values
     * carry no field names, so a swapped or missing line shifts every later field. For example,
     * moving fileStorageLimit before callForwarding would make the safe casts yield null for both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readIntegerValue(),
        parcel.readIntegerValue(),
        parcel.readIntegerValue(),
        parcel.readIntegerValue(),
        parcel.readIntegerValue(),
        parcel.readIntegerValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readLongValue(),
        parcel.readLongValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readIntegerValue(),
        parcel.readIntegerValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readIntegerValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue()
    ) {
    }

    /**
     * Each field is written with writeValue, which stores a type tag before the value, so null
     * survives the round trip and reads back as null rather than 0 or false. Adding a field means
     * adding it here, in the Parcel constructor and in the primary constructor, all at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(staffLimit)
        parcel.writeValue(tagLimit)
        parcel.writeValue(destinationLimit)
        parcel.writeValue(advertisementLimit)
        parcel.writeValue(webDeviceLimit)
        parcel.writeValue(mobileDeviceLimit)
        parcel.writeValue(tollFreeVisitor)
        parcel.writeValue(webVisitor)
        parcel.writeValue(mobileVisitor)
        parcel.writeValue(iddDestination)
        parcel.writeValue(staffDestination)
        parcel.writeValue(sipTrunkDestination)
        parcel.writeValue(languageRouting)
        parcel.writeValue(dynamicRouting)
        parcel.writeValue(weblinkAndQrCode)
        parcel.writeValue(staffContactListForVisitor)
        parcel.writeValue(serviceCli)
        parcel.writeValue(clientCli)
        parcel.writeValue(editWidgetIcon)
        parcel.writeValue(disablePoweredBy)
        parcel.writeValue(editAdvertisement)
        parcel.writeValue(callForwarding)
        parcel.writeValue(fileStorageLimit)
        parcel.writeValue(onnetMinutesLimit)
        parcel.writeValue(imEnable)
        parcel.writeValue(smsEnable)
        parcel.writeValue(historyMaxQueryDays)
        parcel.writeValue(analyticsMaxQueryDays)
        parcel.writeValue(analyticsEnableDownload)
        parcel.writeValue(analyticsEnableRead)
        parcel.writeValue(callOnnetEnable)
        parcel.writeValue(callOffnetEnable)
        parcel.writeValue(voiceCallRecordingEnable)
        parcel.writeValue(conferenceCallQuota)
        parcel.writeValue(conferenceCallEnable)
        parcel.writeValue(audioNoteEnable)
        parcel.writeValue(fileSharingEnable)
        parcel.writeValue(screenSharingEnable)
        parcel.writeValue(videoCallRecordingEnable)
        parcel.writeValue(videoCallEnable)
        parcel.writeValue(videoConferenceEnable)
        parcel.writeValue(openaiEnable)
        parcel.writeValue(translationEnable)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android Parcelable
     * contract looks up when it rebuilds this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectBillingFeatureSetting> {
        override fun createFromParcel(parcel: Parcel): LiveConnectBillingFeatureSetting {
            return LiveConnectBillingFeatureSetting(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectBillingFeatureSetting?> {
            // Returns an array of nulls of the requested size, which the Parcelable framework then
            // fills.
            return arrayOfNulls(size)
        }

        private fun Parcel.readIntegerValue(): Int? {
            // The safe cast turns a tag of an unexpected type into null instead of throwing. A
            // misordered field is therefore silently lost rather than reported.
            return readValue(Int::class.java.classLoader) as? Int
        }

        private fun Parcel.readLongValue(): Long? {
            // fileStorageLimit and onnetMinutesLimit are written as boxed Long values, so they
            // must be read here; reading them with readIntegerValue would cast a Long to Int and
            // give null.
            return readValue(Long::class.java.classLoader) as? Long
        }

        private fun Parcel.readBooleanValue(): Boolean? {
            return readValue(Boolean::class.java.classLoader) as? Boolean
        }
    }
}
