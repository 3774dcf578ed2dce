/*
 * Reads the device address book through a CursorLoader and turns its data rows into
 * SyncContactData.NativeContact records. getNativeContacts stores the context, the callbacks and a
 * default calling code, clears the contacts map and starts loader 0 on the main thread.
 * onLoadFinished walks the returned cursor on a background dispatcher. For each row it creates the
 * contact keyed by CONTACT_ID if it is new, and setNativeContactData routes the row by MIME type
 * to a setter that fills or appends to that contact. Progress is reported per row, the list is
 * delivered once, and the loader is then destroyed.
 */
package com.m800.sdk.core.contact

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.GroupMembership
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.ContactsContract.Groups
import android.telephony.TelephonyManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.service.data.SyncContactData
import com.m800.sdk.core.noti.M800NotificationManagerImpl
import com.m800.sdk.core.util.formatNumberWithPlusPrefix
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val FACEBOOK_MIME_TYPE = "vnd.android.cursor.item/vnd.facebook.profile"
private const val TWITTER_MIME_TYPE = "vnd.android.cursor.item/vnd.twitter.profile"
private const val WECHAT_MIME_TYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video"
private const val WHATSAPP_MIME_TYPE = "vnd.android.cursor.item/vnd.com.whatsapp.profile"
private const val LINKEDIN_MIME_TYPE = "vnd.android.cursor.item/vnd.com.linkedin.android.profile"

private const val NATIVE_CONTACT_BASIC_LOADER = 0

/**
 * One instance holds the state of one sync at a time, because each getNativeContacts call replaces
 * the context and callbacks and clears contacts.
 */
class M800SyncNativeContactManager(private val logger: M800Logger) : LoaderManager.LoaderCallbacks<Cursor> {
    private val TAG = M800NotificationManagerImpl::class.java.simpleName
    /**
     * Called with (rows processed, total rows) after each cursor row; null means progress is not
     * reported.
     */
    private var syncNativeContactProgressCallback: ((Int, Int) -> Unit)? = null
    /**
     * Set by getNativeContacts. onLoadFinished calls it, so a load that finishes before
     * getNativeContacts has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var syncNativeContactCallback: (SyncContactData.SyncContactListDataResult) -> Unit

    /**
     * Contacts being built, keyed by CONTACT_ID. Every setter reaches its contact with ?., so a
     * row whose id has no entry here is silently dropped; onLoadFinished adds the entry first.
     */
    internal val contacts = hashMapOf<Long, SyncContactData.NativeContact>()
    private lateinit var loaderManager: LoaderManager

    /**
     * Set by getNativeContacts and read by onCreateLoader and setSocialContacts.
     */
    private lateinit var context: Context
    /**
     * Country calling code as a decimal string, derived from the network country and handed to
     * formatNumberWithPlusPrefix for every phone number.
     */
    private var defaultMobileCountryCode: String? = null
    /**
     * Makes sure the cursor of loader 0 is processed only once per sync; it is reset just before
     * initLoader.
     */
    private var contactLoadHandled = false

    /**
     * Phone type strings stored in PhoneData. fromValue returns null for any string that is not an
     * exact match, such as "mobile" in lower case.
     */
    enum class LiveConnectPhoneType(val value: String) {
        MOBILE("Mobile"),
        WORK("Work"),
        HOME("Home"),
        OTHER("Other");

        companion object {
            fun fromValue(value: String?) = values().firstOrNull { it.value == value }
        }
    }

    /**
     * Email type strings stored in EmailData: work addresses become main and all others become
     * other.
     */
    enum class LiveConnectEmailType(val value: String) {
        MAIN("main"),
        OTHER("other");

        companion object {
            fun fromValue(value: String?) = values().firstOrNull { it.value == value }
        }
    }

