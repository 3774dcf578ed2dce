/*
 * Detects a payment-card number in free text: a regex finds a run of 12 to 19 digits that may
 * contain spaces or dashes, the digits are matched against per-brand prefix patterns and lengths,
 * and a Luhn checksum confirms the result. Only the first run found in the text is tested.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import kotlin.ranges.IntRange

internal object CreditCardHelper {
    fun containsCreditCard(text: String): Boolean {
        var isValid = false
        // Greedy, so a longer run of digits is cut after its first 19 digits.
        val creditCardRegex = Regex("(\\d[ -]*){12,19}")
        val result = creditCardRegex.find(text)

        result?.let {
            val creditCard = it.value
            isValid = CreditCardValidator(creditCard).isValid()
        }
        return isValid
    }

    class CreditCardValidator(private val numberString: String) {
        private val types = listOf(
            CreditCardType.AMEX,
            CreditCardType.VISA,
            CreditCardType.MASTERCARD,
            CreditCardType.MAESTRO,
            CreditCardType.DINERS_CLUB,
            CreditCardType.JCB,
            CreditCardType.DISCOVER,
            CreditCardType.UNION_PAY,
            CreditCardType.MIR
        )

        /**
         * Brands are tried in list order and the first fitting one wins, which matters because
         * MIR's "2" prefix overlaps the MasterCard 2-series listed earlier.
         */
        fun getType(): CreditCardType? = types.firstOrNull {
            val isValidPrefix = getNumbers(numberString).matches(it.regex.toRegex())
            val isValidLength = getNumbers(numberString).length in it.validNumberLength
            isValidPrefix && isValidLength
        }

        fun isValid(): Boolean {
            val type = getType()
            type ?: return false

            // Luhn checksum: double every second digit counted from the right
            val stringNumbers = getNumbers(this.numberString)
            // Example: 4111111111111111 reversed keeps the eight 1s at even indices and doubles
            // the rest, giving 8 + 7×2 + 4×2 = 30, which ends in 0 and passes.
            val checkDigit = stringNumbers.reversed()
                .mapIndexed { index, c ->
                    val digit = Character.getNumericValue(c)
                    if (index % 2 == 0) digit else (digit * 2).let { if (it > 9) it - 9 else it }
                }
                .sum() % 10 == 0

            return checkDigit
        }

        /**
         * Removes every non-digit, so "4111 1111-1111 1111" becomes "4111111111111111".
         */
        private fun getNumbers(text: String) = text
            .replace("\\D".toRegex(), "")
            .replace("-", "")
    }

    enum class CreditCardType(
        val regex: String,
        val validNumberLength: IntRange,
        val value: String
    ) {
        AMEX(
            regex = "^3[47][0-9]{5,}\$",
            validNumberLength = 15..15,
            value = "Amex"
        ),
        VISA(
            regex = "^4[0-9]{6,}\$",
            validNumberLength = 13..16,
            value = "Visa"
        ),
        MASTERCARD(
            regex = "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}\$",
            validNumberLength = 16..16,
            value = "MasterCard"
        ),
        MAESTRO(
            regex = "^(5018|5020|5038|5612|5893|6304|6759|6761|6762|6763)[0-9]{8,15}\$",
            validNumberLength = 12..19,
            value = "Maestro"
        ),
        DINERS_CLUB(
            regex = "^3(?:0[0-5]|[68][0-9])[0-9]{4,}\$",
            validNumberLength = 14..19,
            value = "Diners Club"
        ),
        JCB(
            regex = "^(?:2131|1800|35[0-9]{3})[0-9]{3,}\$",
            validNumberLength = 16..19,
            value = "JCB"
        ),
        DISCOVER(
            regex = "^6(?:011|5[0-9]{2})[0-9]{3,}\$",
            validNumberLength = 16..19,
            value = "Discover"
        ),
        UNION_PAY(
            regex = "^62[0-5]\\d{13,16}\$",
            validNumberLength = 16..19,
            value = "UnionPay"
        ),
        MIR(
            regex = "^2[0-9]{6,}\$",
            validNumberLength = 16..16,
            value = "Mir"
        );

        companion object {
            /**
             * Matches the raw string without stripping separators, so a number written with spaces
             * or dashes finds no type here.
             */
            fun from(cardNumber: String) = values().firstOrNull {
                val regex = it.regex.toRegex()
                cardNumber.matches(regex) && cardNumber.length in it.validNumberLength
            }
        }
    }
}
