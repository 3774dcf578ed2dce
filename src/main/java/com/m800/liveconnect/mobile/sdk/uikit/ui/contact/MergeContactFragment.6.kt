package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSfMergeContactItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMergeContactItemRadioBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactAddressBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactSelectableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField

class MergeContactFragment: LiveConnectBaseFragment() {
    private var mMasterName: String? = null
    private var mSlaveName: String? = null
    private lateinit var mInflater: LayoutInflater

    lateinit var mBinding: LcFragmentMergeContactBinding

    lateinit var mMasterContact: ContactProfileBindingData
    lateinit var mSlaveContact: ContactProfileBindingData

    private fun setupSalesForceCustomField() {
        val savedProfileSFContactDescriptionList = SalesForceManager.getSalesForceContactDescription()
        val savedProfileMap = savedProfileSFContactDescriptionList?.associateBy {
            it.name
        }

        val masterContactMap = mMasterContact.sfCustomField.associateBy {
            it.key
        }

        val slaveContactMap = mSlaveContact.sfCustomField.associateBy {
            it.key
        }

        // The key union from both contacts gives one row per field, even when only one contact has
        // that field.
        val dataKeys = (masterContactMap.keys + slaveContactMap.keys).distinct()

        dataKeys.forEach { key ->
            val fieldName = savedProfileMap?.get(key)?.label

            // A key with no saved description is treated as editable.
            val isEditable = savedProfileMap?.get(key)?.updateable ?: true
            val view = generateSfLayout(fieldName, isEditable)

            // generateSfLayout returns null when there is no label, so keys without a saved
            // description get no row.
            view?.let {
                val radioGroupViewGroup = it.findViewById<ViewGroup>(R.id.group_layout)
                // A side missing this key gets an empty entry, so setupRadioButtons shows "--" and
                // disables that radio button.
                val masterData = masterContactMap[key] ?: ContactVerifiableBindingData()

                val slaveData = slaveContactMap[key] ?: ContactVerifiableBindingData()
                setupRadioButtons(radioGroupViewGroup,
                    masterData,
                    slaveData,
                    isEditable = savedProfileMap?.get(key)?.updateable ?: true)
                mBinding.llScrollView.addView(it)
            }
        }
    }

    private fun setupExternalCustomField() {
        // Rows are added inside the callback, after the SF rows in that scroll view. A null result
        // adds no rows.
        getMViewModel().getCustomFields { customFields ->
            customFields?.let {
                val masterCustomFields =
                    arrangeCustomField(mMasterContact.exCustomField, customFields).associateBy { data ->
                        data.key
                    }
                val slaveCustomFields =
                    arrangeCustomField(mSlaveContact.exCustomField, customFields).associateBy { data ->
                        data.key
                    }

                val dataKeys = (masterCustomFields.keys + slaveCustomFields.keys).distinct()

                dataKeys.forEach { key ->
                    val inputType = ContactUtils.ExCustomType.fromValue(customFields[key]?.fieldType)?.inputType

                    val fieldName = customFields[key]?.fieldName

                    val view = generateExCustomFieldLayout(fieldName)

                    view?.let {
                        val radioGroupViewGroup = it.findViewById<ViewGroup>(R.id.group_layout)
                        val masterData = masterCustomFields[key] ?: ContactVerifiableBindingData()

                        val slaveData = slaveCustomFields[key] ?: ContactVerifiableBindingData()

                        setupRadioButtons(radioGroupViewGroup,
                            masterData,
                            slaveData,
                            isEditable = true,
                            customType = inputType)

                        mBinding.llScrollView.addView(it)
                    }
                }
            }
        }
    }

    // Orders the fields by their position in the description map, then by key
    private fun arrangeCustomField(
        customFields: List<ContactVerifiableBindingData>,
        description: Map<String, LiveConnectExternalCustomField>
    ): List<ContactVerifiableBindingData> {
        // Keys missing from the description get index -1, so they sort ahead of every described
        // key; ties and unknown keys then fall back to alphabetical key order.
        return customFields.sortedWith(compareBy({ description.keys.indexOf(it.key) },
            { it.key }))
    }

