/*
 * Keeps an in-memory cache of contacts with phone-number indexes, backed by the persisted list in
 * LiveConnectCacheManager. `initialize` records the service name, starts loading on an IO
 * coroutine and subscribes to contact events, which feed `removeContacts`, `putContacts` and
 * `updatePresence`. Lookups read `contactsMap`, answer hits at once and hand misses to coroutines
 * that fetch from the service. Eids listed in `noneContacts` go to a delayed fetch instead.
 * `contactList` records key insertion order under `readLock` so the oldest keys can be evicted
 * once the cache holds more than 100000.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import kotlin.jvm.internal.Ref
import android.os.SystemClock

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize

import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.locks.ReentrantLock

import kotlin.comparisons.compareBy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A process-wide singleton, so every caller shares these maps, the lock and the job fields.
 */
object ContactCacheManager {
    private const val TAG = "ContactCM"

    /**
     * Set by `initialize`; while it is null the listener callbacks do nothing.
     */
    var serviceName: String? = null
    /**
     * Keys are eIds when entries come through `updateMemoryCache`, and contact ids when they come
     * through `updateNativeContactMemoryCache` or `loadFromCache`.
     */
    private val contactsMap = ConcurrentHashMap<String, M800Contact>()
    /**
     * Maps a normalised number to a single native contact id, so a later contact with the same
     * number replaces the earlier one.
     */
    private val phoneNativeContactIdMap = ConcurrentHashMap<String, String>()
    /**
     * Maps a normalised number to every contact id seen with it; sets only grow here and are
     * dropped on `loadFromCache`.
     */
    private val phoneNonNativeContactIdMap = ConcurrentHashMap<String, MutableSet<String>>()
    internal val waitToWriteMap = ConcurrentHashMap<String, M800Contact>()
    /**
     * Insertion order of cached keys, oldest first; reads and writes go through `readLock` because
     * this list is not thread-safe.
     */
    private val contactList: MutableList<String> = mutableListOf()
    /**
     * Eids that are fetched with a delay rather than at once; filled from the stored
     * "key_none_contact_eids" list in `loadFromCache`.
     */
    internal val noneContacts: MutableSet<String> = LinkedHashSet()

    /**
     * Guards `contactList` and makes the clear-and-reload in `loadFromCache` a single step for
     * lookups that also take it.
     */
    private val readLock = ReentrantLock()
    internal var lastWriteCacheTime: Long = 0
    internal var lastDelayFetchContactTime: Long = 0
    internal var delayFetchContactJob: Job? = null
    internal var writeJob: Job? = null
    internal val waitToFetchEid = CopyOnWriteArraySet<String>()

