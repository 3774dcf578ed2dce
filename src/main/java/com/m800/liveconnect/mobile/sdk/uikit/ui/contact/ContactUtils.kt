/*
 * Contact helpers for the UI kit, in two parts. The ContactUtils object reads contacts through
 * ContactCacheManager in three ways: blocking on a latch with a timeout, through callbacks run on
 * IO coroutines, or as suspend calls. It also pages staff contacts from a service's contact
 * manager, 200 at a time, caching each page and storing the sorted eid list. The top-level
 * extensions build display names from name parts, staff status and representative number, and map
 * enums to string and drawable resources. They also turn contacts, visitor profiles and customer
 * profiles into ContactProfileBindingData, and merge master and slave binding data with master
 * values placed first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.os.SystemClock
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.isContactManagementEnable
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectNoteData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.network.service.data.NoteData
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactAddressBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactSelectableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.take
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.takeVerifiable
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.isSalesForceContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChar
import com.m800.sdk.core.internal.contact.LiveConnectChatbotType
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerLevel
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800ContactAddress
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.staff.isSystemBot
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import kotlinx.coroutines.CompletableDeferred
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.contact.M800SocialType
import com.m800.sdk.core.contact.MaaiiConnectSalutationType
import com.m800.sdk.core.contact.SalesforceField

object ContactUtils {

    /**
     * Cache key for the eid list of all staff; getStaffContactsFromNetwork writes it when
     * isActiveOnly is false.
     */
    private const val KEY_STAFF_EID_LIST_CACHE = "key_staff_lc"
    /**
     * Cache key for the eid list of active staff only, so the two staff lists never overwrite each
     * other.
     */
    private const val KEY_ACTIVE_STAFF_EID_LIST_CACHE = "key_active_staff_eid_list"
    /**
     * Page size for staff paging. A page shorter than this value ends the loop in
     * getStaffContactsFromNetwork, and a full page moves the offset forward by the same amount.
     */
    private const val CONTACT_QUERY_LIMIT = 200
    /**
     * Comma-separated provider filter returned by getFilterProviders when the Salesforce feature
     * is off.
     */
    private const val PROVIDER_STAFF_CUSTOMER = "staff,customer"
    /**
     * Provider filter that adds salesforce to the staff and customer list; it is returned only
     * while SalesForceManager.isFeatureEnabled holds true.
     */
    private const val PROVIDER_STAFF_CUSTOMER_CRM = "staff,customer,salesforce"


    /**
     * Numeric input kinds for external custom fields. arrangeCustomField uses the values 1 to 7 as
     * the primary sort key, so changing a value reorders the fields on screen.
     */
    enum class ExCustomInputType(val value: Int) {
        STRING(0x1),
        SINGLE_SELECT(0x02),
        MULTI_SELECT(0x03),
        URL(0x04),

        DATE_PICKER(0x05),
        TIME_PICKER(0x06),
        TOGGLE(0x07)
    }

    /**
     * Links the fieldType string the server sends for an external custom field to the input kind
     * used to edit and sort it. For example, "picklist" maps to SINGLE_SELECT, whose sort value is
     * 2.
     */
    enum class ExCustomType(val keyValue: String, val inputType: ExCustomInputType) {
        TEXT("text", ExCustomInputType.STRING),
        BOOLEAN("boolean", ExCustomInputType.TOGGLE),
        URL("url", ExCustomInputType.URL),
        PICKLIST("picklist", ExCustomInputType.SINGLE_SELECT),
        NULTIPICKLIST("multiPicklist", ExCustomInputType.MULTI_SELECT),
        DATE("date", ExCustomInputType.DATE_PICKER),
        TIME("time", ExCustomInputType.TIME_PICKER);

        companion object {
            /**
             * Scans the constants in declaration order and compares keyValue exactly, with case
             * mattering. A null, unknown or differently cased string returns null, so "Text" finds
             * nothing while "text" finds TEXT.
             */
            fun fromValue(value: String?): ExCustomType? {
                for (type in values()) {
                    if (type.keyValue == value) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * Copies only the contact id and the note text into a new create-note request; no other field
     * of the request is set here.
     */
    fun makeNoteData(noteData: LiveConnectNoteData): NoteData.CreateNoteRequest {
        return NoteData.CreateNoteRequest().apply {
            contactId = noteData.contactId
            note = noteData.note
        }
    }

    /**
     * Blocks the calling thread for up to timeout milliseconds (1000 by default) while the cache
     * lookup answers through its callback. A contact that arrives within the wait is returned;
     * otherwise the result is null.
     */
    fun getContact(serviceName: String, eid: String, timeout: Long = TIMEOUT_DEFAULT_GET_CONTACT): M800Contact? {
        // A latch with one count lets the callback thread release the waiting thread as soon as a
        // result, possibly null, is delivered.
        val countDownLatch = CountDownLatch(1)
        var contact : M800Contact? = null
        val startTime = SystemClock.elapsedRealtime()
        ContactCacheManager.getContact(serviceName, eid) { result, _ ->
            contact = result
            countDownLatch.countDown()
        }
        // await returns either on countDown or when the timeout passes. In the second case contact
        // is still null, because the callback has not written it yet.
        countDownLatch.await(timeout, TimeUnit.MILLISECONDS)
        val interVal = SystemClock.elapsedRealtime()-startTime
        // The elapsed time is measured instead of reading await's boolean result. For example, a
        // callback at 300 ms returns the contact with no log, while no answer by 1000 ms gives
        // 1000 or more here, so the warning is logged and null is returned.
        if (interVal >= timeout) {
            logger.warn("ContactUtils.getContact timeout with $interVal ms, $eid")
        }
        return contact
    }

    /**
     * Non-blocking form of the single-contact lookup. The callback runs on an IO dispatcher
     * thread, so a caller that touches views must switch to the main thread itself.
     */
    fun getContact(serviceName: String, eid: String, callback: (M800Contact?)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            callback(getContacts(serviceName, eid))
        }
    }

    /**
     * Suspends until the cache lookup completes the deferred handed to the block, then returns
     * that contact or null; this version has no timeout.
     */
    suspend fun getContacts(serviceName: String, eid: String): M800Contact? {
        val result = deferize<M800Contact?> { deferred ->
            ContactCacheManager.getContact(serviceName, eid) { contact, _ ->
                deferred.complete(contact)
            }
        }
        return result.await()
    }

    /**
     * Looks up each eid in turn, one suspend lookup after another, and drops eids with no contact.
     * The list passed to the callback follows the input order and can be shorter than eIds.
     */
    fun getContacts(serviceName: String, eIds: List<String>, callback: (List<M800Contact>)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            callback(eIds.mapNotNull { getContacts(serviceName, it) })
        }
    }

    /**
     * Keeps a contact the server returned in the contact cache of the service; without a service
     * name nothing is stored.
     */
    fun persistContact(contact: M800Contact, serviceName: String?) {
        serviceName?.let { ContactCacheManager.putContacts(it, listOf(contact)) }
    }

    /**
     * Drops contacts that were deleted or moved away from the contact cache of the service.
     */
    fun deleteContact(contactIds: List<String>, serviceName: String?) {
        serviceName?.let { ContactCacheManager.removeContacts(it, contactIds) }
    }

    /**
     * Callback wrapper around getStaffContactsFromNetwork. On success the callback gets the sorted
     * staff list and a null error; an Exception thrown while fetching yields an empty list
     * together with that exception.
     */
    fun getStaffContacts(serviceName: String, isActiveOnly: Boolean, callback: (List<M800Contact>, Throwable?)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                callback(getStaffContactsFromNetwork(serviceName, isActiveOnly = isActiveOnly), null)
            } catch (e: Exception) {
                callback(emptyList(), e)
            }
        }
    }

    /**
     * Get staff contacts from liveConnect contactMgr and save all eids to cache of LiveConnectCacheManager
     */
    suspend fun getStaffContactsFromNetwork(serviceName: String, isForVisitor: Boolean = false, isActiveOnly: Boolean = false): List<M800Contact> {
        // Without a core instance for serviceName, nothing is fetched, cached or updated, and an
        // empty list is returned.
        logger.i("LC#ContactUtils", "getStaffContact")
        val instance = LiveConnectCore.getInstance(serviceName)
        if (instance == null) {
            logger.error("No service in getStaffContacts")
            return emptyList()
        }
        // The offset starts at 0, the default of IntRef.element, and each query lambda reads the
        // current element when it runs.
        val nextOffset = Ref.IntRef()
        val contactMgr = instance.contactManager
        val staffContactList = mutableListOf<M800Contact>()
        val startTime = SystemClock.elapsedRealtime()
        // First page, at offset 0. isForVisitor and isActiveOnly are passed unchanged to
        // fetchStaffContacts for every page.
        var batchContacts = deferize<List<M800Contact>?> { deferred ->
            fetchStaffContacts(deferred, nextOffset.element, contactMgr, isForVisitor, isActiveOnly)
        }.await()
        // Each page is cached before the next request, so contacts from earlier pages stay in
        // ContactCacheManager even if a later page fails. A null or empty page ends the loop.
        while (!batchContacts.isNullOrEmpty()) {
            ContactCacheManager.putContacts(serviceName, batchContacts)
            staffContactList.addAll(batchContacts)
            // A short page means the server has nothing more. For example, 450 staff gives pages
            // of 200 at offset 0, 200 at offset 200 and 50 at offset 400, then stops. Exactly 400
            // staff needs a third request at offset 400, whose empty reply ends the loop.
            if (batchContacts.size < CONTACT_QUERY_LIMIT) {
                break
            }
            nextOffset.element += CONTACT_QUERY_LIMIT
            batchContacts =
                deferize<List<M800Contact>?> { deferred ->
                    fetchStaffContacts(deferred, nextOffset.element, contactMgr, isForVisitor, isActiveOnly)
                }.await()
        }
        val endTime = SystemClock.elapsedRealtime()
        // The list is sorted by getFormattedName, which includes the bracketed status for
        // suspended or terminated staff, so the stored eid list follows display order.
        if (staffContactList.size > 1) {
            staffContactList.sortWith(compareBy { it.getFormattedName() })
        }
        // save eid list to cache
        val cacheKey = if (isActiveOnly) { KEY_ACTIVE_STAFF_EID_LIST_CACHE } else { KEY_STAFF_EID_LIST_CACHE }
        // The eid list is saved after sorting and skips contacts with a null eId; the key depends
        // on isActiveOnly.
        LiveConnectCacheManager.putStringList(serviceName, cacheKey, staffContactList.mapNotNull { it.eId })
        val endTime2 = SystemClock.elapsedRealtime()
        logger.i("LC#ContactUtils", "getStaffContacts time ${endTime - startTime}, ${endTime2 - endTime}")

        // The refresh of the current user's own contact is launched and not awaited, so the list
        // returns before that refresh finishes.
        updateCurrentUserContact(serviceName, contactMgr)
        return staffContactList
    }

    /**
     * Runs in its own IO coroutine. Without a current user eid it does nothing; a null fetch
     * result is stored as an empty list.
     */
    private fun updateCurrentUserContact(serviceName: String, contactMgr: M800ContactManager) {
        // update current user contact cache
        CoroutineScope(Dispatchers.IO).launch {
            val myEid = getMyEid() ?: return@launch
            val myContacts = deferize<List<M800Contact>?> { deferred ->
                fetchCurrentUserContacts(deferred, contactMgr, myEid)
            }.await()
            ContactCacheManager.putContacts(serviceName, myContacts.orEmpty())
        }
    }

    /**
     * Returns the provider filter string for contact queries. For example, a visitor always gets
     * STAFF's value; a staff user passing a type with a non-null value gets that value; otherwise
     * the result depends on the Salesforce feature flag.
     */
    @JvmOverloads
    fun getFilterProviders(type: LiveConnectContactProviderType? = null): String {
        if (isVisitor()) {
            return LiveConnectContactProviderType.STAFF.value
        }
        // A type whose value is null falls through to the feature-flag default instead of
        // returning null.
        if (type != null) {
            type.value?.let { return it }
        }
        // Only an explicit true counts. A LiveData value that is false or not yet set gives the
        // staff-and-customer filter.
        return if (SalesForceManager.isFeatureEnabled.value == true) {
            PROVIDER_STAFF_CUSTOMER_CRM
        } else {
            PROVIDER_STAFF_CUSTOMER
        }
    }

    /**
     * Grants access when the default instance's current user owns the profile's contact. Otherwise
     * both profile.contactAccessible and the admin flag must be true, and an unset admin flag
     * counts as false.
     */
    fun hasContactOwnerPermission(profile: LiveConnectVisitorProfile): Boolean {
        return LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId == profile.contact?.ownerId
                || (profile.contactAccessible && UpgradeManager.isAdmin.value ?: false)
    }

    /**
     * Contact-level check. With contact management off, every contact is treated as owned; with it
     * on, an admin passes and anyone else must match ownerId.
     */
    fun hasContactOwnerPermission(contact: M800Contact): Boolean {
        if (!isContactManagementEnable()) return true
        return if (UpgradeManager.isAdmin.value == true) true else getMyEid() == contact.ownerId
    }
}

