/*
 * Builds a phone-number survey input from a flag label, a country code box, a number box and an
 * error label. On creation it fills the code and flag from the device locale's region using
 * libphonenumber. Tapping the code box opens the country page, and `setCountry` replaces both the
 * code and the flag. `getValue` joins the code and the number. An observer re-tints both boxes
 * whenever the shared appearance changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SurveyTypePhoneBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.ErrorableField
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.SurveyField
import com.m800.sdk.core.visitor.LiveConnectVisitorAppearance

class PhoneSurveyField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurveyField, ErrorableField, Appearance {

    private val mBinding: SurveyTypePhoneBinding

    private lateinit var countryFlagTextView: TextView
    private lateinit var countryCodeEditText: EditText
    private lateinit var numberEditText: EditText
    private lateinit var errorTextView: TextView

    /**
     * Views are looked up only after inflation attaches the layout to this frame, and
     * `setDefaultCountry` runs last because it writes into those views.
     */
    init {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_type_phone, this, true)
        countryFlagTextView = findViewById(R.id.tv_country_flag)
        countryCodeEditText = findViewById(R.id.et_country_code)
        numberEditText = findViewById(R.id.et_number)
        errorTextView = findViewById(R.id.tv_error)

        // Fresh ids keep several instances of this layout from sharing ids, which would make saved
        // view state restore into the wrong field.
        numberEditText.id = View.generateViewId()
        countryCodeEditText.id = View.generateViewId()
        // With saving off, the code box is not restored from saved state. Its text comes only from
        // `setDefaultCountry` or `setCountry`.
        countryCodeEditText.isSaveEnabled = false

        // The country code is picked from the country page
        countryCodeEditText.setOnClickListener {
            // The cast throws if the global navigator is not a `Navigation`.
            val navigator: Navigation = LiveConnectUIManager.navigator as Navigation
            navigator.presentPage(Page.COUNTRY)
        }
        // The field must be created with an `AppCompatActivity` context, or this cast throws. The
        // observer is bound to that activity's lifecycle.
        AppearanceManager.appearance.observe(context as AppCompatActivity, object : Observer<LiveConnectVisitorAppearance?> {
            override fun onChanged(appearance: LiveConnectVisitorAppearance?) {
                applyAppearance()
            }
        })

        setDefaultCountry()
    }

    override fun applyAppearance() {
        AppearanceManager.tint(countryCodeEditText)
        AppearanceManager.tint(numberEditText)
    }

    /**
     * The mandatory mark is the end compound drawable of the number box. Passing false clears
     * every compound drawable on it.
     */
    override fun setMandatory(mandatory: Boolean) {
        if (mandatory) {
            val drawableEnd = ContextCompat.getDrawable(context, R.drawable.ic_mandatory)
            numberEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null)
        } else {
            numberEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Returns "" when no number is typed, even though the code box always holds a code. Otherwise
     * it joins the two with no separator, so "+852" and "12345678" give "+85212345678".
     */
    override fun getValue(): String {
        return if (numberEditText.length() == 0) {
            ""
        } else "" + countryCodeEditText.text + numberEditText.text
    }

    /**
     * The message embeds the number box hint, so call `setHint` first for the message to name the
     * field.
     */
    override fun showEmptyInputError() {
        errorTextView.text = context.getString(R.string.lc_survey_text_emptyError, numberEditText.hint)
    }

    override fun showInvalidInputError() {
        errorTextView.text = context.getString(R.string.lc_survey_text_invalidError, numberEditText.hint)
    }

    override fun hideError() {
        errorTextView.text = null
    }

    /**
     * Code 44 becomes "+44". The flag comes from the country id, not from the code.
     */
    fun setCountry(country: CountryProvider.Country) {
        countryCodeEditText.setText("+" + country.countryCode)
        countryFlagTextView.text = CountryProvider.getCountryFlagEmoji(country.countryId)
    }

    fun setNumber(number: String?) {
        numberEditText.setText(number)
    }

    fun setHint(hint: String) {
        numberEditText.hint = hint
    }

    /**
     * Maps the locale region to a calling code, so "GB" gives 44 and the box shows "+44". If the
     * region is blank or unknown, libphonenumber returns 0, and the box shows "+0".
     */
    private fun setDefaultCountry() {
        val locale = resources.configuration.locale
        val currentCountry = locale.country
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val currentCountryCode = phoneNumberUtil.getCountryCodeForRegion(currentCountry)

        countryCodeEditText.setText("+$currentCountryCode")
        countryFlagTextView.text = CountryProvider.getCountryFlagEmoji(currentCountry)
    }
}
