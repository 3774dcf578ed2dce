/*
 * Lists the features or account conditions that can prompt an upgrade, each with a priority:
 * SERVICE_SUSPEND has 3, BALANCE_INSUFFICIENT has 2, and every other constant has 1. Each constant
 * parcels itself by name.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.os.Parcel
import android.os.Parcelable

enum class Upgrade(val priority: Int): Parcelable {
    FREE_CALL_TIME(1),
    OFFNET_CALL(1),
    CHAT_HISTORY(1),
    SMS(1),
    STORAGE(1),
    CALL_FORWARDING(1),
    SERVICE_CLI(1),
    CLIENT_CLI(1),
    KEYPAD_CLI(1),
    CUSTOMER(1),

    CALL_RECORDING(1),
    CALL_RECORDING_STORAGE(1),

    CONFERENCE_CALL_ENABLE(1),
    NEXT_BILLING(1),
    CALL_NO_BALANCE(1),
    CALL_CREDIT_ERROR(1),

    BALANCE_INSUFFICIENT(2),
    SERVICE_SUSPEND(3),
    VIDEO_CALL(1),
    CONFERENCE_CALL_PARTICIPANT_REACH_LIMIT(1),

    ENQUIRY_MONITOR(1),
    WHATSAPP_ENGAGEMENT(1),
    CHAT_SUMMARY(1),
    CALL_SUMMARY(1),
    AI_SUGGESTION_LABEL(1),

    COPILOT(1),
    NEWROUTING(1),
    CUSTOM_STATUS(1);


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Only the name is written, so createFromParcel relies on constant names matching between
        // the writer and the reader.
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Upgrade> {
            override fun createFromParcel(parcel: Parcel): Upgrade {
                // A missing string throws NullPointerException, and an unknown name makes valueOf
                // throw IllegalArgumentException.
                return Upgrade.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Upgrade?> {
                return arrayOfNulls(size)
            }
        }
    }
}