/**
 * String keys and action names the contact screens use in bundles and fragment results; the sender
 * and the receiver must use the same constant.
 */
const val BUNDLE_KEY_SEARCH_KEYWORD = "search_keyword"
const val BUNDLE_KEY_MENU_ACTION = "menu_action"
const val BUNDLE_KEY_CONTACT_SHARE_LIST_UPDATE = "contact_share_list_update"
const val BUNDLE_KEY_IS_NATIVE_CONTACT_IMPORTED = "is_native_contact_imported"
const val MENU_ACTION_DELETE = "action_delete"
const val MENU_ACTION_SEARCH = "action_search"
const val MENU_ACTION_SYNC = "action_sync"
const val FRAGMENT_REQUEST_KEY_FROM_CONTACT_MAIN = "from_contact_main"
const val FRAGMENT_REQUEST_KEY_FROM_CONTACT_DETAIL = "from_contact_detail"
const val FRAGMENT_REQUEST_KEY_FROM_CONTACT_NATIVE = "from_contact_native"
/**
 * Default wait, in milliseconds, for ContactUtils.getContact's blocking lookup.
 */
const val TIMEOUT_DEFAULT_GET_CONTACT = 1000L

/**
 * Builds the avatar letter from the name without representative number, status or salutation. An
 * empty name becomes null and then "", and the piece getChar returns for index 0 to 1 is
 * upper-cased with the default locale.
 */
