package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.LOG_TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.network.service.data.ContactData
import kotlin.comparisons.compareBy

class MergeContactFragment: LiveConnectBaseFragment() {

    /**
     * Callback for the merged contact once the merge completes.
     */
    interface ContactMergeListener {
        fun onContactMerged(contact: M800Contact)
    }

    /**
     * Both contacts must be assigned before genMergedContactProfileData runs, because it reads
     * them directly for the sf and custom fields. Reading either one first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMasterContact: ContactProfileBindingData
    lateinit var mSlaveContact: ContactProfileBindingData

    private var mIsLinkSalesForce: Boolean = false

    /**
     * Builds the profile that results from merging slave into master. The ids come from master,
     * the source id comes from slave, and every other field is combined through the arrangeMerged
     * helpers.
     */
    private fun genMergedContactProfileData(master: ContactProfileBindingData, slave: ContactProfileBindingData): LiveConnectCustomerContactProfileData {
        val data = LiveConnectCustomerContactProfileData()

        data.eid = master.eId
        // A contact with no masterId is treated as its own master, so masterId is never left null
        // when eId is set.
        data.masterId = master.masterId ?: master.eId
        // The slave's masterId is preferred over its own eId, so a slave that already has a master
        // is recorded under that master's id.
        data.sourceEid = slave.masterId ?: slave.eId

        data.ownerId = arrangeMergedSingleFields(master.ownerId, slave.ownerId)
        data.icon = arrangeMergedSingleFields(master.icon, slave.icon)

        (arrangeMergedFields(master.firstName, master.firstNames, slave.firstName, slave.firstNames)).also {
            data.firstName = it.first
            data.firstNames = it.second
        }
        (arrangeMergedFields(master.lastName, master.lastNames, slave.lastName, slave.lastNames)).also {
            data.lastName = it.first
            data.lastNames = it.second
        }

        data.customerType = arrangeMergedSingleFields(master.customerType, slave.customerType)
        data.customerLevel = arrangeMergedSingleFields(master.customerLevel, slave.customerLevel)

        (arrangeMergedFields(master.companyName, master.companyNames, slave.companyName, slave.companyNames)).also {
            data.companyName = it.first
            data.companyNames = it.second
        }
        (arrangeMergedFields(master.jobTitle, master.jobTitles, slave.jobTitle, slave.jobTitles)).also {
            data.jobTitle = it.first
            data.jobTitles = it.second
        }
        (arrangeMergedFields(master.department, master.departments, slave.department, slave.departments)).also {
            data.department = it.first
            data.departments = it.second
        }

        data.birthday = arrangeMergedSingleFields(master.birthday, slave.birthday)

        (arrangeMergedFields(master.language, master.languages, slave.language, slave.languages)).also {
            data.language = it.first
            data.languages = it.second
        }
        (arrangeMergedFields(master.group, master.groups, slave.group, slave.groups)).also {
            data.group = it.first
            data.groups = it.second
        }
        // Phones are ordered by type priority first, then by the label or number key, then by
        // number, then by class.
        data.phones = arrangeMergedTypeFields(master.phones, slave.phones).sortedWith(compareBy(
                { ContactData.PhoneInfo.getPhoneTypePriority(it.type) },
                {
                    // The second key depends on the type. ContactPhoneLabelData sorts by its
                    // label, while a plain Phone sorts by its raw number.
                    when (it) {
                        is ContactPhoneLabelData -> it.label
                        is M800ContactUtils.Phone -> it.number
                        else -> ""
                    }
                },
                {
                    when (it) {
                        is ContactPhoneLabelData -> it.number
                        is M800ContactUtils.Phone -> M800ContactUtils.instance.convertE164(it.normalizedNumber ?: "")
                        else -> ""
                    }
                },
                {
                    // Final tie-breaker: when everything else matches, a plain Phone sorts before
                    // a MergedPhone, and any other type sorts last.
                    when(it) {
                        is M800ContactUtils.Phone -> 0
                        is M800ContactUtils.MergedPhone -> 1
                        else -> 2
                    }
                })
        )
        // Emails are ordered by type priority, then by label (or address), then by the address
        // itself.
        data.emails = arrangeMergedTypeFields(master.emails, slave.emails).sortedWith(compareBy(
                { ContactData.EmailInfo.getEmailTypePriority(it.type) },
                {
                    when (it) {
                        is ContactLabelData -> it.label
                        is M800ContactUtils.Email -> it.email
                        else -> ""
                    }
                },
                {
                    when (it) {
                        is ContactLabelData -> it.data
                        is M800ContactUtils.Email -> it.email
                        else -> ""
                    }
                })
        )
        // Social contacts are ordered by type priority, then by score ascending, then by the
        // remaining fields in turn. Each field falls back to "" (or 0 or null) for unknown item
        // types.
        data.socialContacts = arrangeMergedTypeFields(master.socialContacts, slave.socialContacts).sortedWith(compareBy(
                { ContactData.SocialInfo.getSocialTypePriority(it.type) },
                {
                    when(it) {
                        is ContactSocialData -> it.score
                        is M800ContactUtils.SocialContact -> it.score
                        else -> 0
                    }
                },
                {
                    when (it) {
                        is ContactSocialData -> it.id
                        is M800ContactUtils.SocialContact -> it.handle
                        else -> ""
                    }
                },
                {
                    // A SocialContact has no status, so it always compares as "" on this key.
                    when(it) {
                        is ContactSocialData -> it.status
                        is M800ContactUtils.SocialContact -> ""
                        else -> ""
                    }
                },
                {
                    when(it) {
                        is ContactSocialData -> it.label
                        is M800ContactUtils.SocialContact -> it.state
                        else -> ""
                    }
                },
                {
                    when(it) {
                        is ContactSocialData -> it.location
                        is M800ContactUtils.SocialContact -> it.location
                        else -> ""
                    }
                },
                {
                    when(it) {
                        is ContactSocialData -> it.provider
                        is M800ContactUtils.SocialContact -> it.provider
                        else -> ""
                    }
                },
                {
                    when(it) {
                        is ContactSocialData -> it.statusList
                        is M800ContactUtils.SocialContact -> it.statusList
                        else -> null
                    }
                },
                {
                    when(it) {
                        is ContactSocialData -> it.action
                        is M800ContactUtils.SocialContact -> it.action
                        else -> ""
                    }
                })
        )
        data.addresses = arrangeMergedAddressFields(master.addresses, slave.addresses)
        (arrangeMergedFields(master.source, master.sources, slave.source, slave.sources)).also {
            data.source = it.first
            data.sources = it.second
        }

        // Salesforce and custom fields are merged per key; entries without a key are skipped
        val masterSfField = mMasterContact.sfField.map { it.key to it }.toMap()
        // toMap keeps the last entry when several share a key. For example, two entries keyed "k"
        // leave only the second in the map.
        val slaveSfField = mSlaveContact.sfField.map { it.key to it }.toMap()

        val masterSfCustomField = mMasterContact.sfCustomField.map { it.key to it }.toMap()
        val slaveSfCustomField = mSlaveContact.sfCustomField.map { it.key to it }.toMap()

        // The key set is the union of both sides, with duplicates and null keys dropped. A key
        // whose merged value comes back null is stored as "", so every value in the map is
        // non-null.
        val sfCustomField = (masterSfCustomField.keys + slaveSfCustomField.keys).distinct().filterNotNull().associateWith {
            arrangeMergedSingleFields(masterSfCustomField[it], slaveSfCustomField[it]) ?: ""
        }

        val sfAccountName = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.AccountName.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.AccountName.keyValue])
        val sfFax = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.Fax.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.Fax.keyValue])
        val sfAssistantName = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.AssistantName.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.AssistantName.keyValue])
        val sfAssistantPhone = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.AssistantPhone.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.AssistantPhone.keyValue])
        val sfOtherStreet = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.OtherStreet.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.OtherStreet.keyValue])
        val sfOtherCity = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.OtherCity.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.OtherCity.keyValue])
        val sfOtherState = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.OtherState.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.OtherState.keyValue])
        val sfOtherPostalCode = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue])
        val sfOtherCountry = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.OtherCountry.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.OtherCountry.keyValue])
        val sfLeadSource = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.LeadSource.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.LeadSource.keyValue])
        val sfSalutation = arrangeMergedSingleFields(masterSfField[SalesForceUtils.SalesForceFields.Salutation.keyValue], slaveSfField[SalesForceUtils.SalesForceFields.Salutation.keyValue])

        // A field present on neither side is looked up as null on both sides before merging.
        data.sfFieldData = ContactData.SalesforceFieldData(
                accountName = sfAccountName,
                fax = sfFax,
                assistantName = sfAssistantName,
                assistantPhone = sfAssistantPhone,
                otherStreet = sfOtherStreet,
                otherCity = sfOtherCity,
                otherState = sfOtherState,
                otherPostalCode = sfOtherPostalCode,
                otherCountry = sfOtherCountry,
                leadSource = sfLeadSource,
                salutation = sfSalutation,
                customerFields = sfCustomField
        )

        val masterExCustomField = mMasterContact.exCustomField.map { it.key to it }.toMap()
        val slaveExCustomField = mSlaveContact.exCustomField.map { it.key to it }.toMap()

        // Merged the same way as the Salesforce custom fields: union of keys, nulls dropped, and a
        // missing result becomes "".
        data.customField = (masterExCustomField.keys + slaveExCustomField.keys).distinct().filterNotNull().associateWith {
            arrangeMergedSingleFields(masterExCustomField[it], slaveExCustomField[it]) ?: ""
        }

        // linkedId is set only when linking to Salesforce, and it always takes the slave's eId.
        if (mIsLinkSalesForce) {
            data.linkedId = mSlaveContact.eId
        }

        logger.d(LOG_TAG, "genMergedContactProfileData, master=${master.eId}, slave=${slave.eId}, data=$data")

        return data
    }
}