    private fun generateSfLayout(title: String?, isUpdateable: Boolean): View? {
        // A null or empty title means the field has no row.
        if(title.isNullOrEmpty()) return null
        val binding = LayoutSfMergeContactItemBinding.inflate(mInflater)
        // For read-only fields the localized read-only text is added in parentheses straight after
        // the title, with no space.
        binding.tvTitle.text = "$title"+if (!isUpdateable) "(" + getString(R.string.lc_common_text_read_only) + ")"  else ""

        // The read-only hint is always set but is shown only for fields that cannot be updated.
        binding.tvErrorMessage.text = getString(R.string.lc_merge_header_hints_read_only)
        binding.tvErrorMessage.visibility = if (!isUpdateable) View.VISIBLE else View.GONE

        return binding.root
    }

    private fun generateExCustomFieldLayout(fieldName: String?): View? {
        if(fieldName.isNullOrEmpty()) return null

        val binding = LayoutSfMergeContactItemBinding.inflate(mInflater)

        // External custom fields never show the read-only hint.
        binding.tvErrorMessage.visibility = View.GONE

        binding.tvTitle.text = fieldName

        return binding.root
    }

    private fun addressToData(
        context: Context?,
        addressData: List<ContactAddressBindingData>?
    ): List<ContactVerifiableBindingData> {
        // A null address list gives an empty list, not an exception.
        if(addressData != null){
            val contactVerifyList = arrayListOf<ContactVerifiableBindingData>()
            for (addressItem in addressData) {
                val fullAddress = mutableListOf<String>()
                // Street, city, state, zip code and the display name for the country are collected
                // in that order and joined with ", " into a single value for comparison.
                fullAddress.addNotEmpty(
                    addressItem.street.value,
                    addressItem.city.value,
                    addressItem.state.value,
                    addressItem.zipCode.value,
                    LocationUtils.getDisplayCountryName(context, addressItem.country.value)
                )
                contactVerifyList.add(ContactVerifiableBindingData(
                    value = MutableLiveData(fullAddress.joinToString(", ")),
                    selected = addressItem.selected
                ))
            }
            return contactVerifyList.toList()
        } else {
            return listOf()
        }
    }

    private fun <T> setupRadioButtons(viewGroup: ViewGroup, masterData: ContactSelectableBindingData<T>, slaveData: ContactSelectableBindingData<T>) {
        // The row stays hidden unless at least one side has a value, so a field that is empty on
        // both contacts adds no radio buttons.
        viewGroup.visibility = View.GONE

        masterData.selected.value = masterData.value.value != null
        // The master value wins by default: the slave is preselected only when the master has no
        // value, so at most one side starts selected.
        slaveData.selected.value = slaveData.value.value != null && !(masterData.selected.value ?: false)

        if (masterData.value.value != null || slaveData.value.value != null) {
            viewGroup.visibility = View.VISIBLE

            val radioGroupBinding = LcMergeContactItemRadioBinding.inflate(mInflater, viewGroup, false)

            radioGroupBinding.tvHeaderMaster.text = mMasterName
            radioGroupBinding.tvValueMaster.text = masterData.value.value?.let {
                ContactSelectableBindingData.getContactSelectableDisplayStr(
                    it,
                    context
                )
            } ?: "--"

            radioGroupBinding.tvHeaderSlave.text = mSlaveName
            radioGroupBinding.tvValueSlave.text = slaveData.value.value?.let {
                ContactSelectableBindingData.getContactSelectableDisplayStr(
                    it,
                    context
                )
            } ?: "--"

            // A side without a value cannot be chosen; its text shows "--" instead.
            radioGroupBinding.rbMaster.isEnabled = masterData.value.value != null
            radioGroupBinding.rbSlave.isEnabled = slaveData.value.value != null

            // The binding gets the selected LiveData objects themselves, so the chosen side is
            // read back from masterData and slaveData, not from the views.
            radioGroupBinding.isMasterSelected = masterData.selected
            radioGroupBinding.isSlaveSelected = slaveData.selected

            viewGroup.addView(radioGroupBinding.root)
        }
    }
}