fun M800Contact.getInitialText(): String {
    return getFormattedName(true, false, true).takeIf { it.isNotEmpty() }.run {
        getChar(this ?: "", 0, 1).uppercase(java.util.Locale.getDefault())
    }
}

/**
 * Default display name: the representative number is left out, and the bracketed suspended or
 * terminated label is kept.
 */
fun M800Contact.getFormattedName(): String {
    return getFormattedName(true, false)
}

/**
 * Shows the representative number for every role except BOT; bots get the name without it.
 */
fun M800Contact.getFormattedNameWithRptNumber(excludeStatus: Boolean? = null): String {
    return getFormattedName(role == LiveConnectRole.BOT, excludeStatus)
}

/**
 * Uses the UIKitSettings language, falling back to the system language, as the key into
 * supportedLanguages. If no entry or no displayName is found, the normal formatted name is used.
 */
fun M800Contact.getDisplayNameForVisitor(): String {
    val visitorLanguage = UIKitSettings.language ?: LocaleUtil.getSystemLanguage()
    return supportedLanguages[visitorLanguage]?.displayName ?: getFormattedName()
}

/**
 * Same language lookup as getDisplayNameForVisitor, but with no fallback: the result is null when
 * the language has no entry.
 */
fun M800Contact.getDescriptionForVisitor(): String? {
    val visitorLanguage = UIKitSettings.language ?: LocaleUtil.getSystemLanguage()
    return supportedLanguages[visitorLanguage]?.description
}

/**
 * Only SUSPENDED and TERMINATED count as inactive, so a null staffStatus and every other status
 * are treated as active.
 */
fun M800Contact.isActive(): Boolean {
    return staffStatus != LiveConnectStaffStatus.SUSPENDED &&
            staffStatus != LiveConnectStaffStatus.TERMINATED
}

/**
 * True for every role other than BOT, and for bots only when botType is non-null and isSystemBot
 * says true.
 */
fun M800Contact.isUserOrCallTestBot(): Boolean {
    return role != LiveConnectRole.BOT || botType?.isSystemBot() == true
}

/**
 * Builds a contact's display name. Salesforce contacts get the salutation form unless
 * excludeSalutation is set; everyone else gets first name, last name, status label and
 * representative number. excludeStatus of null or false keeps the status.
 */
