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
import com.m800.sdk.core.internal.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ContactUtils {

    private const val KEY_STAFF_EID_LIST_CACHE = "key_staff_lc"
    private const val KEY_ACTIVE_STAFF_EID_LIST_CACHE = "key_active_staff_eid_list"
    private const val CONTACT_QUERY_LIMIT = 200
    private const val PROVIDER_STAFF_CUSTOMER = "staff,customer"
    private const val PROVIDER_STAFF_CUSTOMER_CRM = "staff,customer,salesforce"


    enum class ExCustomInputType(val value: Int) {
        STRING(0x1),
        SINGLE_SELECT(0x02),
        MULTI_SELECT(0x03),
        URL(0x04),

        DATE_PICKER(0x05),
        TIME_PICKER(0x06),
        TOGGLE(0x07)
    }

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
             * Matching is case-sensitive, and null or an unknown key returns null.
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

    fun makeNoteData(noteData: LiveConnectNoteData): NoteData.CreateNoteRequest {
        return NoteData.CreateNoteRequest().apply {
            contactId = noteData.contactId
            note = noteData.note
        }
    }

    fun getContact(serviceName: String, eid: String, timeout: Long = 1000): M800Contact? {
        val countDownLatch = CountDownLatch(1)
        var contact : M800Contact? = null
        val startTime = SystemClock.elapsedRealtime()
        ContactCacheManager.getContact(serviceName, eid) { result, _ ->
            contact = result
            countDownLatch.countDown()
        }
        // This blocks the calling thread for at most timeout ms. If the cache callback hasn't
        // fired by then, contact is still null and null is returned, so a timeout looks the same
        // as a missing contact.
        countDownLatch.await(timeout, TimeUnit.MILLISECONDS)
        val interVal = SystemClock.elapsedRealtime()-startTime
        // The elapsed time is measured again here because await's return value isn't kept. A
        // callback that finishes just at the deadline still logs a warning.
        if (interVal >= timeout) {
            logger.warn("ContactUtils.getContact timeout with $interVal ms, $eid")
        }
        return contact
    }

    fun getContact(serviceName: String, eid: String, callback: (M800Contact?)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            callback(getContacts(serviceName, eid))
        }
    }

    suspend fun getContacts(serviceName: String, eid: String): M800Contact? {
        val result = deferize<M800Contact?> { deferred ->
            ContactCacheManager.getContact(serviceName, eid) { contact, _ ->
                deferred.complete(contact)
            }
        }
        return result.await()
    }

    fun getContacts(serviceName: String, eIds: List<String>, callback: (List<M800Contact>)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Contacts are looked up one at a time in list order. Any eid that resolves to null is
            // dropped, so the result can be shorter than eIds and no longer lines up with it by
            // index.
            callback(eIds.mapNotNull { getContacts(serviceName, it) })
        }
    }

    fun getStaffContacts(serviceName: String, isActiveOnly: Boolean, callback: (List<M800Contact>, Throwable?)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Any failure, including a missing service that only gets logged inside, ends up
                // as an empty list. Only exceptions come back in the second argument.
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
        logger.i("LC#ContactUtils", "getStaffContact")
        val instance = LiveConnectCore.getInstance(serviceName)
        if (instance == null) {
            logger.error("No service in getStaffContacts")
            return emptyList()
        }
        val nextOffset = Ref.IntRef()
        val contactMgr = instance.contactManager
        val staffContactList = mutableListOf<M800Contact>()
        val startTime = SystemClock.elapsedRealtime()
        var batchContacts = deferize<List<M800Contact>?> { deferred ->
            contactMgr.getStaffContacts(nextOffset.element, CONTACT_QUERY_LIMIT, isForVisitor, isActiveOnly) { contacts, _ ->
                deferred.complete(contacts)
            }
        }.await()
        // Pages of CONTACT_QUERY_LIMIT (200) are fetched until a page comes back null or empty, or
        // shorter than the limit. With 450 staff, the offsets are 0, 200 and 400, and the third
        // page of 50 ends the loop. Each page is put into ContactCacheManager before the next
        // request is made.
        while (!batchContacts.isNullOrEmpty()) {
            ContactCacheManager.putContacts(serviceName, batchContacts)
            staffContactList.addAll(batchContacts)
            if (batchContacts.size < CONTACT_QUERY_LIMIT) {
                break
            }
            // The offset moves by the limit, not by the number of contacts received. A server that
            // returned fewer rows than asked for would already have ended the loop at the size
            // check.
            nextOffset.element += CONTACT_QUERY_LIMIT
            batchContacts =
                deferize<List<M800Contact>?> { deferred ->
                    contactMgr.getStaffContacts(nextOffset.element, CONTACT_QUERY_LIMIT, isForVisitor, isActiveOnly) { contacts, _ ->
                        deferred.complete(contacts)
                    }
                }.await()
        }
        val endTime = SystemClock.elapsedRealtime()
        // The list is sorted by name after all pages are collected, so the order in the cache and
        // in the result doesn't depend on page order.
        if (staffContactList.size > 1) {
            staffContactList.sortWith(compareBy { it.name })
        }
        // save eid list to cache
        val cacheKey = if (isActiveOnly) { KEY_ACTIVE_STAFF_EID_LIST_CACHE } else { KEY_STAFF_EID_LIST_CACHE }
        // The active-only and full lists are stored under separate keys, so neither fetch
        // overwrites the other. Contacts with a null eId are left out, so this list can be shorter
        // than the one returned.
        LiveConnectCacheManager.putStringList(serviceName, cacheKey, staffContactList.mapNotNull { it.eId })
        val endTime2 = SystemClock.elapsedRealtime()
        logger.i("LC#ContactUtils", "getStaffContacts time ${endTime - startTime}, ${endTime2 - endTime}")

        // The current user's contact is refreshed in a separate coroutine that isn't awaited, so
        // it may finish after this function returns.
        updateCurrentUserContact(serviceName, contactMgr)
        return staffContactList
    }

    private fun updateCurrentUserContact(serviceName: String, contactMgr: M800ContactManager) {
        // update current user contact cache
        CoroutineScope(Dispatchers.IO).launch {
            // If there is no current eid, the refresh is skipped without any error.
            val myEid = getMyEid() ?: return@launch
            ContactCacheManager.putContacts(serviceName, listOfNotNull(contactMgr.getContact(myEid)))
        }
    }

    @JvmOverloads
    fun getFilterProviders(type: LiveConnectContactProviderType? = null): String {
        // Visitors only ever get the staff provider, whatever type is passed in.
        if (isVisitor()) {
            return LiveConnectContactProviderType.STAFF.value
        }
        if (type != null) {
            // A type whose value is null falls through to the default that depends on the feature
            // flag.
            type.value?.let { return it }
        }
        return if (SalesForceManager.isFeatureEnabled().value == true) {
            PROVIDER_STAFF_CUSTOMER_CRM
        } else {
            PROVIDER_STAFF_CUSTOMER
        }
    }

    fun hasContactOwnerPermission(profile: LiveConnectVisitorProfile): Boolean {
        // The owner is taken from the default instance, not from a service chosen by name. Admin
        // access also requires the profile itself to allow contact access, and an unknown admin
        // state counts as false.
        return LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId == profile.contact?.ownerId
                || (profile.contactAccessible() && UpgradeManager.isAdmin().value ?: false)
    }

    fun hasContactOwnerPermission(contact: M800Contact): Boolean {
        // When contact management is disabled, every user is treated as having owner permission.
        if (!isContactManagementEnable()) return true
        return if (UpgradeManager.isAdmin().value == true) true else getMyEid() == contact.ownerId
    }
}
