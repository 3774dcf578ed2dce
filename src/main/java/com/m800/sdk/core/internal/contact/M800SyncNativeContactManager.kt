/*
 * Reads the device address book through a LoaderManager cursor and turns its data rows into
 * NativeContact records grouped by contact id, then hands the full list to a callback the caller
 * supplies. getNativeContacts must run first: it stores the context, loader manager and callbacks,
 * works out a calling code from the network country, clears the shared contacts map and starts
 * loader 0 on the main thread. onCreateLoader builds the data query. onLoadFinished walks the
 * cursor on an IO coroutine and sends each row, by MIME type, to one set method that merges it
 * into the map entry for that contact. When the walk ends, the map values are reported once and
 * the loader is destroyed back on the main thread.
 */
package com.m800.sdk.core.internal.contact

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.TelephonyManager

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.network.service.data.SyncContactData
import com.m800.sdk.core.network.service.data.SyncContactData.AddressData
import com.m800.sdk.core.network.service.data.SyncContactData.EmailData
import com.m800.sdk.core.network.service.data.SyncContactData.NativeContact
import com.m800.sdk.core.network.service.data.SyncContactData.PhoneData
import com.m800.sdk.core.network.service.data.SyncContactData.SocialContactData
import com.m800.sdk.core.network.service.data.SyncContactData.SyncContactListDataResult
import com.m800.sdk.core.util.formatNumberWithPlusPrefix

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the loader callbacks for its own queries and holds the state of one sync at a time, so
 * overlapping getNativeContacts calls share and clear the same map.
 */