fun M800Contact.getFormattedName(
    excludeRptNumber: Boolean,
    excludeStatus: Boolean? = null,
    excludeSalutation: Boolean = false
): String {
    if (isSalesForceContact() && !excludeSalutation) {
        return getDisplayNameWithSalutation()
    } else {
        val contactNameGroup = arrayListOf<String>()

        // A missing or empty number gives null. For example, number 12 becomes "(#12)".
        val rptNumber = if (excludeRptNumber) "" else {
            representiveNumber?.number?.takeIf { it.isNotEmpty() }?.let { "(#$it)" }
        }
        // The status label needs a context for the string lookup. Without a default instance or
        // context, no status is shown, whatever excludeStatus says.
        val statusName = LiveConnectCore.defaultInstance?.context?.let { context ->
            if (excludeStatus != true) {
                // The when is exhaustive, so adding a status to LiveConnectStaffStatus forces a
                // choice here. Only the two listed below produce a label.
                staffStatus?.run {
                    when (this) {
                        LiveConnectStaffStatus.ACTIVATED,
                        LiveConnectStaffStatus.EMAIL_NOT_VERIFIED,
                        LiveConnectStaffStatus.REMOVE_ONDUTY,
                        LiveConnectStaffStatus.ACCESS_RULE_CHANGE,
                        LiveConnectStaffStatus.MFA_LOGOUT,
                        LiveConnectStaffStatus.SERVICE_SUSPENDED,
                        LiveConnectStaffStatus.CREDENTIAL_EXPIRE -> {
                            null
                        }
                        // The label is the localized status text in round brackets, taken from
                        // LiveConnectStaffStatus.getStringId.
                        LiveConnectStaffStatus.SUSPENDED,
                        LiveConnectStaffStatus.TERMINATED -> {
                            "(${context.resources.getString(this.getStringId())})"
                        }
                    }
                }
            } else {
                null
            }
        }
        // Parts go in the order first name, last name, status, number. For example, Ann, Lee, a
        // terminated status and number 12 give Ann, Lee, the bracketed terminated text and (#12),
        // joined by single spaces.
        contactNameGroup.addNotEmpty(
            firstName, lastName,
            statusName, rptNumber
        )
        return contactNameGroup.joinToString(" ")
    }
}

/**
 * The when covers every constant, so a new customer type will not compile until it gets a string
 * here.
 */
@StringRes
fun LiveConnectContactCustomerType.getStringId(): Int {
    return when (this) {
        LiveConnectContactCustomerType.LEAD -> R.string.lc_customerType_lead
        LiveConnectContactCustomerType.PROSPECT -> R.string.lc_customerType_prospective
        LiveConnectContactCustomerType.CUSTOMER -> R.string.lc_customerType_customer
        LiveConnectContactCustomerType.OTHER -> R.string.lc_customerType_other
    }
}

/**
 * Exhaustive mapping of customer level to its label; a new level needs a string here.
 */
@StringRes
fun LiveConnectContactCustomerLevel.getStringId(): Int {
    return when (this) {
        LiveConnectContactCustomerLevel.PRIMARY -> R.string.lc_customerLevel_primary
        LiveConnectContactCustomerLevel.SECONDARY -> R.string.lc_customerLevel_secondary
        LiveConnectContactCustomerLevel.TERTIARY -> R.string.lc_customerLevel_tertiary
    }
}

/**
 * Maps each salutation type to its localized title; every constant must be listed for the when to
 * compile.
 */
@StringRes
fun MaaiiConnectSalutationType.getStringId(): Int {
    return when (this) {
        MaaiiConnectSalutationType.MR -> R.string.mc_contact_salutation_mister
        MaaiiConnectSalutationType.MS -> R.string.mc_contact_salutation_miss
        MaaiiConnectSalutationType.MRS -> R.string.mc_contact_salutation_missus
        MaaiiConnectSalutationType.DR -> R.string.mc_contact_salutation_doctor
        MaaiiConnectSalutationType.PRO -> R.string.mc_contact_salutation_professor
    }
}

/**
 * Used by getFormattedName for the bracketed status label; SERVICE_SUSPENDED shares the same text
 * as SUSPENDED.
 */
@StringRes
fun LiveConnectStaffStatus.getStringId(): Int {
    return when (this) {
        LiveConnectStaffStatus.SUSPENDED -> R.string.lc_common_text_suspended
        LiveConnectStaffStatus.TERMINATED -> R.string.lc_common_text_terminated
        LiveConnectStaffStatus.ACTIVATED -> R.string.lc_common_text_activated
        LiveConnectStaffStatus.EMAIL_NOT_VERIFIED -> R.string.lc_common_text_email_not_verified
        LiveConnectStaffStatus.REMOVE_ONDUTY -> R.string.lc_common_text_remove_onduty
        LiveConnectStaffStatus.ACCESS_RULE_CHANGE -> R.string.lc_common_text_access_rule_change
        LiveConnectStaffStatus.MFA_LOGOUT -> R.string.lc_common_text_mfa_logout
        LiveConnectStaffStatus.SERVICE_SUSPENDED -> R.string.lc_common_text_suspended
        LiveConnectStaffStatus.CREDENTIAL_EXPIRE -> R.string.lc_changePassword_text_successTitle
    }
}

/**
 * Localized channel name for each social type; a new channel type will not compile until it is
 * listed.
 */
@StringRes
fun M800SocialType.getStringId(): Int {
    return when (this) {
        M800SocialType.FACEBOOK -> R.string.lc_common_text_facebook
        M800SocialType.WECHAT -> R.string.lc_common_text_wechat
        M800SocialType.WHATSAPP -> R.string.lc_common_text_whatsapp
        M800SocialType.LINE -> R.string.lc_common_text_line
        M800SocialType.TWITTER -> R.string.lc_common_text_twitter
        M800SocialType.LINKEDIN -> R.string.lc_common_text_linkedin
        M800SocialType.WOZTELL_WHATSAPP -> R.string.common_woztell_whatsapp_cloud
        M800SocialType.WOZTELL_FACEBOOK -> R.string.common_woztell_facebook
        M800SocialType.WOZTELL_INSTAGRAM -> R.string.common_woztell_instagram
    }
}

