/*
 * Wallet models: the result of a wallet lookup with expiry, balance and a threshold, plus nested
 * auto top-up settings with their own threshold and currency.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import java.util.Date

sealed class WalletData {

    @MSonConverterData
    class GetWalletResult {
        var expiryDate: Date? = null
        var balance: Int? = null
        var thresholdAmount: Int? = null
        var autoTopupInfo: WalletAutoTopUpInfo? = null
    }

    @MSonConverterData
    class WalletAutoTopUpInfo {
        var enable: Boolean? = null
        var amount: Int? = null
        var currency: String? = null
        var thresholdAmount: Int? = null
    }
}
