/*
 * Shows a dialog where the user picks one display language from DisplayLanguages and sends the
 * choice back to a target fragment through onActivityResult. show() writes the excluded language
 * values and the current selection into the arguments Bundle. onCreateDialog reads them back,
 * builds the filtered single-choice list and pre-checks the current language. Confirm reports the
 * picked value with RESULT_FIRST_USER, and cancel reports RESULT_CANCELED. The target fragment and
 * request code must be set before the dialog is shown, because both button handlers read them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.sdk.core.internal.LiveConnectLanguage

class SelectDisplayLanguageDialog : DialogFragment() {
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            targetFragment: Fragment,
            requestCode: Int,
            selectedLanguage: LiveConnectLanguage? = null,
            excludeLanguage: List<LiveConnectLanguage>? = null
        ) {
            SelectDisplayLanguageDialog().apply {
                setTargetFragment(targetFragment, requestCode)
                // A Bundle is created here only when excludeLanguage is non-null. The next step
                // adds the selection to that Bundle, or to a new one if there is none. For
                // example, a null exclude list with a selected language gives a Bundle holding
                // only KEY_SELECTED_LANGUAGE. With neither argument, arguments stays null.
                arguments = excludeLanguage?.map { it.value }.let {
                    if (it != null) {
                        Bundle().apply {
                            putStringArrayList(
                                KEY_EXCLUDE_LANGUAGES,
                                ArrayList(it)
                            )
                        }
                    } else {
                        null
                    }
                }.let { args ->
                    selectedLanguage?.let {
                        (args ?: Bundle()).apply {
                            putString(KEY_SELECTED_LANGUAGE, it.value)
                        }
                    } ?: args
                }
            }.show(fragmentManager, null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both values are null when show() got no excludes or no selection, so each read below
        // must handle null.
        val exLanguages = arguments?.getStringArrayList(KEY_EXCLUDE_LANGUAGES)
        val selectedLanguage = arguments?.getString(KEY_SELECTED_LANGUAGE)

        // A language is kept unless its localeKey value is in the excluded strings. A null exclude
        // list keeps every language.
        val langList = DisplayLanguages.values().filter {
            exLanguages == null || !exLanguages.contains(it.localeKey.value)
        }.map {
            it.localeKey
        }

        val dialog = LiveConnectAlertDialogBuilder(
            context!!,
            R.style.LiveConnectAlertDialogTheme
        ).apply {
            setTitle(R.string.lc_language_text_title)
            // Each label comes from the string resource in the matching DisplayLanguages
            // displayName. The checked index is the position of the selected value among the kept
            // languages. It is -1 when that value is null or was excluded, so no row starts
            // checked.
            setSingleChoiceItems(
                langList
                    .mapNotNull { language ->
                        DisplayLanguages.values().find { languages ->
                            languages.localeKey == language
                        }?.displayName?.let {
                            getString(it)
                        }
                    }.toTypedArray(),
                langList.map { it.value }.indexOf(selectedLanguage),
                null
            )
            // With no row checked, checkedItemPosition is -1 and no result is reported.
            setPositiveButton(R.string.lc_common_text_confirm) { dialogInterface, _ ->
                val position = (dialogInterface as AlertDialog).listView.checkedItemPosition
                if (position < 0) return@setPositiveButton
                // Nothing is reported when no target fragment was set.
                targetFragment?.let {
                    val intent = Intent().apply {
                        putExtra(
                            KEY_SELECT_DISPLAY_LANGUAGE_RESULT,
                            langList[position].value
                        )
                        putExtra(
                            KEY_SELECTED_LANGUAGE,
                            selectedLanguage
                        )
                    }
                    // The receiver gets the new value under the result key and the previous
                    // selection under KEY_SELECTED_LANGUAGE, so it can tell whether the language
                    // changed. RESULT_FIRST_USER marks a confirmed pick.
                    it.onActivityResult(targetRequestCode, Activity.RESULT_FIRST_USER, intent)
                }
            }
            setNegativeButton(R.string.lc_common_text_cancel) { _, _ ->
                targetFragment?.let {
                    // A cancel carries no Intent, so the receiver must not read extras for this
                    // result code.
                    it.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
                }
            }
        }.create()

        return dialog
    }
}
