/*
 * Models a rate table response: a currency plus onnet, offnet, SMS and campaign rate sections,
 * each with its own rateUnit. Onnet splits audio and video prices into inbound and outbound,
 * offnet and SMS list rates per destination country, and campaign adds an enable flag. Every
 * property is a nullable var starting at null, so missing parts stay null and readers must check
 * each level.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData

sealed class RateTableData {

    @MSonConverterData
    class GetRateTableResult {
        var campaign: RateTableCampaign? = null
        var currency: String? = null
        var offnet: RateTableOffnet? = null
        var onnet: RateTableOnnet? = null
        var sms: RateTableSms? = null
    }

    @MSonConverterData
    class RateTableOnnet {
        var inbound: RateInbound? = null
        var outbound: RateOutbound? = null
        var rateUnit: String? = null
    }

    @MSonConverterData
    class RateInbound {
        /**
         * Prices are Float, so they keep only about seven significant digits.
         */
        var audio: Float? = null
        var video: Float? = null
    }

    @MSonConverterData
    class RateOutbound {
        var audio: Float? = null
        var video: Float? = null
    }

    @MSonConverterData
    class RateTableOffnet {
        var offnetRates: List<RateOffnet>? = null
        var rateUnit: String? = null
    }

    @MSonConverterData
    class RateOffnet {
        var country: String? = null
        var countryAlpha2: String? = null
        var code: String? = null
        var destination: String? = null
        var rates: RateOffnetNumber? = null
    }

    @MSonConverterData
    class RateOffnetNumber {
        /**
         * Offnet prices split by number type: fixed line, mobile and all others.
         */
        var fix: Float? = null
        var mobile: Float? = null
        var others: Float? = null
    }

    @MSonConverterData
    class RateTableSms {
        var rateUnit: String? = null
        var smsRates: List<RateSms>? = null
    }

    @MSonConverterData
    class RateSms {
        var country: String? = null
        var countryAlpha2: String? = null
        var code: String? = null
        var destination: String? = null
        var rate: Float? = null
    }

    @MSonConverterData
    class RateTableCampaign {
        /**
         * Boolean? rather than Boolean, so an absent flag stays null, distinct from false.
         */
        var enable: Boolean? = null
        var rateUnit: String? = null
        var rates: List<RateCampaign>? = null
    }

    @MSonConverterData
    class RateCampaign {
        var country: String? = null
        var countryAlpha2: String? = null
        var destination: String? = null
        var rate: Float? = null
    }
}
