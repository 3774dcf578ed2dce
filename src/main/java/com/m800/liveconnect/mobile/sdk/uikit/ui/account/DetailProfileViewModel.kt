/*
 * Backs a staff profile screen that can show the profile and edit it. Read-only fields are mapped
 * from the inherited `profile` LiveData, and the UI writes edits into the `edited*` LiveData. Each
 * edited value is compared with its read value to give a per-field changed flag, and `hasUpdate`
 * ORs all of those flags. Validation flags derive from the edited values and are combined on
 * demand by `checkSaveValidate`. `save` builds a `LiveConnectStaffProfileData` in which only
 * changed fields are set and passes it to `updateProfile`, while translation billing is fetched
 * separately into a StateFlow.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.getRoleDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.liveconnect.mobile.sdk.uikit.utils.Language
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.TranslationLanguage
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfileData
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DetailProfileViewModel(application: Application) : ProfileViewModel(application) {

    companion object {
        private const val TAG = "DetailProfileViewModel"
    }

    val isEditing = MutableLiveData(false)
    val showMandatoryError = MutableLiveData(false)

    /**
     * Like any mapped LiveData, these fields only hold a value while observed, and the changed
     * flags below read that value directly.
     */
    val firstName = profile.map { it.firstName ?: "" }
    val lastName = profile.map { it.lastName ?: "" }
    val defaultDisplayName = profile.map { it.aliasName ?: "" }
    val role = profile.map { getRoleDisplayName(getApplication<Application>().applicationContext, it.profile.displayRole) }
    val department = profile.map { it.profile.department }
    val email = profile.map { it.email ?: "" }
    /**
     * `phoneCountry` and `phoneNumber` split the same stored number, taking the second and first
     * parts of the pair. Validation and `save` join them again as country followed by number.
     */
    val phoneCountry = profile.map {
        PhoneUtils.extractNumberAndCountryCode(it.profile.phoneNumber).second
    }
    val phoneNumber = profile.map {
        PhoneUtils.extractNumberAndCountryCode(it.profile.phoneNumber).first
    }
    /**
     * Only the first extension is shown, with a "# " prefix, so ["123", "456"] gives "# 123". A
     * null or empty list gives "".
     */
    val extensionNumber = profile.map {
        val extensionNumber = it.profile.extensionNumber?.firstOrNull()
        if (extensionNumber == null) "" else "# $extensionNumber"
    }
    val jobTitle = profile.map { it.jobTitle ?: "" }
    /**
     * Shows the localized name of the matching `DisplayLanguages` entry. A null language, or a key
     * with no matching entry, falls back to the auto-select string. `save` reverses this by
     * comparing localized names.
     */
    val staffLanguage = profile.map {
        with(getApplication<Application>().applicationContext) {
            it.displayLanguage?.let { language ->
                DisplayLanguages.fromLocaleKey(language)?.let { displayLanguage ->
                    getString(displayLanguage.displayName)
                }
            } ?: getString(R.string.lc_callerId_text_autoSelect)
        }
    }
    /**
     * A missing translation language defaults to English's code before it is turned into a
     * localized name.
     */
    val translationLanguage = profile.map {
        val translationLanguageCode = it.chatTranslationLanguage ?: Language.ENGLISH.languageCode
        Language.languageCode2LanguageName(
            getApplication<Application>().applicationContext,
            translationLanguageCode
        )
    }
    val displayLanguages = profile.map { it.supportedLanguage }
    val hasDisplayLanguages = displayLanguages.map { it.isNotEmpty() }

    val editedFirstName = MutableLiveData<String>()
    val editedLastName = MutableLiveData<String>()
    val editedDefaultDisplayName = MutableLiveData<String>()
    val editedPhoneCountry = MutableLiveData<String>()
    val editedPhoneNumber = MutableLiveData<String>()
    val editedJobTitle = MutableLiveData<String>()
    val editedStaffLanguage = MutableLiveData<String>()
    val editedTranslationLanguage = MutableLiveData<String>()
    val editedDisplayLanguages = MutableLiveData<Map<LiveConnectLanguage, LiveConnectSupportedLanguage>>()

    private val _translationBillingState = MutableStateFlow(false)
    val translationBillingState: StateFlow<Boolean> = _translationBillingState.asStateFlow()
    /**
     * True when the edited map has as many entries as `DisplayLanguages` has values.
     */
    val isAddedAllLanguage = editedDisplayLanguages.map {
        DisplayLanguages.values().size == it.size
    }

    val isSaveValidate = MutableLiveData(true)
    val isFirstNameValidate = editedFirstName.map { it.isNotEmpty() }
    val isLastNameValidate = editedLastName.map { it.isNotEmpty() }
    val isDefaultDisplayNameValidate = editedDefaultDisplayName.map { it.isNotEmpty() }
    val isPhoneNumberValidate = MediatorLiveData<Boolean>().apply {
        // A number that is empty or unset is valid, so the phone stays optional. Otherwise the
        // current country is prefixed and the whole string is checked.
        this.addSource(editedPhoneNumber) {
            this.value = if (it.isNullOrEmpty()) {
                true
            } else {
                val fullPhoneNumber = "${editedPhoneCountry.value}$it"
                PhoneUtils.isValidNumber(fullPhoneNumber)
            }
        }
        // An empty or unset number is valid here too. A non-empty number is checked as
        // country + number.
        this.addSource(editedPhoneCountry) {
            val number = editedPhoneNumber.value
            this.value = if (number.isNullOrEmpty()) {
                true
            } else {
                PhoneUtils.isValidNumber("$it$number")
            }
        }
    }

    /**
     * Each flag compares the edited value with the current read value. A read value that is still
     * null makes any edit count as changed.
     */
    private val mIsFirstNameChanged = editedFirstName.map { firstName.value != it }
    private val mIsLastNameChanged = editedLastName.map { lastName.value != it }
    private val mIsDefaultDisplayNameChanged = editedDefaultDisplayName.map { defaultDisplayName.value != it }
    /**
     * A country change only counts when a number is present. This flag is only recomputed when the
     * country changes, not when the number does.
     */
    private val mIsPhoneCountryChanged = editedPhoneCountry.map { phoneCountry.value != it && !editedPhoneNumber.value.isNullOrEmpty() }
    private val mIsPhoneNumberChanged = editedPhoneNumber.map { phoneNumber.value != it }
    private val mIsJobTitleChanged = editedJobTitle.map { jobTitle.value != it }
    private val mIsStaffLanguageChanged = editedStaffLanguage.map { staffLanguage.value != it }
    private val mIsTranslationLanguageChanged = editedTranslationLanguage.map { translationLanguage.value != it }
    /**
     * If the original languages are unknown, nothing has changed, and a smaller edited map means
     * something was removed. A larger map counts only if a newly added key has a non-blank name,
     * so {EN:"Hi"} edited to {EN:"Hi", FR:""} gives false. With equal sizes, any original key that
     * is missing or renamed counts.
     */
    private val mIsLanguageNameChanged = editedDisplayLanguages.map {
        when {
            displayLanguages.value == null -> { false }
            it.size < displayLanguages.value!!.size -> { true }
            it.size > displayLanguages.value!!.size -> {
                // Only newly added languages that have a name count as a change
                it.filter {
                    displayLanguages.value?.containsKey(it.key) == false
                }.filter {
                    it.value.displayName.isNotBlank()
                }.isNotEmpty()
            }
            else -> {
                displayLanguages.value!!.any { entry ->
                    !(it.keys.contains(entry.key) && it[entry.key]?.displayName == entry.value.displayName)
                }
            }
        }
    }

    /**
     * Recomputes the OR of all flags whenever any one of them emits. Its sources only run while
     * `hasUpdate` itself is observed.
     */
    val hasUpdate = MediatorLiveData<Boolean>().apply {
            checkUpdateStatus(this, mIsFirstNameChanged)
            checkUpdateStatus(this, mIsLastNameChanged)
            checkUpdateStatus(this, mIsDefaultDisplayNameChanged)
            checkUpdateStatus(this, mIsPhoneCountryChanged)
            checkUpdateStatus(this, mIsPhoneNumberChanged)
            checkUpdateStatus(this, mIsJobTitleChanged)
            checkUpdateStatus(this, mIsStaffLanguageChanged)
            checkUpdateStatus(this, mIsTranslationLanguageChanged)
            checkUpdateStatus(this, mIsLanguageNameChanged)
    }

    /**
     * Copies the display name of `selectedLanguage` from the edited map into a new entry. A null
     * or absent key yields a blank name.
     */
    fun createSupportedLanguage(
        selectedLanguage: LiveConnectLanguage? = null
    ): LiveConnectSupportedLanguage {
        val language = editedDisplayLanguages.value?.get(selectedLanguage)?.displayName ?: ""

        return createSupportedLanguage(language)
    }

    fun createSupportedLanguage(text: String): LiveConnectSupportedLanguage {
        val result = StaffProfileData.LanguageSettingResult().apply {
            this.displayName = text
        }

        return LiveConnectSupportedLanguage(result)
    }

    /**
     * Rebuilds the map so that the entry under `originalLanguage` now sits under
     * `currentLanguage`, with every name re-created through the overload above. The work runs on
     * IO and the result is posted, so it arrives asynchronously; if the map is null, nothing
     * happens.
     */
    fun updateEditedDisplayLanguages(
        originalLanguage: LiveConnectLanguage,
        currentLanguage: LiveConnectLanguage
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            editedDisplayLanguages.value?.let { languages ->
                val result = mutableMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>()
                languages.keys.forEach { key ->
                    if (key == originalLanguage) {
                        result[currentLanguage] = createSupportedLanguage(key)
                    } else {
                        result[key] = createSupportedLanguage(key)
                    }
                }

                editedDisplayLanguages.postValue(result)
            }
        }
    }

    /**
     * Adds or replaces only the entry for `currentLanguage`. Blank names stay in the map but are
     * dropped on save by `getUpdateSupportedLanguage`.
     */
    fun updateEditedDisplayLanguageName(
        currentLanguage: LiveConnectLanguage,
        displayName: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            editedDisplayLanguages.value?.let { languages ->
                val result = languages.toMutableMap()
                result[currentLanguage] = createSupportedLanguage(displayName)

                editedDisplayLanguages.postValue(result)
            }
        }
    }

    /**
     * A validation flag that is still null, for example for a field never set, counts as invalid.
     * The result is also stored in `isSaveValidate` for the UI.
     */
    fun checkSaveValidate(): Boolean {
        isSaveValidate.value = isFirstNameValidate.value == true
                && isLastNameValidate.value == true
                && isDefaultDisplayNameValidate.value == true
                && isPhoneNumberValidate.value == true
        return isSaveValidate.value == true
    }

    fun save(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // Each field is passed only when its changed flag is true; otherwise it is null.
            val firstName = getUpdateString(editedFirstName, mIsFirstNameChanged.value == true)
            val lastName = getUpdateString(editedLastName, mIsLastNameChanged.value == true)
            val displayName = getUpdateString(editedDefaultDisplayName, mIsDefaultDisplayNameChanged.value == true)

            val phoneNumber = getUpdateString(editedPhoneNumber, mIsPhoneNumberChanged.value == true)
            val phoneCountry = editedPhoneCountry.value
            // The phone is sent when either part changed. A cleared number gives "". Otherwise it
            // is country plus number, falling back to the edited number when only the country
            // changed. For example, country "+852" with an unchanged "12345678" gives
            // "+85212345678".
            val phone = if (mIsPhoneNumberChanged.value == true || mIsPhoneCountryChanged.value == true) {
                if (phoneNumber?.isEmpty() == true) {
                    ""
                } else {
                    "$phoneCountry${phoneNumber ?: editedPhoneNumber.value}"
                }
            } else {
                null
            }

            val jobTitle = getUpdateString(editedJobTitle, mIsJobTitleChanged.value == true)

            val staffLanguage = getUpdateString(editedStaffLanguage, mIsStaffLanguageChanged.value == true)
            // Maps the chosen localized name back to a locale key by comparing it with each
            // `DisplayLanguages` name. The result is null when the field is unchanged or no name
            // matches, which includes the auto-select string.
            val liveConnectLanguage = DisplayLanguages.values().find {
                context.getString(it.displayName) == staffLanguage
            }?.let {
                it.localeKey
            }

            val translationLanguage = getUpdateString(editedTranslationLanguage, mIsTranslationLanguageChanged.value == true)
            // The same reverse lookup for the translation language, yielding the enum value
            // itself, or null when unchanged or unmatched.
            val translationLanguageCode = TranslationLanguage.values().find {
                Language.languageCode2LanguageName(context, it.languageCode) == translationLanguage
            }?.let {
                it
            }
            val updatedSupportedLanguages =
                getUpdateSupportedLanguage(mIsLanguageNameChanged.value == true)

            val staffProfileData = LiveConnectStaffProfileData(
                firstName, lastName, displayName, null, null,
                jobTitle,
                null, null, phone,
                liveConnectLanguage,
                translationLanguageCode, null,
                null, updatedSupportedLanguages
            )

            updateProfile(staffProfileData, true)
        }
    }

    /**
     * Returns the current edited value only when `saveValue` is true, and null otherwise.
     */
    private fun getUpdateString(data: MutableLiveData<String>, saveValue: Boolean): String? {
        return if (saveValue) {
            data.value
        } else {
            null
        }
    }

    private fun getUpdateSupportedLanguage(
        saveValues: Boolean
    ): Map<LiveConnectLanguage, LiveConnectSupportedLanguage>? {
        // Entries with blank names are dropped, and an unset map is treated as empty.
        return if (saveValues) {
            (editedDisplayLanguages.value ?: emptyMap()).filter {
                it.value.displayName.isNotBlank()
            }
        } else {
            null
        }
    }

    private fun checkUpdateStatus(
        data: MediatorLiveData<Boolean>,
        isChanged: LiveData<Boolean>
    ) {
        // The flag is registered as a source. Any emission recomputes the aggregate from every
        // flag's current value, not just the one that emitted.
        data.addSource(isChanged) {
            data.value = checkUpdateStatus()
        }
    }

    private fun checkUpdateStatus(): Boolean {
        return mIsFirstNameChanged.value == true
                || mIsLastNameChanged.value == true
                || mIsDefaultDisplayNameChanged.value == true
                || mIsPhoneCountryChanged.value == true
                || mIsPhoneNumberChanged.value == true
                || mIsJobTitleChanged.value == true
                || mIsStaffLanguageChanged.value == true
                || mIsTranslationLanguageChanged.value == true
                || mIsLanguageNameChanged.value == true
    }

    fun checkTranslationBillingState() {
        // Without a core instance, this returns and leaves the state unchanged. The callback's
        // result is written to the StateFlow inside `viewModelScope`. An error, a missing flag or
        // a non-true flag all set the state to false.
        val planManager = LiveConnectCore.getDefaultInstance()?.planManager
            ?: return

        planManager.getConfig { config, e ->
            viewModelScope.launch {
                val logger = getLogger()
                if (e != null) {
                    logger.errorException(TAG, "checkTranslationBillingState, getConfig, response error", e)
                    _translationBillingState.value = false
                } else {
                    val translationEnable = config?.featureSetting?.translationEnable
                    logger.i(
                        TAG,
                        "checkTranslationBillingState, getConfig, translationEnable = $translationEnable"
                    )
                    _translationBillingState.value = translationEnable == true
                }
            }
        }
    }
}
