/*
 * Holds the state of a label-editing screen: the labels it started with, the labels the user has
 * picked, and LiveData flags that the UI observes. Searches go through the core label manager, and
 * already-selected labels are removed from the results, so the list only offers labels not yet
 * chosen. Saving sends selectedLabels either to an inquiry or, for an external contact, to a
 * callback or the contact manager. Results are posted with postValue, so the callbacks may run off
 * the main thread. Errors are only logged and leave every LiveData unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.externalContact.LabelSettingState
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.makeCustomerContactData
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelType
import com.m800.sdk.core.internal.label.M800SearchLabel
import com.m800.sdk.core.internal.room.LiveConnectInquiry

class EditLabelViewModel : ViewModel() {

    private val TAG = "EditLabelViewModel"

    /**
     * Plain lists that the UI does not observe; isInitAndSelectedLabelsEqual compares initLabels
     * against selectedLabels to tell whether anything changed.
     */
    val initLabels: MutableList<M800Label> = mutableListOf()
    val selectedLabels: MutableList<M800Label> = mutableListOf()
    val searchLabels: MutableLiveData<List<M800Label>> = MutableLiveData(emptyList())
    val isSelectedLabelsEmpty: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Stays null until the first isLabelExist result arrives, so the UI can tell "unknown" from
     * "none".
     */
    val isLabelExist: MutableLiveData<Boolean?> = MutableLiveData(null)
    /**
     * Starts true, so no "not found" state shows before any search has run.
     */
    val isSearchLabelExist: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Stays null until an update succeeds; false means the save went through cleanly, and true
     * means some labels were rejected and dropped from selectedLabels.
     */
    val isContainNotExistLabel: MutableLiveData<Boolean?> = MutableLiveData(null)

    /**
     * Asks for at most one label from the "all" bucket and passes -1 for the recent and suggestion
     * counts, since it only needs to know whether any label of this type exists.
     */
    fun isLabelExist(type: M800LabelType) {
        LiveConnectCore.defaultInstance?.labelManager?.searchLabels(
            type = type,
            name = null,
            numberOfRecent = -1,
            numberOfSuggestion = -1,
            numberOfAll = 1,
        ) { searchLabel, error ->
            when {
                error != null -> {
                    getLogger().errorException(TAG, "isLabelExist error", error)
                }
                else -> {
                    // A null result and an empty list both give false.
                    val isExist = searchLabel?.all.isNullOrEmpty().not()
                    isLabelExist.postValue(isExist)
                }
            }
        }
    }

    fun searchLabels(
        type: M800LabelType,
        name: String?,
        recentLimit: Int,
        suggestionLimit: Int,
        allLimit: Int,
    ) {
        LiveConnectCore.defaultInstance?.labelManager?.searchLabels(
            type = type,
            name = name,
            numberOfRecent = recentLimit,
            numberOfSuggestion = suggestionLimit,
            numberOfAll = allLimit,
        ) { searchLabel, error ->
            when {
                error != null -> {
                    getLogger().errorException(TAG, "searchLabels error", error)
                }
                else -> {
                    // Merges the buckets in the order recent, suggestion, all, and drops any label
                    // whose id matches one in selectedLabels.
                    val resultLabels = mutableListOf<M800Label>().apply {
                        searchLabel?.let {
                            val recent = it.recent.filter { recentLabel ->
                                selectedLabels.none { selectedLabel -> selectedLabel.id == recentLabel.id }
                            }
                            addAll(recent)
                            val suggestion = it.suggestion.filter { suggestionLabel ->
                                selectedLabels.none { selectedLabel -> selectedLabel.id == suggestionLabel.id }
                            }
                            addAll(suggestion)
                            val all = it.all.filter { allLabel ->
                                selectedLabels.none { selectedLabel -> selectedLabel.id == allLabel.id }
                            }
                            addAll(all)
                            isSearchLabelExist(name, it)
                        }
                    }
                    // allLimit caps the whole merged list, not just the "all" bucket. For example,
                    // with allLimit 3 and two labels in each bucket, the first three are posted:
                    // two recent and one suggestion. A value of -1 skips the cap.
                    if (allLimit != -1 && resultLabels.size > allLimit) {
                        searchLabels.postValue(resultLabels.subList(0, allLimit))
                    } else {
                        searchLabels.postValue(resultLabels)
                    }
                }
            }
        }
    }

    private fun isSearchLabelExist(input: String?, searchLabel: M800SearchLabel) {
        // Only a non-empty query whose three buckets are all empty counts as "not found"; a null
        // or empty query always counts as found. The value is posted only when it would change.
        if (input.isNullOrEmpty().not() && searchLabel.recent.isEmpty() && searchLabel.suggestion.isEmpty() && searchLabel.all.isEmpty()) {
            if (isSearchLabelExist.value == true) {
                isSearchLabelExist.postValue(false)
            }
        } else {
            if (isSearchLabelExist.value == false) {
                isSearchLabelExist.postValue(true)
            }
        }
    }

    fun updateInquiryLabels(inquiry: LiveConnectInquiry) {
        inquiry.updateLabels(
            selectedLabels,
        ) { notExistLabelIds, error ->
            when {
                error != null -> {
                    getLogger().errorException(TAG, "updateLabels error", error)
                }
                else -> {
                    // A null or empty list of missing ids means every selected label was accepted.
                    if (notExistLabelIds.isNullOrEmpty()) {
                        // Update to server successfully
                        isContainNotExistLabel.postValue(false)
                    } else {
                        // Removes the ids the server reported as missing, so selectedLabels holds
                        // only labels that exist.
                        selectedLabels.removeAll {
                            notExistLabelIds.contains(it.id)
                        }
                        isContainNotExistLabel.postValue(true)
                    }
                }
            }
        }
    }

    internal fun updateExternalContactLabels(
        eid: String,
        settingState: LabelSettingState,
        updateSelectLabelsCallback: ((selectedLabels: List<M800Label>) -> Unit)?,
        editLabelsCallback: ((M800Contact) -> Unit)?,
    ) {
        when (settingState) {
            // TEMP makes no server call and hands the caller a copy, so later edits to
            // selectedLabels do not change the list the caller received.
            LabelSettingState.TEMP -> {
                updateSelectLabelsCallback?.invoke(selectedLabels.toList())
                isContainNotExistLabel.postValue(false)
            }

            // SAVE sends only the selected label ids for this eid. Success posts false even when
            // the returned contact is null and editLabelsCallback is not invoked.
            LabelSettingState.SAVE -> {
                val contactManager = LiveConnectCore.defaultInstance?.contactManager
                if (contactManager != null) {
                    val labelIds = selectedLabels.map { it.id }
                    contactManager.editCustomerContact(
                        makeCustomerContactData(
                            LiveConnectCustomerContactProfileData(
                                eid = eid,
                                labelIds = labelIds,
                            )
                        )
                    ) { contact, validationErrors, throwable ->
                        if (throwable != null) {
                            getLogger().errorException(TAG, "editCustomerContact error", throwable)
                        } else {
                            contact?.let { editLabelsCallback?.invoke(it) }
                            isContainNotExistLabel.postValue(false)
                        }
                    }
                } else getLogger().e(TAG, "updateExternalContactLabels, can't get contact manager")
            }

            else -> {}
        }
    }

    /**
     * The comparison depends on order: the same labels in a different order count as different, so
     * [a, b] against [b, a] returns false.
     */
    fun isInitAndSelectedLabelsEqual(): Boolean {
        val initLabelSize = initLabels.size
        val selectedLabelSize = selectedLabels.size

        if (initLabelSize != selectedLabelSize) return false

        initLabels.forEachIndexed { index, label ->
            val selectedLabel = selectedLabels[index].id
            if (selectedLabel != label.id) {
                return false
            }
        }
        return true
    }
}
