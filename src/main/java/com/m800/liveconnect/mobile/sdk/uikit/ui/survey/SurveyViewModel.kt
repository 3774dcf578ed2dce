/*
 * Loads the English prechat fields from the visitor configuration into LiveData, checks the
 * survey's input fields against them, and writes the entered values back. The prechatFields fetch
 * starts on first access and fills in when the configuration callback runs. validateInputs reads
 * that loaded list, so it finds nothing to check before then. submitSurvey fetches the
 * configuration again and copies each value into the English prechat setting by field key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.visitor.LiveConnectVisitorPrechatField

class SurveyViewModel : ViewModel() {

    /**
     * This is lazy, so the request goes out once per view model, on first read, and later
     * observers share the same LiveData.
     */
    val prechatFields: LiveData<List<LiveConnectVisitorPrechatField>> by lazy {
        loadSurveyFields()
    }

    private fun loadSurveyFields(): LiveData<List<LiveConnectVisitorPrechatField>> {
        val prechatFields = MutableLiveData<List<LiveConnectVisitorPrechatField>>()

        // The request is asynchronous: the empty LiveData is returned at once and gets its value
        // only when the callback fires.
        LiveConnectCore.getDefaultInstance()?.visitorManager?.getConfiguration(false) { configuration, error ->
            if (configuration != null) {
                // Only the English prechat setting is read. A missing prechat, setting or field
                // list posts nothing and leaves the old value.
                configuration.settings.prechat?.getPrechatSetting(LiveConnectLanguage.ENGLISH)?.fields?.let {
                    prechatFields.value = it
                }
            }
            error?.let {
                getLogger().errorException(logTag, "Load survey error", error)
            }
        }

        return prechatFields
    }

    fun submitSurvey(fieldMap: Map<String, SurveyField>) {
        LiveConnectCore.getDefaultInstance()?.visitorManager?.getConfiguration(false) { configuration, error ->
            configuration?.settings?.prechat?.getPrechatSetting(LiveConnectLanguage.ENGLISH)?.let { prechatSetting ->
                prechatSetting.fields?.forEach { field ->
                    field.value = fieldMap[field.field]?.value
                    // Every loaded field is overwritten, so a key missing from fieldMap sets that
                    // field's value to null rather than keeping the old one.
                    prechatSetting.updateField(field)
                }
            }
            error?.let {
                getLogger().errorException(logTag, "Submit survey error", error)
            }
        }
    }

    fun validateInputs(fieldMap: Map<String, SurveyField>): Boolean {
        var isValidInput = true

        // Returns true when no fields have loaded yet. An error does not end the loop, so every
        // failing field gets its error in one pass. Fields not in the map, or not ErrorableField,
        // are skipped.
        prechatFields.value?.forEach { field ->
            fieldMap[field.field]?.let { surveyField ->
                if (surveyField is ErrorableField) {
                    if (field.isMandatory && surveyField.value.isBlank()) {
                        surveyField.showEmptyInputError()
                        isValidInput = false
                        return@forEach
                    }

                    val valueValidator = field.valueValidator
                    if (!valueValidator.isNullOrBlank()) {
                        // matches needs the whole value to fit, so a validator of \d+ rejects
                        // "12a" even though it contains digits.
                        if (!surveyField.value.matches(valueValidator.toRegex())) {
                            surveyField.showInvalidInputError()
                            isValidInput = false
                            return@forEach
                        }
                    }

                    // Reached only when both checks pass, which clears an error left from an
                    // earlier submit.
                    surveyField.hideError()
                }
            }
        }

        return isValidInput
    }
}
