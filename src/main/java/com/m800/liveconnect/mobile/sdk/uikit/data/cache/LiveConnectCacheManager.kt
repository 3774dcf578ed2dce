/*
 * Keeps a seven-day on-device cache of Parcel-serialized objects in CacheDatabase, partitioned by
 * a service name. initialize opens the database and has to run before any other call; until then,
 * and after uninitialize, each method logs an error and returns false, null or nothing. Writers
 * marshal objects into Parcel bytes, GZIP-compress some of them and insert rows stamped with
 * creation and expiry times; readers find the rows, reverse the same steps and rebuild objects
 * with the caller's class loader. A row can only be read by the getter that matches its put
 * method, because compression and Parcel layout differ between pairs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import java.util.concurrent.TimeUnit
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Room
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.with
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

private const val ERROR_MSG_NO_INIT = "Need to call initialize first"
/**
 * Seven days in milliseconds, 604,800,000, added to the write time to give each row's expiredTime.
 */
private val EXPIRED_DURATION = TimeUnit.DAYS.toMillis(7)

object LiveConnectCacheManager {
    // Null until initialize and again after uninitialize; each method copies it into a local once
    // and bails out when it is null.
    private var db: CacheDatabase? = null
    // Held only by putContactList and deleteContactList, so contact inserts and contact deletes
    // never interleave with each other; no other method takes it.
    private val mutex = Mutex()

    // fallbackToDestructiveMigration makes Room drop and recreate the tables instead of failing
    // when the stored schema version differs from the declared one.
    fun initialize(context: Context) {
        db = Room.databaseBuilder(
            context,
            CacheDatabase::class.java, "CacheDatabaseV22"
        ).fallbackToDestructiveMigration().build()

        // The cleanup runs in a new coroutine on the IO dispatcher and is not awaited, so callers
        // can reach the database before old databases and expired rows are gone.
        CoroutineScope(Dispatchers.IO).launch {
            deleteDeprecatedDatabase(context)
            clearExpired()
        }
    }

    // Closes the database and clears db; afterwards every method returns its not-initialized
    // result until initialize runs again.
    @Throws(IOException::class)
    fun uninitialize() {
        db?.close()
        db = null
    }

    // Stores one Parcelable uncompressed; read it back only with getParcelable. Returns true after
    // the insert, false when not initialized or when marshalling yields null. The insert aborts on
    // a key conflict and cacheKey alone is the primary key, so putting a key that already exists
    // throws, even when the existing row belongs to another serviceName.
    suspend fun putParcelable(serviceName: String, key: String, parcelable: Parcelable): Boolean {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return false
        }