    private val contactListener = object : LiveConnectContactListener {
        override fun onDeleteContacts(eIds: List<String>) {
            serviceName?.let { removeContacts(it, eIds) }
        }

        override fun onNewContact() {}

        override fun onProfileChange(contact: M800Contact) {
            logger.d("LC#${ContactCacheManager::class.java.simpleName}", "onProfileChange contact = ${contact.firstName}")
            serviceName?.let { putContacts(it, listOf(contact)) }
        }

        // Presence updates run on an IO coroutine so the listener's calling thread is not held by
        // `updatePresence`.
        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
            serviceName?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    updatePresence(it, eId, presence, availability)
                }
            }
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {}

    }

    /**
     * Returns the backing list itself, so callers see later additions and evictions.
     */
    fun getContactList(): List<String> {
        return contactList
    }

    /**
     * The listener is unregistered before it is registered, so repeated initialisation registers
     * the same object rather than adding a second copy.
     */
    fun initialize(serviceName: String) {
        ContactCacheManager.serviceName = serviceName
        CoroutineScope(Dispatchers.IO).launch {
            initializeCoroutine(serviceName)
        }
        LiveConnectCore.defaultInstance?.contactManager?.unregisterListener(contactListener)
        LiveConnectCore.defaultInstance?.contactManager?.registerListener(contactListener)
    }

    /**
     * Serves from memory when anything is cached; otherwise it reads the persisted list without
     * putting it into memory. In both cases it returns only NATIVE contacts, and the error
     * argument is always null.
     */
    suspend fun getOrLoadNativeContacts(
        serviceName: String,
        callback: (List<M800Contact>, Throwable?) -> Unit
    ) {
        if (contactsMap.isNotEmpty()) {
            val result = getNativeContacts()
            callback(result, null)
        } else {
            val result = LiveConnectCacheManager.getContactList(
                serviceName,
                M800Contact::class.java.classLoader
            ).orEmpty().filter { it.provider == LiveConnectContactProviderType.NATIVE }
            callback(result, null)
        }
    }

    private fun getNativeContacts(): List<M800Contact> {
        logger.i(TAG, "getNativeContacts")
        return contactsMap.values.filter { it.provider == LiveConnectContactProviderType.NATIVE }
    }

    /**
     * Non-native matches win over native ones; any phone counts here because `isVerified` is
     * false.
     */
    fun getContactByPhoneNumber(
        phoneNumber: String,
        eid: String? = null
    ): M800Contact? {
        return getNonNativeContactByPhoneNumber(
            phoneNumber,
            isVerified = false,
            eid = eid
        )
            ?: getNativeContactByPhoneNumber(number = phoneNumber)
    }

    fun getNativeContactByPhoneNumber(number: String): M800Contact? {
        // For example, a number whose normalised form is "+85212345678" finds the contact only if
        // `putNativeContacts` or `loadFromCache` stored that same form.
        val phoneNumber = number.formatNumberWithPlusPrefix()
        // The number is normalised before lookup, matching the normalised keys putNativeContacts
        // stores.
        return phoneNativeContactIdMap[phoneNumber]?.let {
            contactsMap[it]
        }
    }

    /**
     * get the first matching contact by sort order
     */
    fun getNonNativeContactByPhoneNumber(
        number: String,
        isVerified: Boolean,
        eid: String? = null,
    ): M800Contact? {
        // Normalising here matches the keys that `putContacts` and `loadFromCache` store in
        // `phoneNonNativeContactIdMap`.
        val phoneNumber = number.formatNumberWithPlusPrefix()
        val eidList = phoneNonNativeContactIdMap[phoneNumber]
        // The ids are resolved through `contactsMap` and sorted: a contact whose eId equals `eid`
        // comes first (false sorts before true), then the provider's natural order, then contacts
        // with any verified phone. For example, with eid "x", contact A (eId "x", unverified)
        // comes before B (eId "y", verified).
        val contacts = eidList?.mapNotNull {
            contactsMap[it]
        }.orEmpty().filter {
            // Each contact's phones are checked again, so a contact that no longer carries the
            // number is dropped even if the index still lists it.
            val phones = if (isVerified) it.phones.filter { phone -> phone.verified == true }
            else it.phones
            val phoneValues = phones.map { phone -> phone.value?.formatNumberWithPlusPrefix() }
            phoneValues.contains(phoneNumber)
        }.sortedWith(
            compareBy<M800Contact>(
                { it.eId != eid },
                { it.provider },
                { if (it.phones.any { phone -> phone.verified == true }) 0 else 1 }
            )
        )
        return contacts.firstOrNull()
    }

    fun getContacts(
        serviceName: String,
        eIds: List<String>,
        callback: (List<M800Contact>, Throwable?) -> Unit
    ) {
        // Hits and misses are split under `readLock`. If every eid is cached, the callback runs on
        // the calling thread.
        val resultContacts = mutableListOf<M800Contact>()
        val needFetchEids = mutableListOf<String>()

        var currentTime = SystemClock.elapsedRealtime()
        readLock.lock()
        try {
            resultContacts.addAll(eIds.mapNotNull { eid ->
                val contact = contactsMap[eid]
                if (contact == null) needFetchEids.add(eid)
                contact
            })
        } finally {
            readLock.unlock()
        }
        // After this line `currentTime` holds elapsed milliseconds; it is logged only when more
        // than 50 contacts were found.
        currentTime = SystemClock.elapsedRealtime() - currentTime
        if (resultContacts.size > 50) {
            logger.i(TAG, "get from memory cache count ${resultContacts.size}, time: $currentTime")
        }
        if (needFetchEids.size == 0) {
            callback(resultContacts, null)
        } else {
            // delay fetch 不存在的contact
            val noneEids: MutableList<String> = mutableListOf()
            val eids: MutableList<String> = mutableListOf()
            needFetchEids.forEach {
                if (noneContacts.contains(it)) {
                    noneEids.add(it)
                } else {
                    eids.add(it)
                }
            }
            CoroutineScope(Dispatchers.IO).launch {
                getContactsCoroutine(eids, resultContacts, serviceName, callback)
            }
            // The delayed fetch starts after the coroutine is launched and runs on its own scope.
            if (noneEids.size > 0) delayFetchContacts(serviceName, noneEids)
        }
    }

    fun getContact(
        serviceName: String,
        eId: String,
        callback: (M800Contact?, Throwable?) -> Unit
    ) {
        // `needFetchEids` holds at most this one eid; it is a list to match the
        // `getContactCoroutine` parameter.
        var contact: M800Contact? = null
        val needFetchEids = mutableListOf<String>()
        readLock.lock()
        try {
            contact = contactsMap[eId]
            if (contact == null) needFetchEids.add(eId)
        } finally {
            readLock.unlock()
        }
        if (needFetchEids.size == 0) {
            callback(contact, null)
        } else {
            // delay fetch 不存在的contact
            if (noneContacts.contains(eId)) {
                callback(null, null)
                delayFetchContacts(serviceName, listOf(eId))
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    // The Ref carries the null lookup result into the coroutine.
                    getContactCoroutine(needFetchEids, serviceName, Ref.ObjectRef<M800Contact?>().also { it.element = contact }, callback, eId)
                }
            }
        }
    }

    private fun delayFetchContacts(serviceName: String, eids: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            launchDelayFetchContacts(this, eids, serviceName)
        }
    }

    /**
     * The memory cache is updated first so reads see the contacts before they are written to
     * storage. Every phone is then indexed in the non-native map, whatever the contact's provider.
     */
    fun putContacts(serviceName: String, contacts: List<M800Contact>) {
        updateMemoryCache(contacts)
        requestWriteToCache(serviceName, contacts)
        contacts.forEach { contact ->
            contact.phones.forEach { phone ->
                phone.value?.formatNumberWithPlusPrefix()?.let { phoneValue ->
                    contact.id?.let { cId ->
                        val contactIds = phoneNonNativeContactIdMap[phoneValue] ?: mutableSetOf()
                        // The set is created the first time a number is seen and put back so the
                        // map holds it.
                        contactIds.add(cId)
                        phoneNonNativeContactIdMap[phoneValue] = contactIds
                    }
                }
            }
        }
        logger.d(TAG, "putContacts size: ${contacts.size}, total: ${contactsMap.size} / ${contactList.size}")
    }

    fun putNativeContacts(
        serviceName: String,
        contacts: List<M800Contact>,
        listener: (() -> Unit)? = null
    ) {
        // Order matters: the old native index and the old native contacts are removed before the
        // new ones are added, so entries dropped from the device list do not survive.
        phoneNativeContactIdMap.clear()
        // Null ids become empty strings and are passed on to `removeContacts`.
        val removeContactEids = getNativeContacts().map { it.id.orEmpty() }
        removeContacts(serviceName, removeContactEids)
        // Native contacts are stored by id without entering `contactList`, so the 100000-entry
        // eviction never removes them.
        updateNativeContactMemoryCache(contacts)
        contacts.forEach { contact ->
            contact.phones.forEach { phone ->
                phone.value?.formatNumberWithPlusPrefix()?.let { phoneValue ->
                    contact.id?.let { cId ->
                        phoneNativeContactIdMap[phoneValue] = cId
                    }
                }
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Writing to storage and calling `listener` are left to the coroutine; this method
            // returns before either happens.
            putNativeContactsCoroutine(serviceName, contacts, listener)
        }
    }


    private fun updateNativeContactMemoryCache(list: List<M800Contact>) {
        logger.i(TAG, "update native contact memory cache: ${list.size}")
        list.forEach { contact ->
            contact.id?.let {
                contactsMap[it] = contact
            }
        }
    }

    fun removeContacts(serviceName: String, ids: List<String>) {
        readLock.lock()
        try {
            // Removal runs in three parts: the order list under the lock, the map entries, then
            // storage through an IO coroutine.
            contactList.removeAll(ids)
        } finally {
            readLock.unlock()
        }
        ids.forEach {
            contactsMap.remove(it)
        }
        // Ids are deleted from storage in groups of at most 998, so 2000 ids become groups of 998,
        // 998 and 4.
        val chunkedIds = ids.chunked(998)
        CoroutineScope(Dispatchers.IO).launch {
            removeContactsCoroutine(chunkedIds, serviceName)
        }
        logger.i(TAG, "removeContacts size: ${ids.size}, total: ${contactsMap.size} / ${contactList.size}")
    }

    internal suspend fun fetchContacts(serviceName: String, eids: List<String>): List<M800Contact> {
        // With no service instance for the name, nothing is fetched and the memory cache is left
        // as it is.
        val service = LiveConnectCore.getInstance(serviceName) ?: return emptyList()

        val allContacts = mutableListOf<M800Contact>()
        var startIndex = 0
        val limitCount = eids.size
        // Pages are requested one after another with at most 35 eids each; a page that returns
        // null is skipped.
        val maxFetchLimit = 35

        var startMilli = SystemClock.elapsedRealtime()
        logger.i(TAG, "fetchContacts ${eids.size}")
        while (startIndex < limitCount) {
            // `endIndex` is a page length, not an index. With 80 eids the pages start at 0, 35 and
            // 70 with lengths 35, 35 and 10, because 70 + 35 >= 80 gives 80 - 70.
            var endIndex = maxFetchLimit
            if (startIndex + endIndex >= limitCount) {
                endIndex = (limitCount - startIndex)
            }

            val resultContacts = deferize<List<M800Contact>?> {
                fetchContactsPage(this, eids, Ref.IntRef().also { it.element = startIndex }, Ref.IntRef().also { it.element = endIndex }, service)
            }.await()
            if (resultContacts != null) {
                allContacts.addAll(resultContacts)
            }
            startIndex += endIndex
        }
        val currentMilli = SystemClock.elapsedRealtime()
        logger.i(TAG, "fetchContacts ${allContacts.size}, time: ${currentMilli - startMilli}")
        // Fetched contacts go into memory, keyed by eId, but are not written to storage here.
        updateMemoryCache(allContacts)
        return allContacts
    }

    private fun updateMemoryCache(list: List<M800Contact>) {
        logger.d(TAG, "update memory cache: ${list.size}")
        // Contacts without an eId are skipped; a repeated eId replaces its map entry and keeps its
        // place in the order list.
        list.forEach { contact ->
            contact.eId?.let {
                contactsMap[it] = contact
                readLock.lock()
                try {
                    if (!contactList.contains(it)) {
                        contactList.add(it)
                    }
                } finally {
                    readLock.unlock()
                }
            }
        }
        // Eviction removes the oldest keys from the head: a size of 100003 removes the first 3
        // keys and their map entries.
        if (contactList.size > 100000) {
            readLock.lock()
            try {
                val remove = contactList.size - 100000
                logger.i(TAG, "  - remove cache count: $remove")
                repeat(remove) {
                    val eid = contactList.removeAt(0)
                    contactsMap.remove(eid)
                }
            } finally {
                readLock.unlock()
            }
        }
    }

    /**
     * Wraps the suspend overload of the same name in a new IO coroutine.
     */
    internal fun requestWriteToCache(serviceName: String, list: List<M800Contact>) {
        CoroutineScope(Dispatchers.IO).launch {
            requestWriteToCache(this, list, serviceName)
        }
    }

    internal suspend fun loadFromCache(serviceName: String) {
        var currentTime = SystemClock.elapsedRealtime()
        // The in-memory state is cleared under the lock, so a concurrent lookup sees either the
        // old state or the empty state, never part of both.
        readLock.lock()
        try {
            contactsMap.clear()
            contactList.clear()
            phoneNativeContactIdMap.clear()
            phoneNonNativeContactIdMap.clear()
            noneContacts.clear()
        } finally {
            readLock.unlock()
        }

        val cacheContacts = LiveConnectCacheManager.getContactList(
            serviceName,
            M800Contact::class.java.classLoader
        )

        val noneContactEids = LiveConnectCacheManager.getStringList(
            serviceName,
            "key_none_contact_eids"
        )
        // Rebuilds the cache from storage keyed by contact id. Native numbers go to the single-id
        // index; all other providers go to the set index.
        readLock.lock()
        try {
            ContactCacheManager.noneContacts.addAll(
                noneContactEids?.toMutableList()
                    .orEmpty()
            )
            cacheContacts?.forEach { contact ->
                contact.id?.let {
                    contactsMap[it] = contact
                    contactList.add(it)
                    if (contact.provider == LiveConnectContactProviderType.NATIVE) {
                        contact.phones.forEach { phone ->
                            phone.value?.formatNumberWithPlusPrefix()?.let { phoneValue ->
                                phoneNativeContactIdMap[phoneValue] = it
                            }
                        }
                    } else {
                        contact.phones.forEach { phone ->
                            phone.value?.formatNumberWithPlusPrefix()?.let { phoneValue ->
                                contact.id?.let { cId ->
                                    val contactIds =
                                        phoneNonNativeContactIdMap[phoneValue] ?: mutableSetOf()
                                    contactIds.add(cId)
                                    phoneNonNativeContactIdMap[phoneValue] = contactIds
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            readLock.unlock()
        }
        currentTime = SystemClock.elapsedRealtime() - currentTime
        logger.i(TAG, "contactList size: ${ContactCacheManager.contactList.size}, time: $currentTime")
        logger.i(TAG, "phoneContactMap size: ${phoneNativeContactIdMap.size}")
        logger.i(TAG, "phoneNonNativeContactIdMap size: ${phoneNonNativeContactIdMap.size}")
    }

    /**
     * Matching keys are copied to a list before removal, so the map is not changed while it is
     * filtered.
     */
    fun removeContacts(serviceName: String, providerType: LiveConnectContactProviderType) {
        val removeEids = contactsMap
            .filter { (_, value) ->
                value.provider == providerType
            }.keys.toList()
        removeContacts(serviceName, removeEids)
    }

    /**
     * The result comes from memory when anything is cached; otherwise it is the persisted list,
     * which is not loaded into memory. The error argument is always null.
     */
    suspend fun getOrLoadAllCacheContacts(
        serviceName: String,
        callback: (List<M800Contact>, Throwable?) -> Unit
    ) {
        if (contactsMap.isNotEmpty()) {
            val result = getAllCacheContacts()
            callback(result, null)
        } else {
            val result = LiveConnectCacheManager.getContactList(
                serviceName,
                M800Contact::class.java.classLoader
            ).orEmpty()
            callback(result, null)
        }
    }

    private fun getAllCacheContacts(): List<M800Contact> {
        logger.i(TAG, "getAllCacheContacts")
        // Copied into a list, so the result does not change when the map changes later.
        return contactsMap.values.toList()
    }
}