/**
 * Icon for each social channel, used alongside getStringId for the same type.
 */
@DrawableRes
fun M800SocialType.getIconResId(): Int {
    return when (this) {
        M800SocialType.FACEBOOK -> R.drawable.inquiry_messenger
        M800SocialType.WECHAT -> R.drawable.inquiry_we_chat
        M800SocialType.WHATSAPP -> R.drawable.inquiry_whats_app
        M800SocialType.LINE -> R.drawable.inquiry_line
        M800SocialType.TWITTER -> R.drawable.inquiry_twitter
        M800SocialType.LINKEDIN -> R.drawable.inquiry_linkedin
        // All three Woztell channel types share one icon, while their names from getStringId
        // differ.
        M800SocialType.WOZTELL_WHATSAPP,
        M800SocialType.WOZTELL_FACEBOOK,
        M800SocialType.WOZTELL_INSTAGRAM -> R.drawable.inquiry_woztell
    }
}

/**
 * Label for each phone type; paired with getIconResId so the text and the icon come from the same
 * type.
 */
@StringRes
fun LiveConnectPhoneType.getStringId(): Int {
    return when (this) {
        LiveConnectPhoneType.MOBILE -> R.string.lc_common_text_mobile
        LiveConnectPhoneType.WORK -> R.string.lc_detailProfile_title_phoneNumberWork
        LiveConnectPhoneType.HOME -> R.string.lc_detailProfile_title_phoneNumberHome
        LiveConnectPhoneType.OTHER -> R.string.lc_detailProfile_title_phoneNumberOther
    }
}

/**
 * Label for each email type; WORK and OTHER reuse the labels that the phone types use.
 */
@StringRes
fun LiveConnectEmailType.getStringId(): Int {
    return when (this) {
        LiveConnectEmailType.WORK -> R.string.lc_detailProfile_title_phoneNumberWork
        LiveConnectEmailType.PERSONAL -> R.string.lc_common_text_personal
        LiveConnectEmailType.OTHER -> R.string.lc_detailProfile_title_phoneNumberOther
    }
}

/**
 * Icon for each phone type; OTHER uses the generic number_other drawable.
 */
@DrawableRes
fun LiveConnectPhoneType.getIconResId(): Int {
    return when (this) {
        LiveConnectPhoneType.MOBILE -> R.drawable.mobile
        LiveConnectPhoneType.WORK -> R.drawable.work
        LiveConnectPhoneType.HOME -> R.drawable.home
        LiveConnectPhoneType.OTHER -> R.drawable.number_other
    }
}

/**
 * Email icons reuse the phone drawables, with PERSONAL shown using the home icon.
 */
@DrawableRes
fun LiveConnectEmailType.getIconResId(): Int {
    return when (this) {
        LiveConnectEmailType.WORK -> R.drawable.work
        LiveConnectEmailType.PERSONAL -> R.drawable.home
        LiveConnectEmailType.OTHER -> R.drawable.number_other
    }
}

/**
 * Localized name for each chatbot type; the when must list every type.
 */
@StringRes
fun LiveConnectChatbotType.getStringId(): Int {
    return when (this) {
        LiveConnectChatbotType.QNA_MAKER -> R.string.lc_chatbot_type_qnamaker
        LiveConnectChatbotType.DIALOGFLOW -> R.string.lc_chatbot_type_dialogflow
        LiveConnectChatbotType.SANUKER -> R.string.lc_chatbot_type_sanuker
    }
}

/**
 * Copies a cached contact into the editable profile model, wrapping each field in verifiable or
 * selectable binding data, with a single field and its list form kept side by side. company goes
 * into companyName.
 */
fun M800Contact.toProfileBindingData(): ContactProfileBindingData {
    return ContactProfileBindingData().apply {
        this.eId = this@toProfileBindingData.eId
        this.masterId = this@toProfileBindingData.masterId
        this.ownerId = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.ownerId)
        this.icon = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.icon)
        this.firstName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.firstName)
        this.firstNames = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.firstNames)
        this.lastName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.lastName)
        this.lastNames = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.lastNames)
        this.customerType = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.customerType)
        this.customerLevel = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.customerLevel)
        this.companyName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.company)
        this.companyNames = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.companyNames)
        this.jobTitle = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.jobTitle)
        this.jobTitles = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.jobTitles)
        this.department = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.department)
        this.departments = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.departments)
        this.birthday = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.birthday)
        this.language = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.language)
        this.languages = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.languages)
        this.group = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.group)
        this.groups = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.groups)
        this.phones = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.phones)
        this.emails = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.emails)
        this.socialContacts =
            ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.socialContacts)
        this.addresses = ContactVerifiableBindingData.toAddressBindingDataList(this@toProfileBindingData.addresses)
        this.source = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.source)
        this.sources = ContactSelectableBindingData.toSelectableBindingDataList(this@toProfileBindingData.sources)
        this.provider = this@toProfileBindingData.provider
        // A contact without Salesforce data gets an empty list, so screens can iterate sfField
        // without a null check.
        this.sfField = this@toProfileBindingData.salesforceField?.toSfCustomFieldBindingData() ?: java.util.ArrayList()
        // Salesforce custom fields and external custom fields each become one key/value entry per
        // map key; a null map gives an empty list.
        this.sfCustomField = prepareSfCustomFieldBindingData(this@toProfileBindingData.salesforceField?.customField)
        this.exCustomField = prepareExCustomFieldBindingData(this@toProfileBindingData.externalCustomField)
    }
}

/**
 * Always yields the same 16 entries in this fixed order, one per SalesForceFields key, even when a
 * value is null. Each value sits in its own MutableLiveData so the edit screen can observe and
 * change it.
 */
