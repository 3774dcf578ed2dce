/*
 * Describes a rate table response as nested classes under one holder that cannot be instantiated.
 * The result splits into campaign, offnet, onnet and SMS sections beside a single currency string.
 * Each section carries its own rateUnit, and the offnet, SMS and campaign sections hold
 * per-destination lists with country and alpha-2 country.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData

abstract class RateTableData private constructor() {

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
         * Rates are nullable Floats, so a missing rate stays null rather than reading as zero.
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
        /**
         * Both the list and its entries may be null, so callers must check each element.
         */
        var offnetRates: List<RateOffnet?>? = null
        var rateUnit: String? = null
    }

    @MSonConverterData
    class RateOffnet {
        var code: String? = null
        var country: String? = null
        var countryAlpha2: String? = null
        var destination: String? = null
        var rates: RateOffnetNumber? = null
    }

    @MSonConverterData
    class RateOffnetNumber {
        /**
         * One offnet destination has separate rates for fixed, mobile and other numbers.
         */
        var fix: Float? = null
        var mobile: Float? = null
        var others: Float? = null
    }

    @MSonConverterData
    class RateTableSms {
        var rateUnit: String? = null
        var smsRates: List<RateSms?>? = null
    }

    @MSonConverterData
    class RateSms {
        var code: String? = null
        var country: String? = null
        var countryAlpha2: String? = null
        var destination: String? = null
        var rate: Float? = null
    }

    @MSonConverterData
    class RateTableCampaign {
        /**
         * Nullable, so enable has three states: true, false or unset.
         */
        var enable: Boolean? = null
        var rateUnit: String? = null
        var rates: List<RateCampaign?>? = null
    }

    @MSonConverterData
    class RateCampaign {
        var country: String? = null
        var countryAlpha2: String? = null
        var destination: String? = null
        var rate: Float? = null
    }
}
