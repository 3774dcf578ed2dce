/*
 * Lists the kinds of debug rows, and each kind carries the label shown in the row's title view.
 * The enum is parcelable by constant name, so it can be written as the first field of a DebugItem
 * parcel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import android.os.Parcel
import android.os.Parcelable

/**
 * The title is shown as the row label. It is also hashed into the adapter's item id.
 */
enum class DebugItems(val title: String) : Parcelable {
    CALL_ID("Call ID : "),
    NETWORK_QUALITY("NetWork Quality : "),
    CURRENT_VOLUME("Current Volume : "),
    CURRENT_REGION("Current Region : "),
    CONFERENCE_ID("Conference ID : "),

    //webrtc peerConnector
    CURRENT_ROUTING("Current Routing : "),
    SIGNALING_STATE("Signaling State : "),
    ICE_CONNECTION_STATE("Ice Connection State : "),
    OUTBOUND_NO_PACKET("Outbound No Package : "),
    OUTBOUND_AUDIO_LEVEL("Outbound Audio Level : "),
    INBOUND_NO_PACKET("Inbound No Package : "),
    INBOUND_AUDIO_LEVEL("Inbound Audio Level : "),
    CURRENT_CALL_STATE("Current Call State : ");


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DebugItems> {
            override fun createFromParcel(parcel: Parcel): DebugItems {
                // The !! throws if the stored name is null. valueOf throws
                // IllegalArgumentException for any name that matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DebugItems?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written rather than the ordinal, so reordering the constants still reads
        // back correctly. Renaming a constant changes what gets written.
        dest.writeString(name)
    }

}