private fun SalesforceField.toSfCustomFieldBindingData(): MutableList<ContactVerifiableBindingData> {
    val profileList = arrayListOf<ContactVerifiableBindingData>()
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AccountId.keyValue,
            value = MutableLiveData(accountId)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AccountName.keyValue,
            value = MutableLiveData(accountName)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OwnerId.keyValue,
            value = MutableLiveData(ownerId)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.ReportsToId.keyValue,
            value = MutableLiveData(reportsToId)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.ReportsToName.keyValue,
            value = MutableLiveData(reportsToName)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.Salutation.keyValue,
            value = MutableLiveData(salutation)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.Fax.keyValue,
            value = MutableLiveData(fax)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AssistantName.keyValue,
            value = MutableLiveData(assistantName)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AssistantPhone.keyValue,
            value = MutableLiveData(assistantPhone)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherStreet.keyValue,
            value = MutableLiveData(otherStreet)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherCity.keyValue,
            value = MutableLiveData(otherCity)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherState.keyValue,
            value = MutableLiveData(otherState)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue,
            value = MutableLiveData(otherPostalCode)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherCountry.keyValue,
            value = MutableLiveData(otherCountry)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.LeadSource.keyValue,
            value = MutableLiveData(leadSource)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.PhotoUrl.keyValue,
            value = MutableLiveData(photoUrl)
        )
    )
    return profileList
}

/**
 * Makes one entry per key of the Salesforce custom-field map, following the map's iteration order
 * and turning each value into text with toString.
 */
private fun prepareSfCustomFieldBindingData(customData: Map<String, Any?>?): MutableList<ContactVerifiableBindingData> {
    val profileList = arrayListOf<ContactVerifiableBindingData>()
    customData?.run {
        keys.forEach {
            profileList.add(
                ContactVerifiableBindingData(
                    key = it,
                    value = MutableLiveData(this[it].toString())
                )
            )
        }
    }
    return profileList
}

/**
 * Same shape as prepareSfCustomFieldBindingData, but used for external custom fields; a null map
 * gives an empty list.
 */
private fun prepareExCustomFieldBindingData(customData: Map<String, Any?>?): MutableList<ContactVerifiableBindingData> {
    val profileList = arrayListOf<ContactVerifiableBindingData>()
    customData?.run {
        keys.forEach {
            profileList.add(
                ContactVerifiableBindingData(
                    key = it,
                    value = MutableLiveData(this[it].toString())
                )
            )
        }
    }
    return profileList
}

/**
 * Plain-function entry point for callers that prefer not to use the extension form.
 */
fun getContactProfileBindingData(contact: M800Contact): ContactProfileBindingData {
    return contact.toProfileBindingData()
}

/**
 * Builds the profile model from a visitor's pre-chat data. Fields with no pre-chat source, such as
 * masterId, ownerId, addresses and Salesforce data, are left as ContactProfileBindingData sets
 * them.
 */
fun LiveConnectVisitorProfile.toProfileBindingData(): ContactProfileBindingData {
    return ContactProfileBindingData().apply {
        this.eId = this@toProfileBindingData.eid
        this.icon = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.prechatAvatarUri?.toString())
        this.firstName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.prechatFirstName)
        // A vendor-supplied name takes the last-name slot ahead of the pre-chat last name.
        this.lastName = ContactVerifiableBindingData.toVerifiableBindingData(
            this@toProfileBindingData.vendorName ?: this@toProfileBindingData.prechatLastName
        )
        this.companyName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.prechatCompany)
        this.jobTitle = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.prechatJobTitle)
        this.department = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.prechatDepartment)

        // A vendor phone, when present, replaces the pre-chat phones with a single OTHER-type
        // entry. With neither source, the phone list is empty.
        this.phones = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(
            this@toProfileBindingData.vendorPhone?.let {
                listOf(M800ContactVerifiableData(LiveConnectPhoneType.OTHER.value, it, true))
            } ?: this@toProfileBindingData.prechatPhone ?: listOf()
        )
        // A null email list becomes an empty list before conversion.
        this.emails = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.prechatCustomerEmail ?: listOf())
        this.socialContacts = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.prechatSocialContacts ?: listOf())
        this.exCustomField = prepareExCustomFieldBindingData(this@toProfileBindingData.customField)
    }
}

/**
 * Same mapping as M800Contact.toProfileBindingData for customer profile data received from the
 * network. Each nullable list is replaced by an empty one before conversion.
 */
fun LiveConnectCustomerContactProfileData.toProfileBindingData(): ContactProfileBindingData {
    return ContactProfileBindingData().apply {
        this.eId = this@toProfileBindingData.eid
        this.masterId = this@toProfileBindingData.masterId
        this.ownerId = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.ownerId)
        this.icon = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.icon)
        this.firstName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.firstName)
        this.firstNames = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.firstNames ?: listOf())
        this.lastName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.lastName)
        this.lastNames = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.lastNames ?: listOf())
        this.customerType = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.customerType)
        this.customerLevel = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.customerLevel)
        this.companyName = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.companyName)
        this.companyNames = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.companyNames ?: listOf())
        this.jobTitle = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.jobTitle)
        this.jobTitles = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.jobTitles ?: listOf())
        this.department = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.department)
        this.departments = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.departments ?: listOf())
        this.birthday = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.birthday)
        this.language = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.language)
        this.languages = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.languages ?: listOf())
        this.group = ContactVerifiableBindingData.toVerifiableBindingData(this@toProfileBindingData.group)
        this.groups = ContactVerifiableBindingData.toVerifiableBindingDataList(this@toProfileBindingData.groups ?: listOf())
        this.phones = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.phones ?: listOf())
        this.emails = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.emails ?: listOf())
        this.socialContacts = ContactVerifiableBindingData.toVerifiableTypeBindingDataList(this@toProfileBindingData.socialContacts ?: listOf())
        this.addresses = ContactVerifiableBindingData.toAddressBindingDataList(this@toProfileBindingData.addresses ?: listOf())
        this.source = ContactSelectableBindingData.toSelectableBindingData(this@toProfileBindingData.source)
        this.sources = ContactSelectableBindingData.toSelectableBindingDataList(this@toProfileBindingData.sources)
        this.provider = this@toProfileBindingData.provider
        // Salesforce data here comes as ContactData.SalesforceFieldData, whose custom fields sit
        // in customerFields, not customField.
        this.sfField = this@toProfileBindingData.sfFieldData?.toSfCustomFieldBindingData() ?: java.util.ArrayList()
        this.sfCustomField = prepareSfCustomFieldBindingData(this@toProfileBindingData.sfFieldData?.customerFields)
        this.exCustomField = prepareExCustomFieldBindingData(this@toProfileBindingData.customField)
    }
}

