/*
 * Builds a pre-chat survey form by turning each prechat field, in list order, into a view in the
 * container and recording it in fieldMap under the field's key. Text input and email types become
 * text fields, and phone becomes a phone field. Other display types are skipped. Phone fields
 * follow the country selected in a CountryViewModel held at activity scope, so the fragment must
 * be attached to an activity when a phone field is added.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.survey

import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.view.LiveConnectSurveyFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.view.PhoneSurveyField
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.view.TextSurveyField
import com.m800.sdk.core.visitor.LiveConnectVisitorPrechatField

class SurveyBuilder(
    val container: ViewGroup,
    val fragment: LiveConnectSurveyFragment
) {
    /**
     * Insertion order matches container order. A repeated field key replaces the earlier map
     * entry, while both views stay in the container.
     */
    val fieldMap = LinkedHashMap<String, SurveyField>()
    /**
     * Lazy, so the activity is looked up only when the first phone field is built.
     */
    private val countryViewModel: CountryViewModel by lazy {
        ViewModelProviders
            .of(fragment.activity!!)
            .get(CountryViewModel::class.java)
    }

    private fun addTextField(prechatField: LiveConnectVisitorPrechatField) {
        val context = container.context
        val fieldView = TextSurveyField(context).apply {
            setMandatory(prechatField.isMandatory)
            setHint(prechatField.localizedField)
            setValue(prechatField.valueDefault)
        }
        container.addView(fieldView)
        fieldMap[prechatField.field] = fieldView
    }

    private fun addPhoneField(prechatField: LiveConnectVisitorPrechatField) {
        val context = container.context
        val fieldView = PhoneSurveyField(context).apply {
            setMandatory(prechatField.isMandatory)
            setHint(prechatField.localizedField)
            setNumber(prechatField.valueDefault)
        }
        countryViewModel.selectedCountry.observe(fragment.activity!!, Observer {
            fieldView.setCountry(it)
        })
        container.addView(fieldView)
        fieldMap[prechatField.field] = fieldView
    }

    fun buildSurvey(prechatFields: List<LiveConnectVisitorPrechatField>) {
        prechatFields.forEach { prechatField ->
            when (prechatField.displayType) {
                DISPLAY_TYPE_TEXTINPUT, DISPLAY_TYPE_EMAIL -> addTextField(prechatField)
                DISPLAY_TYPE_PHONE -> addPhoneField(prechatField)
            }
        }
    }
}

private const val DISPLAY_TYPE_TEXTINPUT = "textinput"
private const val DISPLAY_TYPE_EMAIL = "email"
private const val DISPLAY_TYPE_PHONE = "phone"