        getMarshallData(parcelable)?.let {
            val now = Date()
            // Example: with now.time = 1,000 the row gets createdTime 1,000 and expiredTime
            // 604,801,000.
            val cacheItem = CacheItem(key, serviceName, now.time, now.time + EXPIRED_DURATION, it)
            db.cacheItemDao().insert(cacheItem)

            return true
        }
        return false
    }

    // Writes the list with Parcel.writeList, GZIP-compresses it and stores one CacheItem; only
    // getParcelableList, which decompresses before reading, can read the row back. The true/false
    // results and duplicate-key behavior are the same as in putParcelable.
    suspend fun putParcelableList(serviceName: String, key: String, list: List<Parcelable>): Boolean {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return false
        }

        getMarshallData(list)?.let {
            val out = ByteArrayOutputStream()
            // use closes the GZIP stream, which writes its trailer, so out is complete only after
            // this block.
            GZIPOutputStream(out).use { gzip -> gzip.write(it) }
            val byteArray = out.toByteArray()
            val now = Date()
            val cacheItem = CacheItem(key, serviceName, now.time, now.time + EXPIRED_DURATION, byteArray)
            db.cacheItemDao().insert(cacheItem)

            return true
        }
        return false
    }

    // Marshals each contact uncompressed into a ContactCacheItem keyed by its id and serviceName,
    // then inserts them all in one call while holding the mutex. Contacts with a null id, or whose
    // marshalling yields null, are left out. listener runs after the insert, still inside the
    // lock, even for an empty list; it does not run when not initialized or when the insert
    // throws, for example because a contact is already cached for this service.
    suspend fun putContactList(serviceName: String, list: List<M800Contact>, listener: (() -> Unit)? = null) {
        mutex.withLock {
            val db = this.db ?: run {
                logger.e(tag, "Need to call initialize first")
                return
            }

            val cacheItemList = mutableListOf<ContactCacheItem>()
            list.forEach {
                getMarshallData(it)?.let { marshallData ->
                    val now = Date()
                    // return@forEach skips only this contact; the rest of the list is still
                    // processed.
                    val key = it.id ?: return@forEach
                    cacheItemList.add(ContactCacheItem(key, serviceName, now.time, now.time + EXPIRED_DURATION, marshallData))
                }
            }

            db.contactCacheItemDao().insertList(cacheItemList)
            listener?.invoke()
        }
    }

    // Removes the given contact ids for this service under the same mutex as putContactList; ids
    // that are not cached are ignored.
    suspend fun deleteContactList(serviceName: String, idList: List<String>) {
        mutex.withLock {
            val db = this.db ?: run {
                logger.e(tag, "Need to call initialize first")
                return
            }
            db.contactCacheItemDao().deleteByIds(serviceName, idList)
        }
    }

    // Unlike putRoomList, each room's bytes are GZIP-compressed on their own before being stored
    // as a SpaceCacheItem, so these rows can only be read with getSpaceList. Rooms whose
    // marshalling yields null are skipped, and no mutex is taken.
    @Throws(IOException::class)
    suspend fun putSpaceList(serviceName: String, list: List<LiveConnectRoom>) {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return
        }

        val cacheItemList = mutableListOf<SpaceCacheItem>()
        list.forEach {
            getMarshallData(it)?.let { marshallData ->
                val out = ByteArrayOutputStream()
                GZIPOutputStream(out).use { gzip -> gzip.write(marshallData) }
                val compressedData = out.toByteArray()
                val now = Date()
                cacheItemList.add(SpaceCacheItem(it.id, serviceName, now.time, now.time + EXPIRED_DURATION, compressedData))
            }
        }

        db.spaceCacheItemDao().insertList(cacheItemList)
    }

    // Stores rooms uncompressed as RoomCacheItem rows keyed by id and serviceName, skipping rooms
    // with a null id; read them with getRoomList. The same rooms can also be stored by
    // putSpaceList, in a separate table and format.
    suspend fun putRoomList(serviceName: String, list: List<LiveConnectRoom>) {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return
        }

        val cacheItemList = mutableListOf<RoomCacheItem>()
        list.forEach {
            getMarshallData(it)?.let { marshallData ->
                val now = Date()
                val key = it.id ?: return@forEach
                cacheItemList.add(RoomCacheItem(key, serviceName, now.time, now.time + EXPIRED_DURATION, marshallData))
            }
        }

        db.roomCacheItemDao().insertList(cacheItemList)
    }

    // Passes the ids to the room DAO's deleteByIds; unlike deleteContactList it takes no lock.
    suspend fun deleteRoomList(serviceName: String, idList: List<String>) {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return
        }
        db.roomCacheItemDao().deleteByIds(serviceName, idList)
    }


    // Writes the strings with Parcel.writeStringList, GZIP-compresses them and stores one
    // CacheItem; getStringList reverses both steps. An empty list still produces a row.
    suspend fun putStringList(serviceName: String, key: String, list: List<String>): Boolean {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return false
        }

        getMarshallDataWithStringList(list)?.let {
            val out = ByteArrayOutputStream()
            GZIPOutputStream(out).use { gzip -> gzip.write(it) }
            val byteArray = out.toByteArray()
            val now = Date()
            val cacheItem = CacheItem(key, serviceName, now.time, now.time + EXPIRED_DURATION, byteArray)
            db.cacheItemDao().insert(cacheItem)
            return true
        }
        return false
    }

    // Reads an uncompressed row written by putParcelable and rebuilds the object with classLoader.
    // A missing row gives null, and so does any exception thrown during lookup or unmarshalling,
    // which is logged. T is erased here, so a row holding another type is not caught by this try;
    // the cast happens where the caller uses the result.
    suspend fun <T: Parcelable> getParcelable(serviceName:String, key: String, classLoader: ClassLoader?): T? {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return null
        }

        try {
            db.cacheItemDao().find(key, serviceName)?.also {
                return createFromMarshallData(it.data ?: return null, classLoader)
            }
        } catch (e: Exception) {
            logger.e(tag, "getParcelable failed, ${e.message}")
        }

        return null
    }

    // Deletes the row for key and serviceName if there is one; a missing row does nothing, and a
    // failure is logged, not thrown.
    suspend fun deleteParcelable(serviceName:String, key: String) {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return
        }

        try {
            db.cacheItemDao().find(key, serviceName)?.also {
                db.cacheItemDao().delete(it)
            }
        } catch (e: Exception) {
            logger.e(tag, "delete Parcelable failed, ${e.message}")
        }
    }

    // Rebuilds every contact cached for serviceName from uncompressed bytes; rows that read back
    // as null are skipped. The result is empty when nothing is cached and null only when not
    // initialized. If one row throws, the error is logged and the contacts read before it are
    // returned, so the list can be partial.
    suspend fun getContactList(serviceName: String, classLoader: ClassLoader?): List<M800Contact>? {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return null
        }

        val result = mutableListOf<M800Contact>()
        try {
            val cacheItems = db.contactCacheItemDao().getList(serviceName) ?: return null
            cacheItems.forEach {
                val contact = createFromMarshallData<M800Contact>(it.data, classLoader) ?: return@forEach
                result.add(contact)
            }
        } catch (e: Exception) {
            logger.e(tag, "getContactCacheList failed, ${e.message}")
        }

        return result
    }

    // Returns null for a null classLoader before touching the database. Each row is gunzipped and
    // unmarshalled on its own; rows yielding null are skipped, and, as in getContactList, an
    // exception ends the loop and returns the rooms read so far.
    suspend fun getSpaceList(serviceName: String, classLoader: ClassLoader?): List<LiveConnectRoom>? {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return null
        }

        classLoader ?: return null
        val result = mutableListOf<LiveConnectRoom>()
        try {
            val cacheItems = db.spaceCacheItemDao().getList(serviceName) ?: return null
            cacheItems.forEach {
                val out = ByteArrayOutputStream()
                GZIPInputStream(ByteArrayInputStream(it.data)).use { gzip -> gzip.copyTo(out)}
                val decompressedData = out.toByteArray()
                result.add(createFromMarshallData(decompressedData, classLoader) ?: return@forEach)
            }
        } catch (e: Exception) {
            logger.e(tag, "getSpaceCacheList failed, ${e.message}")
        }

        return result
    }

    // Reads uncompressed RoomCacheItem rows; a null classLoader is passed on to readParcelable,
    // not rejected as in getSpaceList.
    suspend fun getRoomList(serviceName: String, classLoader: ClassLoader?): List<LiveConnectRoom>? {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return null
        }

        val result = mutableListOf<LiveConnectRoom>()
        try {
            val cacheItems = db.roomCacheItemDao().getList(serviceName) ?: return null
            cacheItems.forEach {
                val room = createFromMarshallData<LiveConnectRoom>(it.data, classLoader) ?: return@forEach
                result.add(room)
            }
        } catch (e: Exception) {
            logger.e(tag, "getRoomList failed, ${e.message}")
        }

        return result
    }


    // Reverses putParcelableList: gunzip, then Parcel.readArrayList with classLoader. Returns null
    // when classLoader is null, when the row is missing, when any element reads back as null, or
    // on an exception; otherwise it returns the whole list. Example: a stored list of three items
    // whose second item unmarshals to null gives null, not a two-item list.
    suspend fun getParcelableList(serviceName: String, key: String, classLoader: ClassLoader?): List<Parcelable>? {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return null
        }

        classLoader ?: return null
        try {
            db.cacheItemDao().find(key, serviceName)?.also {
                val data = it.data ?: return null
                val out = ByteArrayOutputStream()
                GZIPInputStream(ByteArrayInputStream(data)).use { gzip -> gzip.copyTo(out)}
                val decompressedData = out.toByteArray()
                return createListFromMarshallData(decompressedData, classLoader)?.also { list ->
                    if (list.any { element -> element == null }) {
                        return null
                    }
                } as List<Parcelable>?
            }
        } catch (e: Exception) {
            logger.e(tag, "getParcelableList failed, ${e.message}")
        }

        return null
    }

    // Gunzips and reads a row written by putStringList; a missing row or any failure gives null.
    // The failure log uses the same text as getParcelableList.
    suspend fun getStringList(serviceName: String, key: String): List<String>? {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return null
        }

        try {
            db.cacheItemDao().find(key, serviceName)?.also {
                val data = it.data ?: return null
                val out = ByteArrayOutputStream()
                GZIPInputStream(ByteArrayInputStream(data)).use { gzip -> gzip.copyTo(out)}
                val decompressedData = out.toByteArray()
                return createStringListFromMarshallData(decompressedData)
            }
        } catch (e: Exception) {
            logger.e(tag, "getParcelableList failed, ${e.message}")
        }

        return null
    }

    // Tables are cleared one after another, outside a transaction, so an exception part way
    // through leaves the later tables untouched.
    suspend fun clear() {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            // Clears the generic, contact, space and room tables.
            return
        }

        db.cacheItemDao().deleteAll()
        db.contactCacheItemDao().deleteAll()
        db.spaceCacheItemDao().deleteAll()
        db.roomCacheItemDao().deleteAll()
    }

    suspend fun clearExpired() {
        val db = this.db ?: run {
            logger.e(tag, "Need to call initialize first")
            return
        }

        // Deletes generic, contact, space and room entries whose expiry time is before now.
        db.cacheItemDao().deleteExpired(Date().time)
        // Each table gets its own Date().time, so the cutoff can move forward by a few
        // milliseconds from one table to the next.
        db.contactCacheItemDao().deleteExpired(Date().time)
        db.spaceCacheItemDao().deleteExpired(Date().time)
        db.roomCacheItemDao().deleteExpired(Date().time)
    }

    /**
     * Deletes cache databases of other versions once; the persistent preferences remember that it was done.
     */
    internal fun deleteDeprecatedDatabase(context: Context) {
        // The flag key is the current database name, so a new name starts with the flag unset and
        // also changes which files are kept.
        if (!context.getPersistentPreferences().getBoolean("CacheDatabaseV22", false)) {
            try {
                context.databaseList().forEach {
                    // Example: CacheDatabaseV21 and CacheDatabaseV2 are deleted, while
                    // CacheDatabaseV22 and a name such as CacheDatabaseV22-journal start with the
                    // kept prefix and stay; names without the CacheDatabase prefix are never
                    // touched.
                    if (it.startsWith("CacheDatabase")
                        && !it.startsWith("CacheDatabaseV22")) {
                        context.deleteDatabase(it)
                    }
                }
                // The flag is set only after the loop finishes; if listing or deleting throws, it
                // stays false and the next call tries again.
                context.getPersistentPreferences().edit().putBoolean("CacheDatabaseV22", true).apply()
            } catch (e: Exception) {
                logger.errorException(tag, "deleteDeprecatedDatabase error", e)
            }
        }
    }

    // writeParcelable with flags 0 stores the object with its class name, the layout
    // createFromMarshallData reads back.
    private fun getMarshallData(parcelable: Parcelable): ByteArray? {
        val parcel = Parcel.obtain()

        return parcel.with { p ->
            p.writeParcelable(parcelable, 0)
            p.marshall()
        }
    }

    // writeList stores each element with its type, the layout readArrayList in
    // createListFromMarshallData expects; it differs from writeParcelable's layout.
    private fun getMarshallData(parcelables: List<Parcelable>): ByteArray? {
        val parcel = Parcel.obtain()

        return parcel.with { p ->
            p.writeList(parcelables)
            p.marshall()
        }
    }

    // Pairs with createStringListFromMarshallData, which reads the bytes with
    // createStringArrayList.
    private fun getMarshallDataWithStringList(list: List<String>): ByteArray? {
        val parcel = Parcel.obtain()

        return parcel.with { p ->
            p.writeStringList(list)
            p.marshall()
        }
    }

    // unmarshall loads the bytes, and the position is reset to 0 so readParcelable starts at the
    // first byte; classLoader resolves the class named in the data.
    private fun <T: Parcelable> createFromMarshallData(data: ByteArray, classLoader: ClassLoader?): T? {
        val parcel = Parcel.obtain()

        return parcel.with { p ->
            p.unmarshall(data, 0, data.size)
            p.setDataPosition(0)
            p.readParcelable<T>(classLoader)
        }
    }

    // readArrayList returns an untyped list that is cast here without checking its elements;
    // getParcelableList checks the elements only for null.
    @Suppress("UNCHECKED_CAST")
    private fun createListFromMarshallData(data: ByteArray, classLoader: ClassLoader?): List<Parcelable?>? {
        val parcel = Parcel.obtain()

        return parcel.with { p ->
            p.unmarshall(data, 0, data.size)
            p.setDataPosition(0)
            p.readArrayList(classLoader) as List<Parcelable?>?
        }
    }

    // createStringArrayList builds a new ArrayList, or returns null when a null list was written.
    private fun createStringListFromMarshallData(data: ByteArray): List<String>? {
        val parcel = Parcel.obtain()

        return parcel.with { p ->
            p.unmarshall(data, 0, data.size)
            p.setDataPosition(0)
            p.createStringArrayList()
        }
    }

    // For this object the class is neither anonymous nor a companion, so the tag is
    // LC#LiveConnectCacheManager. An anonymous class such as com.x.Foo$1 would give LC#Foo, and a
    // companion would use its enclosing class's simple name.
    private val tag: String
        get() {
            val name = if (this::class.java.isAnonymousClass) {
                this::class.java.name.substringAfterLast('.').substringBefore('$')
            } else if (this::class.isCompanion) {
                this::class.java.enclosingClass?.simpleName
            } else {
                this::class.java.simpleName
            }
            return "LC#$name"
        }
}