/**
 * Mirror of SalesforceField.toSfCustomFieldBindingData for network data. It keeps the same 16 keys
 * in the same order, so both sources produce lists that line up index by index.
 */
private fun ContactData.SalesforceFieldData.toSfCustomFieldBindingData(): MutableList<ContactVerifiableBindingData> {
    val profileList = arrayListOf<ContactVerifiableBindingData>()
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AccountId.keyValue,
            value = MutableLiveData(accountId)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AccountName.keyValue,
            value = MutableLiveData(accountName)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OwnerId.keyValue,
            value = MutableLiveData(ownerId)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.ReportsToId.keyValue,
            value = MutableLiveData(reportsToId)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.ReportsToName.keyValue,
            value = MutableLiveData(reportsToName)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.Salutation.keyValue,
            value = MutableLiveData(salutation)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.Fax.keyValue,
            value = MutableLiveData(fax)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AssistantName.keyValue,
            value = MutableLiveData(assistantName)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.AssistantPhone.keyValue,
            value = MutableLiveData(assistantPhone)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherStreet.keyValue,
            value = MutableLiveData(otherStreet)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherCity.keyValue,
            value = MutableLiveData(otherCity)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherState.keyValue,
            value = MutableLiveData(otherState)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherPostalCode.keyValue,
            value = MutableLiveData(otherPostalCode)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.OtherCountry.keyValue,
            value = MutableLiveData(otherCountry)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.LeadSource.keyValue,
            value = MutableLiveData(leadSource)
        )
    )
    profileList.add(
        ContactVerifiableBindingData(
            key = SalesForceUtils.SalesForceFields.PhotoUrl.keyValue,
            value = MutableLiveData(photoUrl)
        )
    )
    return profileList
}

/**
 * True when at least one phone, email or social entry has verified equal to true; a null verified
 * flag counts as not verified.
 */
fun M800Contact.hasVerifiedData(): Boolean {
    return phones.any { it.verified == true } || emails.any { it.verified == true } || socialContacts.any { it.verified == true }
}

/**
 * Merges one text field of two contacts. The order is master single value, master list, slave
 * single value, slave list, and any value whose take() gives null is dropped.
 */
fun arrangeMergedFields(
    masterData: ContactVerifiableBindingData,
    masterDatas: List<ContactVerifiableBindingData>,
    slaveData: ContactVerifiableBindingData,
    slaveDatas: List<ContactVerifiableBindingData>
): Pair<String?, List<String>?> {
    // For example, master "A" with list ["B"], a slave single value whose take() gives null, and
    // slave list ["C"] give ["A", "B", "C"]. splitMergedDatas then returns "A" and ["B", "C"].
    var mergedDatas = (masterData.take()?.let { listOf(it) } ?: emptyList()) +
            masterDatas.mapNotNull { it.take() }
    // Slave values are appended after all master values, so a master value always wins the primary
    // slot.
    mergedDatas += slaveData.take()?.let { listOf(it) } ?: emptyList()
    mergedDatas += slaveDatas.mapNotNull { it.take() }
    return splitMergedDatas(mergedDatas)
}

/**
 * Typed entries such as phones are concatenated master first, then slave, without removing
 * duplicates.
 */
fun arrangeMergedTypeFields(
    masterDatas: List<ContactVerifiableBindingData>,
    slaveDatas: List<ContactVerifiableBindingData>
): List<M800ContactVerifiableData> {
    return masterDatas.takeVerifiable() + slaveDatas.takeVerifiable()
}

/**
 * Addresses merge the same way as typed fields: all master addresses, then all slave addresses,
 * duplicates kept.
 */
fun arrangeMergedAddressFields(
    masterDatas: List<ContactAddressBindingData>,
    slaveDatas: List<ContactAddressBindingData>
): List<M800ContactAddress> {
    return masterDatas.take() + slaveDatas.take()
}

/**
 * Single-value merge: the master's value is used unless its take() gives null, and only then is
 * the slave's value used.
 */
fun arrangeMergedSingleFields(
    masterData: ContactVerifiableBindingData?,
    slaveData: ContactVerifiableBindingData?
): String? {
    return masterData?.take() ?: slaveData?.take()
}

/**
 * Generic single-value merge for selectable fields, with the same master-first rule as the text
 * version.
 */
fun <T> arrangeMergedSingleFields(
    masterData: ContactSelectableBindingData<T>,
    slaveData: ContactSelectableBindingData<T>
): T? {
    return masterData.take() ?: slaveData.take()
}

/**
 * Selectable-field version of the four-part merge, with the same order and null dropping as the
 * text version above.
 */
fun <T> arrangeMergedFields(
    masterData: ContactSelectableBindingData<T>,
    masterDatas: List<ContactSelectableBindingData<T>>,
    slaveData: ContactSelectableBindingData<T>,
    slaveDatas: List<ContactSelectableBindingData<T>>
): Pair<T?, List<T>?> {
    var mergedDatas = (masterData.take()?.let { listOf(it) } ?: emptyList()) +
            masterDatas.mapNotNull { it.take() }
    mergedDatas += slaveData.take()?.let { listOf(it) } ?: emptyList()
    mergedDatas += slaveDatas.mapNotNull { it.take() }
    return splitMergedDatas(mergedDatas)
}

