/*
 * Holds wallet data: GetWalletResult carries a balance, an expiry date and a threshold, and nests
 * a WalletAutoTopUpInfo with its own thresholdAmount, amount and currency.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData

import java.util.Date

internal sealed class WalletData {
    @MSonConverterData
    class GetWalletResult {
        var balance: Int? = null
        var expiryDate: Date? = null
        var autoTopupInfo: WalletAutoTopUpInfo? = null
        var thresholdAmount: Int? = null
    }

    @MSonConverterData
    class WalletAutoTopUpInfo {
        var enable: Boolean? = null
        var thresholdAmount: Int? = null
        var amount: Int? = null
        var currency: String? = null
    }
}
