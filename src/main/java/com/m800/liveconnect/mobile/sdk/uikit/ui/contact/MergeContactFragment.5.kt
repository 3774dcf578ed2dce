package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtils
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMSalesforceContactDescription

class MergeContactFragment : LiveConnectBaseFragment() {

    private lateinit var mMasterContact: ContactProfileBindingData
    private lateinit var mSlaveContact: ContactProfileBindingData
    private lateinit var mBinding: LcFragmentMergeContactBinding

    // Builds a row for each Salesforce field: a layout with radio buttons that choose
    // between the master and the slave contact value.
    private fun setupSalesForceField() {
        // A null description is allowed. Every lookup below then yields a null label and an enable
        // flag of true, so each row is built as editable with no label.
        val salesForceContactDescription = SalesForceManager.getSalesForceContactDescription()
        // associateBy keeps the last entry for a repeated name. If the description lists a field
        // twice, its later label and updateable flag win.
        val sfFields = salesForceContactDescription?.associateBy({ it.name }, { it })
        // Both contacts are indexed by key in the same way, and a repeated key keeps its last
        // value. mMasterContact and mSlaveContact are lateinit and must be assigned before this
        // runs. Otherwise the first access throws UninitializedPropertyAccessException.
        val masterSfContact = mMasterContact.sfField.associateBy({ it.key }, { it })
        val slaveSfContact = mSlaveContact.sfField.associateBy({ it.key }, { it })
        val layoutNameLabel = sfFields?.get(SalesForceUtils.SalesForceFields.Salutation.keyValue)?.label
        // A missing entry, or a null updateable value, falls back to true. Fields the description
        // does not mention therefore stay selectable instead of being locked.
        val layoutNameEnable = sfFields?.get(SalesForceUtils.SalesForceFields.Salutation.keyValue)?.updateable ?: true
        val layoutName = generateSfLayout(layoutNameLabel, layoutNameEnable)
        // A null layout from generateSfLayout means this field gets no row at all. Nothing is
        // looked up or added to the scroll view for it.
        if (layoutName != null) {
            val radGroupName = layoutName.findViewById<ViewGroup>(R.id.group_layout)
            // A contact without this key gets an empty ContactVerifiableBindingData. That way
            // setupRadioButtons always receives two non-null values, even when one or both sides
            // have no data.
            val masterDataName = masterSfContact[SalesForceUtils.SalesForceFields.Salutation.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataName = slaveSfContact[SalesForceUtils.SalesForceFields.Salutation.keyValue] ?: ContactVerifiableBindingData()
            // This repeats the updateable lookup from the layout step with the same fallback of
            // true. The row layout and its radio buttons therefore agree on whether the field can
            // be changed.
            val enableName = sfFields?.get(SalesForceUtils.SalesForceFields.Salutation.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupName, masterDataName, slaveDataName, isUpdateable = enableName)
            // Rows are appended in the order of these blocks: Salutation, Fax, AssistantName,
            // AssistantPhone, OtherStreet, OtherCity, OtherState, OtherPostalCode, OtherCountry,
            // LeadSource. Reordering the blocks reorders the screen. Calling this method a second
            // time appends a second set of rows.
            mBinding.llScrollView.addView(layoutName)
        }
        // The Fax block follows the same steps as Salutation: label and enable flag, then the
        // layout, then the radio group fed with master and slave values.
        val layoutFaxLabel = sfFields?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.label
        val layoutFaxEnable = sfFields?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.updateable ?: true
        val layoutFax = generateSfLayout(layoutFaxLabel, layoutFaxEnable)
        if (layoutFax != null) {
            val radGroupFax = layoutFax.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataFax = masterSfContact[SalesForceUtils.SalesForceFields.Fax.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataFax = slaveSfContact[SalesForceUtils.SalesForceFields.Fax.keyValue] ?: ContactVerifiableBindingData()
            val enableFax = sfFields?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupFax, masterDataFax, slaveDataFax, isUpdateable = enableFax)
            mBinding.llScrollView.addView(layoutFax)
        }
        // The AssistantName row uses the same label, flag and empty-value defaults as the rows
        // above.
        val layoutAssistantNameLabel = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.label
        val layoutAssistantNameEnable = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.updateable ?: true
        val layoutAssistantName = generateSfLayout(layoutAssistantNameLabel, layoutAssistantNameEnable)
        if (layoutAssistantName != null) {
            val radGroupAssistantName = layoutAssistantName.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataAssistantName = masterSfContact[SalesForceUtils.SalesForceFields.AssistantName.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataAssistantName = slaveSfContact[SalesForceUtils.SalesForceFields.AssistantName.keyValue] ?: ContactVerifiableBindingData()
            val enableAssistantName = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupAssistantName, masterDataAssistantName, slaveDataAssistantName, isUpdateable = enableAssistantName)
            mBinding.llScrollView.addView(layoutAssistantName)
        }
        // The AssistantPhone row is built only when generateSfLayout returns a layout.
        val layoutAssistantPhoneLabel = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.label
        val layoutAssistantPhoneEnable = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.updateable ?: true
        val layoutAssistantPhone = generateSfLayout(layoutAssistantPhoneLabel, layoutAssistantPhoneEnable)
        if (layoutAssistantPhone != null) {
            val radGroupAssistantPhone = layoutAssistantPhone.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataAssistantPhone = masterSfContact[SalesForceUtils.SalesForceFields.AssistantPhone.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataAssistantPhone = slaveSfContact[SalesForceUtils.SalesForceFields.AssistantPhone.keyValue] ?: ContactVerifiableBindingData()
            val enableAssistantPhone = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupAssistantPhone, masterDataAssistantPhone, slaveDataAssistantPhone, isUpdateable = enableAssistantPhone)
            mBinding.llScrollView.addView(layoutAssistantPhone)
        }
        // The other-address rows start here. OtherStreet through OtherCountry are added
        // consecutively, so they appear grouped together in the scroll view.
        val layoutOtherStreetLabel = sfFields?.get(SalesForceUtils.SalesForceFields.OtherStreet.keyValue)?.label
        val layoutOtherStreetEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherStreet.keyValue)?.updateable ?: true
        val layoutOtherStreet = generateSfLayout(layoutOtherStreetLabel, layoutOtherStreetEnable)
        if (layoutOtherStreet != null) {
            val radGroupOtherStreet = layoutOtherStreet.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherStreet = masterSfContact[SalesForceUtils.SalesForceFields.OtherStreet.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherStreet = slaveSfContact[SalesForceUtils.SalesForceFields.OtherStreet.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherStreet = sfFields?.get(SalesForceUtils.SalesForceFields.OtherStreet.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherStreet, masterDataOtherStreet, slaveDataOtherStreet, isUpdateable = enableOtherStreet)
            mBinding.llScrollView.addView(layoutOtherStreet)
        }
        val layoutOtherCityLabel = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCity.keyValue)?.label
        val layoutOtherCityEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCity.keyValue)?.updateable ?: true
        val layoutOtherCity = generateSfLayout(layoutOtherCityLabel, layoutOtherCityEnable)
        if (layoutOtherCity != null) {
            val radGroupOtherCity = layoutOtherCity.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherCity = masterSfContact[SalesForceUtils.SalesForceFields.OtherCity.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherCity = slaveSfContact[SalesForceUtils.SalesForceFields.OtherCity.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherCity = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCity.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherCity, masterDataOtherCity, slaveDataOtherCity, isUpdateable = enableOtherCity)
            mBinding.llScrollView.addView(layoutOtherCity)
        }
        // In this block, layoutOtherState holds the label string and layoutOtherState2 holds the
        // view. The names swap the usual pattern of the other blocks.
        val layoutOtherState = sfFields?.get(SalesForceUtils.SalesForceFields.OtherState.keyValue)?.label
        val layoutOtherStateEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherState.keyValue)?.updateable ?: true
        val layoutOtherState2 = generateSfLayout(layoutOtherState, layoutOtherStateEnable)
        if (layoutOtherState2 != null) {
            val radGroupOtherState = layoutOtherState2.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherState = masterSfContact[SalesForceUtils.SalesForceFields.OtherState.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherState = slaveSfContact[SalesForceUtils.SalesForceFields.OtherState.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherState = sfFields?.get(SalesForceUtils.SalesForceFields.OtherState.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherState, masterDataOtherState, slaveDataOtherState, isUpdateable = enableOtherState)
            mBinding.llScrollView.addView(layoutOtherState2)
        }
        val layoutOtherPostalCodeLabel = sfFields?.get(SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue)?.label
        val layoutOtherPostalCodeEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue)?.updateable ?: true
        val layoutOtherPostalCode = generateSfLayout(layoutOtherPostalCodeLabel, layoutOtherPostalCodeEnable)
        if (layoutOtherPostalCode != null) {
            val radGroupOtherPostalCode = layoutOtherPostalCode.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherPostalCode = masterSfContact[SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherPostalCode = slaveSfContact[SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherPostalCode = sfFields?.get(SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherPostalCode, masterDataOtherPostalCode, slaveDataOtherPostalCode, isUpdateable = enableOtherPostalCode)
            mBinding.llScrollView.addView(layoutOtherPostalCode)
        }
        // In this block, layoutOtherCountry is the label text and layoutOtherCountry2 is the
        // generated row view.
        val layoutOtherCountry = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCountry.keyValue)?.label
        val layoutOtherCountryEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCountry.keyValue)?.updateable ?: true
        val layoutOtherCountry2 = generateSfLayout(layoutOtherCountry, layoutOtherCountryEnable)
        if (layoutOtherCountry2 != null) {
            val radGroupOtherCountry = layoutOtherCountry2.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherCountry = masterSfContact[SalesForceUtils.SalesForceFields.OtherCountry.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherCountry = slaveSfContact[SalesForceUtils.SalesForceFields.OtherCountry.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherCountry = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCountry.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherCountry, masterDataOtherCountry, slaveDataOtherCountry, isUpdateable = enableOtherCountry)
            mBinding.llScrollView.addView(layoutOtherCountry2)
        }
        // LeadSource is the last row added, so it always appears below the other-address fields.
        val layoutLeadSourceLabel = sfFields?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.label
        val layoutLeadSourceEnable = sfFields?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.updateable ?: true
        val layoutLeadSource = generateSfLayout(layoutLeadSourceLabel, layoutLeadSourceEnable)
        if (layoutLeadSource != null) {
            val radGroupLeadSource = layoutLeadSource.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataLeadSource = masterSfContact[SalesForceUtils.SalesForceFields.LeadSource.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataLeadSource = slaveSfContact[SalesForceUtils.SalesForceFields.LeadSource.keyValue] ?: ContactVerifiableBindingData()
            val enableLeadSource = sfFields?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupLeadSource, masterDataLeadSource, slaveDataLeadSource, isUpdateable = enableLeadSource)
            mBinding.llScrollView.addView(layoutLeadSource)
        }
    }


}