// First entry becomes the primary value, the rest (if any) the additional values
private fun <T> splitMergedDatas(mergedDatas: List<T>): Pair<T?, List<T>?> {
    // An empty input gives null here, so both halves of the pair are null.
    val first = mergedDatas.firstOrNull()
    // Exactly one value gives null for the rest, not an empty list. Two or more give a subList
    // view over the entries after the first.
    val final = if (mergedDatas.size > 1) mergedDatas.subList(1, mergedDatas.size) else null
    return Pair(first, final)
}

/**
 * Joins address parts with a comma. For example, ("12 Main St", "Apt 4") gives "12 Main St, Apt
 * 4", and ("", "Apt 4") gives "Apt 4". A null or empty content returns the address unchanged.
 */
fun concateStreetContent(address: String, content: String?): String {
    var str = address
    if (!content.isNullOrEmpty()) {
        str = if (str.isNotEmpty()) {
            "$address, $content"
        } else {
            content
        }
    }
    return str
}

/**
 * Appends a bracketed provider label to the view's current text for Salesforce and customer
 * contacts only. Each call appends again, so calling it twice shows the label twice.
 */
fun TextView.appendProviderType(type: LiveConnectContactProviderType?) {
    when (type) {
        LiveConnectContactProviderType.SALES_FORCE -> {
            text = "$text (${context.getString(R.string.lc_common_text_salesforce)})"
        }
        LiveConnectContactProviderType.CUSTOMER -> {
            text = "$text (${context.getString(R.string.lc_workspace_filter_type_external_room)})"
        }
        else -> {
            // do nothing
        }
    }
}

/**
 * Salesforce name form: the salutation from salesforceField, then first and last name, passed
 * through addNotEmpty and joined by spaces.
 */
fun M800Contact.getDisplayNameWithSalutation(): String {
    val contactNameGroup = arrayListOf<String>()
    contactNameGroup.addNotEmpty(
        this.salesforceField?.salutation,
        this.firstName, this.lastName
    )
    return contactNameGroup.joinToString(" ")
}

/**
 * Puts the raw customerLevel value before the localized customer type, and a null customerType is
 * shown as LEAD. Without a context only the level text is passed on.
 */
fun M800Contact.appendCustomerLevelAndType(context: Context?): String {
    val contentGroup = arrayListOf<String>()
    contentGroup.addNotEmpty(
        this.customerLevel?.value,
        context?.getString((this.customerType ?: LiveConnectContactCustomerType.LEAD).getStringId())
    )
    return contentGroup.joinToString(" ")
}

/**
 * Builds the staff subtitle. When both job title and department are non-blank, they are combined
 * through a format string; when only one is non-blank, that one is returned; when both are blank,
 * the result is "".
 */
fun M800Contact.getStaffContactDescription(context: Context): String {
    var jobTitle = jobTitle
    var department = department
    if (!jobTitle.isBlank() && !department.isBlank()) {
        // Only the department is shortened. For example, a 25-character department keeps its first
        // 20 characters followed by "...", while a 20-character one is kept whole.
        if (department.length > 20) {
            department = "${department.substring(0, 20)}..."
        }
        jobTitle = context.getString(
            R.string.common_contact_jobTitle_company,
            jobTitle,
            department
        )
    } else if (jobTitle.isBlank()) {
        jobTitle = if (department.isBlank()) {
            ""
        } else {
            department
        }
    }
    return jobTitle
}

// Bridges the callback-based cache lookup into a suspending call
suspend fun getContactSharedList(serviceName: String, contact: M800Contact): List<M800Contact> {
    // The sharedWith eids are looked up in the cache, and the owner is filtered out of the result,
    // so the list shows only the other people the contact is shared with.
    val alreadySharedList = contact.sharedWith
    val ownerEid = contact.ownerId
    return deferize { deferred: CompletableDeferred<List<M800Contact>> ->
        ContactCacheManager.getContacts(serviceName, alreadySharedList.toMutableList()) { contacts, _ ->
            deferred.complete(contacts.filter { it.eId != ownerEid })
        }
    }.await()
}

/**
 * Sorts custom-field entries by the numeric input type of each field's fieldType, then by
 * createdTime. For example, text (1) comes before picklist (2), url (4) and boolean (7). A field
 * with no description or an unknown type has a null key, which compareBy orders first.
 */
fun Set<Map.Entry<String, Any>>.arrangeCustomField(
        description: Map<String, LiveConnectExternalCustomField>
) = sortedWith(
        compareBy({ ContactUtils.ExCustomType.fromValue(description[it.key]?.fieldType)?.inputType?.value }, { description[it.key]?.createdTime })
)

/**
 * Turns a stored toggle value into a localized yes or no. Null or empty input gives null, and so
 * does a null context.
 */
fun String?.toCustomFieldCheckboxValue(context: Context?): String? {
    return this?.let {
        if (it.isNotEmpty()) {
            // String.toBoolean accepts "true" in any letter case; every other non-empty string,
            // such as "1" or "yes", is shown as no.
            if (it.toBoolean()) {
                context?.getString(R.string.list_item_option_yes)
            } else {
                context?.getString(R.string.list_item_option_no)
            }
        } else {
        null
        }
    }
}

/**
 * Counts as an admin only a staff-provider contact with role ADMIN and a null or empty customRole;
 * a custom role overrides the ADMIN role here.
 */
fun M800Contact.isAdmin(): Boolean {
    return  provider == LiveConnectContactProviderType.STAFF &&
        customRole.isNullOrEmpty() &&
        role == LiveConnectRole.ADMIN
}