    /**
     * Appends one email from an Email row to the contact's list. Home, other and custom types all
     * map to other. For example, a TYPE_WORK row gives EmailData("main", address, false).
     */
    private fun setEmail(id: Long, data: Cursor) {
        val email = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))
        val emailType = data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))
        val type = when (emailType) {
            ContactsContract.CommonDataKinds.Email.TYPE_HOME -> LiveConnectEmailType.OTHER
            ContactsContract.CommonDataKinds.Email.TYPE_WORK -> LiveConnectEmailType.MAIN
            else -> LiveConnectEmailType.OTHER
        }
        val emailData = SyncContactData.EmailData(type.value, email, false)

        // The existing list is copied with toMutableList, added to and written back, so a list
        // already handed out is not changed; a null list starts a new one.
        val list = if (contacts[id]?.emails == null) {
            mutableListOf()
        } else {
            contacts[id]?.emails?.toMutableList()
        } ?: mutableListOf()

        list.add(emailData)
        contacts[id]?.emails = list
    }

    /**
     * Handles an Event row. A birthday start date in yyyy-MM-dd is parsed into birthday. An
     * anniversary is reformatted to dd/MMM/yyyy and stored in the optional map under the Event
     * MIME type, so a later anniversary row replaces an earlier one. Other event types change
     * nothing, and a missing or unparsable date is only logged.
     */
    private fun setEvent(id: Long, data: Cursor) {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd")
            // TYPE is read as text, so the integer constant is compared through its decimal
            // string.
            if (data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)) == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY.toString()) {
                val date = format.parse(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)))
                contacts[id]?.birthday = date
            }
            if (data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)) == ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY.toString()) {
                val hashMap = contacts[id]?.optional?.toMutableMap() ?: mutableMapOf()
                val eventDate = format.parse(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)))
                eventDate?.let { date ->
                    val anniversary = SimpleDateFormat("dd/MMM/yyyy").format(date)
                    hashMap[ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE] = anniversary
                }
                contacts[id]?.optional = hashMap
            }
        } catch (exception: Exception) {
            logger.errorException(TAG, "setEvent exception ", exception)
        }
    }

    /**
     * The social type stored is the enum name, for example "FACEBOOK", not the lowercase value.
     * The handle is the row's DISPLAY_NAME.
     */
    private fun setFacebook(id: Long, data: Cursor) {
        val list = contacts[id]?.socialContacts?.toMutableList() ?: mutableListOf()
        list.add(SyncContactData.SocialContactData(M800SocialType.FACEBOOK.name, data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME))))
        contacts[id]?.socialContacts = list
    }

    /**
     * Same as setFacebook, with type "LINKEDIN".
     */
    private fun setLinkedin(id: Long, data: Cursor) {
        val list = contacts[id]?.socialContacts?.toMutableList() ?: mutableListOf()
        list.add(SyncContactData.SocialContactData(M800SocialType.LINKEDIN.name, data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME))))
        contacts[id]?.socialContacts = list
    }

    /**
     * Routes one cursor row to the setter for its MIME type, and the id must already be a key of
     * contacts. Standard kinds come from ContactsContract constants, and the five app profile
     * types are matched as literal strings. Any other MIME type is ignored, including group
     * membership rows that the query also selects.
     */
    internal fun setNativeContactData(mime: String, id: Long, data: Cursor) {
        when (mime) {
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> setEmail(id, data)
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE -> setEvent(id, data)
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> setStructuredName(id, data)
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> setNote(id, data)
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> setStructuredPostal(id, data)
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> setPhone(id, data)
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> setOrganization(id, data)
            ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE -> setSocialContacts(id, data)
            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE -> setWebsites(id, data)
            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE -> setRelation(id, data)
            else -> {
                // These literals must match the strings in the loader's selection, or those rows
                // are loaded but never used.
                when (mime) {
                    "vnd.android.cursor.item/vnd.com.whatsapp.profile" -> setWhatsapp(id, data)
                    "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video" -> setWechat(id, data)
                    "vnd.android.cursor.item/vnd.com.linkedin.android.profile" -> setLinkedin(id, data)
                    "vnd.android.cursor.item/vnd.facebook.profile" -> setFacebook(id, data)
                    "vnd.android.cursor.item/vnd.twitter.profile" -> setTwitter(id, data)
                    else -> Unit
                }
            }
        }
    }

    /**
     * A later Note row for the same contact overwrites the description.
     */
    private fun setNote(id: Long, data: Cursor) {
        val note = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE))
        contacts[id]?.description = note
    }

    /**
     * Each Organization row overwrites all three fields, even with null, so the last row read
     * wins.
     */
    private fun setOrganization(id: Long, data: Cursor) {
        val company = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY))
        val department = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT))
        val jobTitle = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE))

        contacts[id]?.companyName = company
        contacts[id]?.department = department
        contacts[id]?.jobTitle = jobTitle
    }

    /**
     * Appends one phone number and also sets the contact's icon from this row's PHOTO_URI, so the
     * icon comes from the last phone row read.
     */
    private fun setPhone(id: Long, data: Cursor) {
        contacts[id]?.icon = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.PHOTO_URI))

        val phoneNo = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
        val phoneType = data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
        // Work fax and company main count as Work, home fax as Home, and work mobile and work
        // pager as Mobile. Every other type, custom included, is Other.
        val type = when (phoneType) {
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> LiveConnectPhoneType.MOBILE
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> LiveConnectPhoneType.HOME
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> LiveConnectPhoneType.WORK
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK -> LiveConnectPhoneType.WORK
            ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN -> LiveConnectPhoneType.WORK
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME -> LiveConnectPhoneType.HOME
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE -> LiveConnectPhoneType.MOBILE
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER -> LiveConnectPhoneType.MOBILE
            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER -> LiveConnectPhoneType.OTHER
            else -> LiveConnectPhoneType.OTHER
        }
        // A null number stays null; any other number is passed to formatNumberWithPlusPrefix with
        // defaultMobileCountryCode.
        val phoneData = SyncContactData.PhoneData(type.value, phoneNo?.let{
             it.formatNumberWithPlusPrefix(defaultMobileCountryCode)
        } , false)

        val list = if (contacts[id]?.phones == null) {
            mutableListOf()
        } else {
            contacts[id]?.phones?.toMutableList()
        } ?: mutableListOf()

        list.add(phoneData)
        contacts[id]?.phones = list
    }

    /**
     * Stores each relation name in the optional map under the Relation MIME type plus the first
     * unused index, so several relations can coexist. For example, if the keys ending 0 and 1
     * exist, the next name goes under 2.
     */
    private fun setRelation(id: Long, data: Cursor) {
        val relationName = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME))
        val hashMap = contacts[id]?.optional?.toMutableMap() ?: mutableMapOf()
        var i = 0
        while (hashMap.containsKey(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE + "$i")) {
            i++
        }

        hashMap[ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE + "$i"] = relationName
        contacts[id]?.optional = hashMap
    }

    /**
     * Adds an Im row as a social entry whose handle is the DATA column. For a predefined protocol,
     * the type is the system label for that protocol from Im.getProtocolLabel. For
     * PROTOCOL_CUSTOM, it is the user's CUSTOM_PROTOCOL text. In both cases it is lowercased in
     * the default locale.
     */
    private fun setSocialContacts(id: Long, data: Cursor) {
        val imAddress = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA))
        val imConst = data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL))
        var imAccountType = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL))
        if (imConst != ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM) {
            imAccountType = ContactsContract.CommonDataKinds.Im.getProtocolLabel(context.resources, imConst, imAccountType).toString()
        }

        val list = if (contacts[id]?.socialContacts == null) {
            mutableListOf()
        } else {
            contacts[id]?.socialContacts?.toMutableList()
        }?.also {
            l-> l.add(SyncContactData.SocialContactData(imAccountType.lowercase(Locale.getDefault()), imAddress))
        }

        contacts[id]?.socialContacts = list
    }

    /**
     * Joins the given and middle names with a space. When there is no family name, the joined name
     * moves to lastName and firstName becomes null. For example, given "A", middle "B" and no
     * family name give lastName "A B".
     */
    private fun setStructuredName(id: Long, data: Cursor) {
        var firstName = data.getString(data.getColumnIndex(StructuredName.GIVEN_NAME))
        val middleName = data.getString(data.getColumnIndex(StructuredName.MIDDLE_NAME))
        if (!middleName.isNullOrEmpty()) {
            firstName += " $middleName"
        }
        var lastName = data.getString(data.getColumnIndex(StructuredName.FAMILY_NAME))
        if (lastName.isNullOrEmpty() && !firstName.isNullOrEmpty()) {
            lastName = firstName
            firstName = null
        }
        contacts[id]?.firstName = firstName
        contacts[id]?.lastName = lastName
    }

    /**
     * Appends one address per StructuredPostal row, with REGION passed as the state.
     */
    private fun setStructuredPostal(id: Long, data: Cursor) {
        val address = data.getString(data.getColumnIndex(StructuredPostal.STREET))
        val city = data.getString(data.getColumnIndex(StructuredPostal.CITY))
        val country = data.getString(data.getColumnIndex(StructuredPostal.COUNTRY))
        val postcode = data.getString(data.getColumnIndex(StructuredPostal.POSTCODE))
        val state = data.getString(data.getColumnIndex(StructuredPostal.REGION))
        val addressData = SyncContactData.AddressData(address, city, state, postcode, country)

        val list = if (contacts[id]?.addresses == null) {
            mutableListOf()
        } else {
            contacts[id]?.addresses?.toMutableList()
        } ?: mutableListOf()

        list.add(addressData)
        contacts[id]?.addresses = list
    }

    /**
     * Same as setFacebook, with type "TWITTER".
     */
    private fun setTwitter(id: Long, data: Cursor) {
        val list = contacts[id]?.socialContacts?.toMutableList() ?: mutableListOf()
        list.add(SyncContactData.SocialContactData(M800SocialType.TWITTER.name, data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME))))
        contacts[id]?.socialContacts = list
    }

    /**
     * Appends the URL of each Website row, in cursor order.
     */
    private fun setWebsites(id: Long, data: Cursor) {
        val url = data.getString(data.getColumnIndex(Website.URL))
        val list = if (contacts[id]?.websiteUrls == null) {
            mutableListOf()
        } else {
            contacts[id]?.websiteUrls?.toMutableList()
        }?.also {
            l-> l.add(url)
        }
        contacts[id]?.websiteUrls = list
    }

    /**
     * Same as setFacebook, with type "WECHAT".
     */
    private fun setWechat(id: Long, data: Cursor) {
        val list = contacts[id]?.socialContacts?.toMutableList() ?: mutableListOf()
        list.add(SyncContactData.SocialContactData(M800SocialType.WECHAT.name, data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME))))
        contacts[id]?.socialContacts = list
    }

    /**
     * Same as setFacebook, with type "WHATSAPP".
     */
    private fun setWhatsapp(id: Long, data: Cursor) {
        val list = contacts[id]?.socialContacts?.toMutableList() ?: mutableListOf()
        list.add(SyncContactData.SocialContactData(M800SocialType.WHATSAPP.name, data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME))))
        contacts[id]?.socialContacts = list
    }

    /**
     * Starts a sync. libphonenumber turns the upper-cased network country ISO into a calling code:
     * "hk" gives "852", and an unknown region gives "0". If the ISO is empty, the code from an
     * earlier call, or null, is kept. contacts is cleared before loading, and the loader starts on
     * the main thread, so the callbacks fire after this method returns.
     */
    fun getNativeContacts(mContext: Context, mLoaderManager: LoaderManager, mSyncNativeContactProgressCallback: ((Int, Int) -> Unit)?, mSyncNativeContactCallback: (SyncContactData.SyncContactListDataResult) -> Unit) {
        context = mContext

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (tm.networkCountryIso.isNullOrEmpty().not()) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            defaultMobileCountryCode = phoneUtil.getCountryCodeForRegion(tm.networkCountryIso.uppercase(Locale.getDefault())).toString()
        }

        loaderManager = mLoaderManager
        syncNativeContactCallback = mSyncNativeContactCallback
        syncNativeContactProgressCallback = mSyncNativeContactProgressCallback
        contacts.clear()

        // LoaderManager calls go to the main thread. The flag is reset right before initLoader so
        // that the next delivery for loader 0 is processed.
        CoroutineScope(Dispatchers.Main).launch {
            contactLoadHandled = false
            loaderManager.initLoader(0, null, this@M800SyncNativeContactManager)
        }
    }

    /**
     * Id 0 queries ContactsContract.Data for the listed MIME types. It keeps only rows whose raw
     * contact is the one that gives the contact its name (RAW_CONTACT_ID = NAME_RAW_CONTACT_ID),
     * so rows from other linked raw contacts are skipped.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            0 -> {
                // The setters read kind-specific column names such as Email.ADDRESS or Phone.TYPE.
                // In ContactsContract these are aliases of the DATA1 to DATA10 columns projected
                // here, so a setter must not read a column outside this projection.
                CursorLoader( // 讀取聯絡人資訊
                        context,
                        ContactsContract.Data.CONTENT_URI,
                        arrayOf(
                                ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID,
                                ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.DATA1,
                                ContactsContract.CommonDataKinds.StructuredName.DATA2,
                                ContactsContract.CommonDataKinds.StructuredName.DATA3,
                                ContactsContract.CommonDataKinds.StructuredName.DATA4,
                                ContactsContract.CommonDataKinds.StructuredName.DATA5,
                                ContactsContract.CommonDataKinds.StructuredName.DATA6,
                                ContactsContract.CommonDataKinds.StructuredName.DATA7,
                                ContactsContract.CommonDataKinds.StructuredName.DATA8,
                                ContactsContract.CommonDataKinds.StructuredName.DATA9,
                                ContactsContract.CommonDataKinds.StructuredName.DATA10,
                                ContactsContract.CommonDataKinds.StructuredName.PHOTO_URI,
                                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME
                        ),

                        "${ContactsContract.CommonDataKinds.SipAddress.MIMETYPE} IN " +
                                "('vnd.android.cursor.item/vnd.com.whatsapp.profile'," +
                                " 'vnd.android.cursor.item/vnd.facebook.profile'," +
                                " 'vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video'," +
                                " 'vnd.android.cursor.item/vnd.twitter.profile'," +
                                " 'vnd.android.cursor.item/vnd.com.linkedin.android.profile'," +
                                " '${ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE}', " +
                                "'${ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE}', " +
                                "'${Note.CONTENT_ITEM_TYPE}', " +
                                "'${GroupMembership.CONTENT_ITEM_TYPE}', " +
                                "'${ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}', " +
                                "'${StructuredPostal.CONTENT_ITEM_TYPE}', " +
                                "'${ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}', " +
                                "'${ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE}', " +
                                "'${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}', " +
                                "'${ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE}', " +
                                "'${Email.CONTENT_ITEM_TYPE}') AND ${ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID} = ${ContactsContract.CommonDataKinds.StructuredName.NAME_RAW_CONTACT_ID}",
                        null,
                        null
                )
            }
            else -> {
                // Any other id reads the _ID and TITLE of every group, with no filter.
                CursorLoader(// 讀取有幾個群組
                        context,
                        Groups.CONTENT_URI,
                        arrayOf(
                            Groups._ID,
                            Groups.TITLE

                        ),
                        null,
                        null,
                        null
                )
            }
        }
    }

    /**
     * The work runs on Dispatchers.Default, so the setters, the progress callback and the final
     * callback all run off the main thread.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == 0) {
            // A repeated delivery during the same sync returns here before touching the cursor.
            if (contactLoadHandled) return
            contactLoadHandled = true
            // Later loads of this loader are discarded, so this cursor stays open while it is read.
            loader.abandon()
        }
        CoroutineScope(Dispatchers.Default).launch {
            when (loader.id) {
                0 -> {
                    var count = 0
                    // total is the number of cursor rows, not contacts. A null cursor gives 0 and
                    // skips the loop, and the callback then gets whatever contacts holds, which is
                    // empty right after getNativeContacts.
                    val total = data?.count ?: 0

                    // Checking isClosed ends the walk instead of failing if the cursor is closed
                    // midway.
                    while (data != null && data.isClosed.not() && data.moveToNext()) {
                        val idIndex = data.getLong(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID))
                        val mime = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE))

                        // The first row for a CONTACT_ID creates the contact, with the id as a
                        // decimal string; later rows with the same id add to it.
                        if (contacts.containsKey(idIndex).not()) {
                            contacts[idIndex] = SyncContactData.NativeContact()
                            contacts[idIndex]?.id = idIndex.toString()
                        }
                        setNativeContactData(mime, idIndex, data)
                        // count counts rows: 5 rows spread over 2 contacts report (1,5) through
                        // (5,5).
                        count++
                        syncNativeContactProgressCallback?.invoke(count, total)
                    }
                    // Delivers a snapshot list of the map's values, in HashMap order rather than
                    // cursor order.
                    syncNativeContactCallback(SyncContactData.SyncContactListDataResult().apply { nativeContact = contacts.values.toList() })

                    // Destroying loader 0 lets the next sync create a fresh loader, and the call
                    // is posted back to the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        loaderManager.destroyLoader(0) // call destroy
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) = Unit
}
