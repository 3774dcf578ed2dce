/*
 * GetWalletResult holds the balance, expiry date and threshold along with a nested
 * WalletAutoTopUpInfo. Every property is nullable and starts as null, and neither class implements
 * Parcelable.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

abstract class WalletData private constructor() {

    @MSonConverterData
    class GetWalletResult {
        var autoTopupInfo: WalletAutoTopUpInfo? = null
        var balance: Int? = null
        var expiryDate: Date? = null
        var thresholdAmount: Int? = null
    }

    @MSonConverterData
    class WalletAutoTopUpInfo {
        var amount: Int? = null
        var currency: String? = null
        var enable: Boolean? = null
        var thresholdAmount: Int? = null
    }
}
