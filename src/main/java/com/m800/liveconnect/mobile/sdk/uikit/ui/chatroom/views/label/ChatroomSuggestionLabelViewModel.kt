/*
 * ViewModel behind a chatroom's label suggestions. It keeps the current inquiry and a cached label
 * list. Adding a label to a contact or an inquiry appends it only if it is absent, pushes the new
 * list through the core managers, and then reloads the current inquiry on an IO coroutine.
 * Reference labels are created on demand and attached to the matching cached label. The cached
 * list must be filled with setLabelList before partitioning or attaching reference labels has any
 * effect.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label

import androidx.lifecycle.ViewModel

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.makeCustomerContactData
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatroomSuggestionLabelViewModel : ViewModel() {

    /**
     * Set directly by setCurrentInquiry, then replaced asynchronously after each successful label
     * change.
     */
    private var mCurrentInquiry: LiveConnectInquiry? = null
    internal val TAG = ChatroomSuggestionLabelViewModel::class.java.simpleName

    /**
     * A null contact reports false. A label id that is already present reports true without any
     * request. Example: ids [a, b] with target c sends [a, b, c].
     */
    fun updateExternalContactLabels(
        contact: M800Contact?,
        targetLabelId: String,
        callback: (Boolean) -> Unit
    ) {
        contact?.let {
            val oldList = contact.labelIds
            // orEmpty lets a contact with null labelIds start from an empty list.
            val newList = oldList.orEmpty().toMutableList()
            if (!newList.contains(targetLabelId)) {
                newList.add(targetLabelId)
            } else {
                callback(true)
                return
            }

            LiveConnectCore.defaultInstance?.contactManager?.let { contactManager ->
                val data = LiveConnectCustomerContactProfileData(contact.id,
                    labelIds = newList)
                contactManager.editCustomerContact(
                    data.makeCustomerContactData()
                ) { _, _, error ->
                    if (error != null) {
                        logger.errorException(TAG, "editCustomerContact error", error)
                        callback(false)
                    } else {
                        callback(true)
                        // The callback fires first; the reload uses the id of the inquiry cached
                        // at this moment.
                        updateCurrentInquiry((mCurrentInquiry)?.id)
                    }
                }
            } ?: kotlin.run {
                logger.e("updateExternalContactLabels, can't get contact manager")
            }

        } ?: run {
            callback(false)
        }
    }

    /**
     * Matches by label id, not by object identity; if the id is already present, this reports true
     * and sends no request.
     */
    fun updateEnquiryLabels(
        inquiry: LiveConnectInquiry,
        targetLabel: M800Label,
        callback: (Boolean) -> Unit
    ) {
        val labels = inquiry.labels
        val mutableLabels = labels.toMutableList()
        val exist = mutableLabels.any {
            it.id == targetLabel.id
        }
        if (!exist) {
            mutableLabels.add(targetLabel)
        } else {
            callback(true)
            return
        }
        inquiry.updateLabels(mutableLabels) { _, error ->
            if (error != null) {
                logger.errorException(TAG, "updateLabels error", error)
                callback(false)
            } else {
                callback(true)
                updateCurrentInquiry(mCurrentInquiry?.id)
            }
        }
    }

    /**
     * Return refLabel if it exists.
     * if refLabel is not exist, create it and return it
     */
    suspend fun createOrUseRefLabel(targetLabel: M800Label, color: String): M800Label? {
        // If a reference id is already set, no label is created, and the returned refLabel may
        // still be null.
        if (targetLabel.refLabelId != null) return targetLabel.refLabel

        // deferize turns the callback-based createLabel into a suspension; await resumes once
        // complete is called.
        return deferize {
            val labelManager = LiveConnectCore.defaultInstance?.staffManager
            // With no staff manager, the result is null and no label is created.
            if (labelManager == null) complete(null)
            labelManager?.createLabel(targetLabel.name.orEmpty(), color) { label, error ->
                error?.let {
                    logger.errorException(TAG, "createLabel error", it)
                    complete(null)
                } ?: run {
                    // The cached label with the same id receives the new reference before the
                    // caller resumes.
                    label?.let { refLabel ->
                        updateTargetLabelRefLabel(targetLabel, refLabel)
                    }
                    complete(label)
                }

            }
        }.await()
    }

    fun setCurrentInquiry(inquiry: LiveConnectInquiry?, inquiryId: String?) {
        mCurrentInquiry = inquiry
        updateCurrentInquiry(inquiryId)
    }

    private fun updateCurrentInquiry(inquiryId: String?) {
        // The lookup runs on IO and the field is swapped only when it finishes, so
        // getCurrentInquiry called right after may return the previous inquiry.
        CoroutineScope(Dispatchers.IO).launch {
            mCurrentInquiry = getInquiryById(inquiryId)
        }
    }

    fun getCurrentInquiry() = mCurrentInquiry

    private val mLabels = mutableListOf<M800Label>()

    /**
     * Null leaves the cached list untouched; any non-null list replaces its contents.
     */
    fun setLabelList(labels: List<M800Label>?) {
        labels?.let {
            mLabels.clear()
            mLabels.addAll(it)
        }
    }

    /**
     * First holds labels whose refLabelId is null or empty, second the rest. Example: [x(no ref),
     * y(ref r)] gives ([x], [y]).
     */
    fun getAiPartitionList(): Pair<List<M800Label>, List<M800Label>> {
        val smartSuggestionLabels = mutableListOf<M800Label>()
        val associatedLabels = mutableListOf<M800Label>()
        mLabels.forEach {
            if (it.refLabelId.isNullOrEmpty()) {
                smartSuggestionLabels.add(it)
            } else {
                associatedLabels.add(it)
            }
        }
        return Pair(smartSuggestionLabels, associatedLabels)
    }

    /**
     * Update refLabel object of the target label.
     */
    private fun updateTargetLabelRefLabel(targetLabel: M800Label, refLabel: M800Label) {
        // Only the first cached label with that id is updated; if none matches, nothing changes.
        val findTargetLabel = mLabels.firstOrNull {
            it.id == targetLabel.id
        }
        findTargetLabel?.refLabel = refLabel
    }
}