class M800SyncNativeContactManager(private val logger: M800Logger) : LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Tag passed to logger.errorException when an event row fails to parse.
     */
    private val TAG = "M800NotificationManagerImpl"

    /**
     * Set by getNativeContacts. onCreateLoader and setSocialContacts read it, so they throw if
     * that call has not happened yet.
     */
    private lateinit var context: Context

    /**
     * Receives the finished list once per handled load. It is invoked from the IO coroutine, not
     * from the main thread.
     */
    lateinit var syncNativeContactCallback: (SyncContactData.SyncContactListDataResult) -> Unit
    /**
     * Used on the main thread to start loader 0 and to destroy it after the result is delivered.
     */
    internal lateinit var loaderManager: LoaderManager

    /**
     * Optional. It gets (rows processed so far, total rows in the cursor) after every row, also on
     * the IO thread. For example, a cursor of 40 rows yields calls (1, 40) through (40, 40).
     */
    private var syncNativeContactProgressCallback: ((Int, Int) -> Unit)? = null

    /**
     * Keyed by contact id, with one NativeContact collecting the rows of every data kind for that
     * id. It is cleared at the start of each getNativeContacts call and filled afterwards on the
     * IO thread.
     */
    internal val contacts = HashMap<Long, SyncContactData.NativeContact>()

    /**
     * Calling code as a decimal string, passed to formatNumberWithPlusPrefix for each phone
     * number. It stays null, or keeps its earlier value, when the network country is empty.
     */
    private var defaultMobileCountryCode: String? = null

    /**
     * Keeps loader 0 from being handled more than once per sync. It is reset just before
     * initLoader and set by the first onLoadFinished.
     */
    private var contactLoadHandled = false

    /**
     * Starts one sync and returns at once; the result arrives later through
     * mSyncNativeContactCallback.
     */
    fun getNativeContacts(
        mContext: Context,
        mLoaderManager: LoaderManager,
        mSyncNativeContactProgressCallback: ((Int, Int) -> Unit)?,
        mSyncNativeContactCallback: (SyncContactData.SyncContactListDataResult) -> Unit
    ) {
        this.context = mContext
        this.context.run {
            // Country of the current mobile network, such as "us". It is uppercased to the region
            // form "US", for which getCountryCodeForRegion returns 1, stored as "1".
            val tm: TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (!tm.networkCountryIso.isNullOrEmpty()) {
                PhoneNumberUtil.getInstance().apply {
                    defaultMobileCountryCode = getCountryCodeForRegion(tm.networkCountryIso.uppercase()).toString()
                }
            }
        }
        this.loaderManager = mLoaderManager
        this.syncNativeContactCallback = mSyncNativeContactCallback
        this.syncNativeContactProgressCallback = mSyncNativeContactProgressCallback
        // Emptied here so that entries from an earlier sync do not appear in this result.
        this.contacts.clear()

        // initLoader has to run on the main thread. Resetting the flag in the same block keeps the
        // reset ahead of any onLoadFinished this call triggers.
        CoroutineScope(Dispatchers.Main).launch {
            contactLoadHandled = false
            // Loader id 0 selects the contact data query in onCreateLoader.
            loaderManager.initLoader(0, null, this@M800SyncNativeContactManager)
        }
    }

    /**
     * Builds the query for a loader id: id 0 reads contact data rows, and any other id reads the
     * groups table.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (id == 0) {
            // The projection keeps the generic DATA columns so each set method can pick the ones
            // its MIME type uses. The selection keeps only the listed MIME types. The
            // RAW_CONTACT_ID = NAME_RAW_CONTACT_ID condition keeps only rows from the raw contact
            // that supplies the display name, so for a contact joined from several raw contacts,
            // rows from the others are left out.
            return CursorLoader(
                context,
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.Data.DATA1,
                    ContactsContract.Data.DATA2,
                    ContactsContract.Data.DATA3,
                    ContactsContract.Data.DATA4,
                    ContactsContract.Data.DATA5,
                    ContactsContract.Data.DATA6,
                    ContactsContract.Data.DATA7,
                    ContactsContract.Data.DATA8,
                    ContactsContract.Data.DATA9,
                    ContactsContract.Data.DATA10,
                    ContactsContract.Data.PHOTO_URI,
                    ContactsContract.Data.DISPLAY_NAME
                ),
                ContactsContract.Data.MIMETYPE + " IN ('" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE + "', '"
                        + ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE + "', '"
                        + "vnd.android.cursor.item/vnd.com.linkedin.android.profile" + "', '"
                        + "vnd.android.cursor.item/vnd.twitter.profile" + "', '"
                        + "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video" + "', '"
                        + "vnd.android.cursor.item/vnd.facebook.profile" + "', '"
                        + "vnd.android.cursor.item/vnd.com.whatsapp.profile"
                        + "') AND " + ContactsContract.Data.RAW_CONTACT_ID + " = " + ContactsContract.Data.NAME_RAW_CONTACT_ID,
                null,
                null
            )
        } else {
            // The groups query returns each group's id and title. onLoadFinished does nothing for
            // loader ids other than 0.
            return CursorLoader(
                context,
                ContactsContract.Groups.CONTENT_URI,
                arrayOf(
                    ContactsContract.Groups._ID,
                    ContactsContract.Groups.TITLE
                ),
                null,
                null,
                null
            )
        }
    }

    /**
     * Handles finished loads. For loader 0 the first delivery is processed and later ones return
     * at once.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == 0) {
            if (contactLoadHandled) return
            contactLoadHandled = true
            // Later loads of this loader are discarded, so this cursor stays open while it is read.
            loader.abandon()
        }
        // The cursor walk and the map writes run on the IO dispatcher, so both callbacks fire on
        // that thread too.
        CoroutineScope(Dispatchers.IO).launch {
            if (loader.id == 0) {
                // A null cursor gives a total of 0 and skips the loop, so the callback still gets
                // an empty list.
                val totalCount = data?.count ?: 0

                var processedCount = 0

                // Stops at the end of the cursor or as soon as the cursor is closed elsewhere.
                // Rows read before a close are still reported.
                while (data != null && !data.isClosed && data.moveToNext()) {
                    val contactId = data.getLong(data.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                    val mime = data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE))

                    // The first row of a contact creates its entry, so every set method finds
                    // contacts[contactId] present.
                    if (!contacts.containsKey(contactId)) {
                        contacts[contactId] = NativeContact()
                        contacts[contactId]?.id = contactId.toString()
                    }
                    setNativeContactData(mime, contactId, data)
                    processedCount++
                    syncNativeContactProgressCallback?.invoke(processedCount, totalCount)
                }

                // The list follows HashMap order and is not sorted by id or name.
                val contactResult = SyncContactListDataResult()
                contactResult.nativeContact = contacts.values.toList()

                this@M800SyncNativeContactManager.syncNativeContactCallback.invoke(contactResult)

                // destroyLoader also has to run on the main thread. Without a loader for id 0, the
                // next getNativeContacts call makes initLoader build a fresh query.
                CoroutineScope(Dispatchers.Main).launch {
                    this@M800SyncNativeContactManager.loaderManager.destroyLoader(0)
                }
            }
        }
    }

    /**
     * Nothing to release here, because this class keeps no reference to the cursor outside
     * onLoadFinished.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Routes one row to the setter for its MIME type. Selected types without a branch, such as
     * group membership, only create the entry and count toward progress.
     */
    private fun setNativeContactData(mimeType: String, contactId: Long, data: Cursor) {
        when (mimeType) {
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> setStructuredName(contactId, data)
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> setPhone(contactId, data)
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> setEmail(contactId, data)
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE -> setEvent(contactId, data)
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> setOrganization(contactId, data)
            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE -> setRelation(contactId, data)
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> setStructuredPostal(contactId, data)
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> setNote(contactId, data)
            ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE -> setSocialContacts(contactId, data)
            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE -> setWebsites(contactId, data)
            "vnd.android.cursor.item/vnd.com.linkedin.android.profile" -> setLinkedin(contactId, data)
            "vnd.android.cursor.item/vnd.twitter.profile" -> setTwitter(contactId, data)
            "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video" -> setWechat(contactId, data)
            "vnd.android.cursor.item/vnd.facebook.profile" -> setFacebook(contactId, data)
            "vnd.android.cursor.item/vnd.com.whatsapp.profile" -> setWhatsapp(contactId, data)
        }
    }

    /**
     * Each website row appends its URL to the contact's list, and duplicates are kept.
     */
    private fun setWebsites(contactId: Long, data: Cursor) {
        val url =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA1))
        // Same copy, append and store-back step as the other list setters; toMutableList builds a
        // new list for each row.
        val website: MutableList<String> = contacts[contactId]?.websiteUrls?.toMutableList() ?: mutableListOf()
        website.add(url)
        contacts[contactId]?.websiteUrls = website
    }

    /**
     * Turns instant-messenger rows into SocialContactData entries labelled with their protocol
     * name in lower case.
     */
    private fun setSocialContacts(
        contactId: Long,
        data: Cursor
    ) {
        val dataValue =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA1))

        val dataType =
            data.getInt(data.getColumnIndex(ContactsContract.Data.DATA5))

        var imAccountType =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA6))

        // DATA5 holds the protocol. The value -1 is the custom protocol, whose name stays as read
        // from DATA6. Any other value becomes the platform's label for that protocol, taken from
        // device resources; for example, the Skype protocol becomes "Skype" and then "skype".
        if (dataType != -1) {
            imAccountType = ContactsContract.CommonDataKinds.Im.getProtocolLabel(
                context.resources,
                dataType,
                imAccountType
            ).toString()
        }

        val im: MutableList<SocialContactData> = contacts[contactId]?.socialContacts?.toMutableList() ?: mutableListOf()
        im.add(SocialContactData(imAccountType.lowercase(), dataValue))
        contacts[contactId]?.socialContacts = im
    }

    /**
     * A contact keeps only the last note row read, since each row overwrites description.
     */
    private fun setNote(
        contactId: Long,
        data: Cursor
    ) {
        val dataValue =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA1))

        contacts[contactId]?.description = dataValue
    }

    /**
     * Company, job title and department come from DATA1, DATA4 and DATA5. A second organization
     * row overwrites the first.
     */
    private fun setOrganization(contactId: Long, data: Cursor) {
        val dataValue =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA1))

        val dataDepartment =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA5))

        val dataJobTitle =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA4))

        contacts[contactId]?.companyName = dataValue
        contacts[contactId]?.department = dataDepartment
        contacts[contactId]?.jobTitle = dataJobTitle
    }

    /**
     * Street, city, state, postal code and country come from DATA4, DATA7, DATA8, DATA9 and
     * DATA10, and each postal row adds one address.
     */
    private fun setStructuredPostal(contactId: Long, data: Cursor) {
        val street =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA4))
        val city =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA7))
        val state =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA8))
        val postalCode =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA9))
        val country =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA10))
        val addressData = AddressData(street, city, state, postalCode, country)

        val address: MutableList<AddressData> = contacts[contactId]?.addresses?.toMutableList() ?: mutableListOf()
        address.add(addressData)
        contacts[contactId]?.addresses = address
    }

    /**
     * Builds first and last names from the name row, folding the middle name into the first name.
     * For example, given "Ann", middle "Lee" and family "Smith" give first "Ann Lee" and last
     * "Smith".
     */
    private fun setStructuredName(contactId: Long, data: Cursor) {
        var givenName: String? =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA2))

        val middleName =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA5))
        if (!middleName.isNullOrEmpty()) {
            givenName = "$givenName $middleName"
        }
        var familyName: String? =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA3))
        // A contact with only a given name stores it as the last name
        if (familyName.isNullOrEmpty() && !givenName.isNullOrEmpty()) {
            // For example, given "Ann" with no family name gives first null and last "Ann".
            familyName = givenName
            givenName = null
        }
        contacts[contactId]?.firstName = givenName
        contacts[contactId]?.lastName = familyName
    }

    /**
     * Stores relation names in the optional map under numbered keys, not in a list.
     */
    private fun setRelation(contactId: Long, data: Cursor) {
        val relationName =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA1))
        val relations: MutableMap<String, Any> = contacts[contactId]?.optional?.toMutableMap() ?: mutableMapOf()
        // Each relation gets the first free numbered key
        var index = 0
        // For example, with relation0 and relation1 already present, the loop stops at 2 and the
        // new name goes under relation2.
        while (relations.containsKey("vnd.android.cursor.item/relation$index")) {
            index += 1
        }
        val key = "vnd.android.cursor.item/relation$index"
        relations[key] = relationName
        contacts[contactId]?.optional = relations
    }

    private fun setPhone(contactId: Long, data: Cursor) {
        // The photo URI comes from phone rows only and is overwritten by each one, so a contact
        // without a phone row gets no icon from this step.
        contacts[contactId]?.icon = data.getString(data.getColumnIndex(ContactsContract.Data.PHOTO_URI))
        val dataValue =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA1))

        val dataType =
            data.getInt(data.getColumnIndex(ContactsContract.Data.DATA2))
        // Example mappings: TYPE_FAX_WORK gives "Work", TYPE_WORK_PAGER gives "Mobile" and
        // TYPE_FAX_HOME gives "Home". Plain pager and main numbers fall through to "Other".
        val phoneTypeId = when (dataType) {
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> LiveConnectPhoneType.HOME.value
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> LiveConnectPhoneType.WORK.value

            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER ->
                LiveConnectPhoneType.MOBILE.value

            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME -> LiveConnectPhoneType.HOME.value
            ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN -> LiveConnectPhoneType.WORK.value
            else -> LiveConnectPhoneType.OTHER.value
        }
        // A null number stays null and is stored that way. Any other number is formatted with the
        // calling code found in getNativeContacts.
        val formattedNumber = dataValue?.let {
            it.formatNumberWithPlusPrefix(defaultMobileCountryCode)
        }
        // The third argument is false for every phone read here.
        val phoneData = PhoneData(phoneTypeId, formattedNumber, false)

        val phones: MutableList<PhoneData> = contacts[contactId]?.phones?.toMutableList() ?: mutableListOf()
        phones.add(phoneData)
        contacts[contactId]?.phones = phones
    }

    private fun setEmail(contactId: Long, data: Cursor) {
        val dataValue =
            data.getString(data.getColumnIndex(ContactsContract.Data.DATA1))
        val dataType =
            data.getInt(data.getColumnIndex(ContactsContract.Data.DATA2))
        // Only TYPE_WORK maps to "work". Home, mobile and custom emails all become "other", so
        // PERSONAL is never produced here.
        val emailTypeId = if (dataType == ContactsContract.CommonDataKinds.Email.TYPE_WORK) {
            LiveConnectEmailType.WORK.value
        } else {
            LiveConnectEmailType.OTHER.value
        }
        val email = EmailData(emailTypeId, dataValue, false)

        val emails: MutableList<EmailData> = contacts[contactId]?.emails?.toMutableList() ?: mutableListOf()
        emails.add(email)
        contacts[contactId]?.emails = emails
    }

    /**
     * Handles birthday and anniversary rows and ignores other event types. DATA1 is parsed as
     * yyyy-MM-dd; a parse failure is logged and leaves the contact unchanged.
     */
    private fun setEvent(contactId: Long, data: Cursor) {
        try {
            val setDateformat = SimpleDateFormat("yyyy-MM-dd")
            // DATA2 is read as a string and compared with the decimal text of the type constant.
            if (data.getString(data.getColumnIndex(ContactsContract.Data.DATA2)) == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY.toString()) {
                contacts[contactId]?.birthday = setDateformat.parse(data.getString(data.getColumnIndex(ContactsContract.Data.DATA1)))
            }
            if (data.getString(data.getColumnIndex(ContactsContract.Data.DATA2)) == ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY.toString()) {
                val optional = contacts[contactId]?.optional?.toMutableMap() ?: mutableMapOf()
                // The anniversary is reformatted, so "2015-06-20" becomes "20/Jun/2015". Month
                // names follow the default locale.
                setDateformat.parse(data.getString(data.getColumnIndex(ContactsContract.Data.DATA1)))?.let { anniversary ->
                    optional["vnd.android.cursor.item/contact_event"] = SimpleDateFormat("dd/MMM/yyyy").format(anniversary)
                }
                contacts[contactId]?.optional = optional
            }
        } catch (e: Exception) {
            logger.errorException(TAG, "setEvent exception ", e)
        }
    }

    /**
     * Stores the contact's DISPLAY_NAME, not a DATA column, under the fixed label "WHATSAPP".
     */
    private fun setWhatsapp(contactId: Long, data: Cursor) {
        val im: MutableList<SocialContactData> = contacts[contactId]?.socialContacts?.toMutableList() ?: mutableListOf()
        im.add(SocialContactData("WHATSAPP", data.getString(data.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))))
        contacts[contactId]?.socialContacts = im
    }

    /**
     * Same as setWhatsapp, with the label "FACEBOOK".
     */
    private fun setFacebook(contactId: Long, data: Cursor) {
        val im: MutableList<SocialContactData> = contacts[contactId]?.socialContacts?.toMutableList() ?: mutableListOf()
        im.add(SocialContactData("FACEBOOK", data.getString(data.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))))
        contacts[contactId]?.socialContacts = im
    }

    /**
     * Same as setWhatsapp, with the label "WECHAT".
     */
    private fun setWechat(contactId: Long, data: Cursor) {
        val im: MutableList<SocialContactData> = contacts[contactId]?.socialContacts?.toMutableList() ?: mutableListOf()
        im.add(SocialContactData("WECHAT", data.getString(data.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))))
        contacts[contactId]?.socialContacts = im
    }

    /**
     * Same as setWhatsapp, with the label "TWITTER".
     */
    private fun setTwitter(contactId: Long, data: Cursor) {
        val im: MutableList<SocialContactData> = contacts[contactId]?.socialContacts?.toMutableList() ?: mutableListOf()
        im.add(SocialContactData("TWITTER", data.getString(data.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))))
        contacts[contactId]?.socialContacts = im
    }

    /**
     * Same as setWhatsapp, with the label "LINKEDIN".
     */
    private fun setLinkedin(contactId: Long, data: Cursor) {
        val im: MutableList<SocialContactData> = contacts[contactId]?.socialContacts?.toMutableList() ?: mutableListOf()
        im.add(SocialContactData("LINKEDIN", data.getString(data.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))))
        contacts[contactId]?.socialContacts = im
    }

    /**
     * setPhone stores the value strings of these entries, not the enum itself.
     */
    enum class LiveConnectPhoneType(val value: String) {
        MOBILE("Mobile"),
        WORK("Work"),
        HOME("Home"),
        OTHER("Other");

        companion object {
            /**
             * Linear, case-sensitive search over the entries. For example, "mobile" returns null
             * because the stored value is "Mobile".
             */
            fun fromValue(value: String): LiveConnectPhoneType? {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * Email type strings are lower case, unlike the phone types.
     */
    enum class LiveConnectEmailType(val value: String) {
        WORK("work"),
        PERSONAL("personal"),
        OTHER("other");

        companion object {
            /**
             * Same lookup as the phone enum, so an unknown value such as "Work" returns null.
             */
            fun fromValue(value: String): LiveConnectEmailType? {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }
        }
    }
}
