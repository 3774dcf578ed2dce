/*
 * Maps numeric transfer failure codes to named cases. fromValue checks every case and returns the
 * first one whose code equals the input, or null for an unknown code.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

enum class TransferError(val errorCode: Int) {
        NO_MATCH_DESTINATION(3120301),
        NO_STAFF_AVAILABLE(3120305),
        VIOLATE_BYON_POLICY(9011109),
        CALL_INSUFFICIENT_BALANCE(8200999);

        companion object {
                fun fromValue(value: Int): TransferError? {
                        for (e in values()) {
                                if (e.errorCode == value) {
                                        return e
                                }
                        }
                        return null
                }
        }
}
