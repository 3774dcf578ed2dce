/*
 * Wraps an M800Contact as a LiveConnect contact. Many getters pass fields straight through, while
 * bot type, role, display role, time zone, destinations, status and supported languages are read
 * from the untyped `optional` map with safe casts, so missing or mistyped values become null,
 * empty or default results. The setters cast the wrapped contact to M800InternalContact and write
 * through to it. Parcelling writes the service id and then the contact, and CREATOR reads them
 * back in that order to rebuild the wrapper.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectBotType
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectPresence
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectRole
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffAvailability
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffStatus
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectSupportedLanguage
import com.m800.sdk.core.contact.M800Contact
import com.m800.sdk.core.contact.M800ContactImpl
import com.m800.sdk.core.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800InternalContact

import java.util.Date

/**
 * Keys for the `optional` map; KEY_ID, KEY_DISPLAY_NAME and KEY_DESCRIPTION are also looked up
 * inside the nested destination and supported-language maps.
 */
private const val KEY_ID = "id"
private const val KEY_SUPPORT_LANGUAGES = "supportedLanguages"
private const val KEY_DISPLAY_NAME = "displayName"
private const val KEY_DESCRIPTION = "description"
private const val KEY_DESTINATION = "destinations"
private const val KEY_CREATED_AT = "createdAt"
private const val KEY_UPDATED_AT = "updatedAt"
private const val KEY_BOT_TYPE = "botType"
private const val KEY_ROLE = "role"
private const val KEY_DISPLAY_ROLE = "displayRole"
private const val KEY_JOB_TITLE = "jobTitle"
private const val KEY_TIMEZONE = "timezone"

internal class LiveConnectContactImpl(
  private val data: M800Contact,
  serviceId: String
): LiveConnectContact, LiveConnectInternalContact {

  private val liveConnectContext: LiveConnectContext
  /**
   * If no core is registered for serviceId, construction throws with INVALID_DATA, so a contact
   * can only be built, including from a parcel, once the SDK is initialised for that service.
   */
  private val lcCore: LiveConnectCore = LiveConnectCore.getInstance(serviceId) ?: throw LiveConnectApiErrorException(
    LiveConnectError.INVALID_DATA, "SDK is not initialized")

  init {
    // The cast requires the core to also be a LiveConnectInternalCore; its context supplies the
    // service id that writeToParcel writes.
    liveConnectContext = (lcCore as LiveConnectInternalCore).liveConnectContext
  }

  override fun getAddresses(): List<LiveConnectContactAddress> =
    data.addresses.map {
      LiveConnectContactAddressImpl(
        it
      )
    }

  override fun getBirthday(): Date? {
    return this.data.birthday
  }

  /**
   * A missing or non-string value passes null to fromValue.
   */
  override fun getBotType(): LiveConnectBotType? =
    LiveConnectBotType.fromValue(data.optional[KEY_BOT_TYPE] as? String)

  override fun getCompanyName(): String? {
    return this.data.company
  }

  override fun getCompanyNames(): List<String>? {
    return this.data.companyNames
  }

  override fun getCustomerLevel(): LiveConnectContactCustomerLevel? {
    return LiveConnectContactCustomerLevel.fromValue(this.data.customerLevel)
  }

  override fun getCustomerType(): LiveConnectContactCustomerType? {
    return LiveConnectContactCustomerType.fromValue(this.data.customerType)
  }

  override fun getDepartment(): String? {
    return this.data.department
  }

  override fun getDepartments(): List<String>? {
    return this.data.departments
  }

  override fun getDescription(): String? {
    return this.data.description
  }

  override fun getDescriptions(): List<String>? {
    return this.data.descriptions
  }

  /**
   * An entry is kept only if both its id and its displayName are strings, so [{id:"a",
   * displayName:"Sales"}, {id:"b"}] yields one destination; a missing or non-list value gives an
   * empty list.
   */
  override fun getDestinations(): List<LiveConnectDestination> =
    (data.optional[KEY_DESTINATION] as? List<Map<*, *>>)?.mapNotNull {
      val id = it[KEY_ID] as? String
      val displayName = it[KEY_DISPLAY_NAME] as? String
      if (id != null && displayName != null) {
        LiveConnectDestination(id, displayName)
      } else {
        null
      }
    } ?: emptyList()

  /**
   * Trimmed, unlike getDisplayNames, which returns the stored list unchanged.
   */
  override fun getDisplayName(): String {
    return this.data.displayName.trim()
  }

  override fun getDisplayNames(): List<String>? {
    return this.data.displayNames
  }

  /**
   * Returns an empty string, not null, when the key is absent or not a string.
   */
  override fun getDisplayRole(): String {
    return this.data.optional[KEY_DISPLAY_ROLE] as? String ?: ""
  }

  override fun getEId(): String? {
    return this.data.eId
  }

  override fun getEmails(): List<LiveConnectContactVerifiableData> =
    this.data.emails.map {
      LiveConnectContactVerifiableData(
        it.type,
        it.value,
        it.verified
      )
    }

  override fun getFirstName(): String {
    return this.data.firstName.trim()
  }

  override fun getFirstNames(): List<String>? {
    return this.data.firstNames
  }

  override fun getGroup(): String? {
    return this.data.group
  }

  override fun getGroups(): List<String>? {
    return this.data.groups
  }

  override fun getIcon(): String? {
    return this.data.icon
  }

  override fun getIcons(): List<String>? {
    return this.data.icons
  }

  override fun getId(): String? {
    return this.data.id
  }

  override fun getJobTitle(): String? {
    return this.data.jobTitle
  }

  override fun getJobTitles(): List<String>? {
    return this.data.jobTitles
  }

  override fun getLanguage(): String? {
    return this.data.language
  }

  override fun getLanguages(): List<String>? {
    return this.data.languages
  }

  override fun getLastName(): String {
    return this.data.lastName.trim()
  }

  override fun getLastNames(): List<String>? {
    return this.data.lastNames
  }

  override fun getLatestNote(): LiveConnectNote? {
    return this.data.lastestNote?.let { note ->
      LiveConnectNoteImpl(note)
    }
  }

  override fun getMasterId(): String? {
    return this.data.masterId
  }

  override fun getMiddleName(): String {
    return this.data.middleName.trim()
  }

  override fun getMiddleNames(): List<String>? {
    return this.data.middleNames
  }

  override fun getOptional(): Map<String, Any> {
    return this.data.optional
  }

  override fun getOwnerId(): String? {
    return this.data.ownerId
  }

  override fun getPhones(): List<LiveConnectContactVerifiableData> =
    this.data.phones.map {
      LiveConnectContactVerifiableData(
        it.type,
        it.value,
        it.verified
      )
    }

  override fun getPresence(): LiveConnectPresence {
    // Bots report ACTIVE whatever presence is stored; `role` here calls getRole().
    if (role == LiveConnectRole.BOT) {
      return LiveConnectPresence.ACTIVE
    }

    val value = data.presence.value
    val status = LiveConnectPresence.fromValue(value)

    return status
  }

  /**
   * Converts between the two enums through their shared string value; a wrapped contact that is
   * not an M800InternalContact makes the cast throw ClassCastException.
   */
  override fun setPresence(presence: LiveConnectPresence) {
    (this.data as M800InternalContact).setPresence(M800ContactPresence.fromValue(presence.value))
  }

  override fun getProvider(): LiveConnectContactProviderType? {
    return LiveConnectContactProviderType.fromValue(this.data.provider)
  }

  /**
   * Never returns null: a contact with no representive number gives an object with an empty number
   * and a null realm.
   */
  override fun getRepresentiveNumber(): LiveConnectRepresentiveNumber {
    val representiveNumber = this.data.representiveNumber
    val number = representiveNumber?.number ?: ""
    val realm = representiveNumber?.realm
    return LiveConnectRepresentiveNumberImpl(number, realm)

  }

  override fun getRole(): LiveConnectRole? {
    return LiveConnectRole.fromValue(data.optional[KEY_ROLE] as? String)
  }

  override fun getSharedWith(): List<String>? {
    return this.data.sharedWith
  }

  override fun getSipNumber(): List<String>? {
    return this.data.sipNumbers
  }

  override fun getSipTrunkNumber(): List<String>?  {
    return this.data.sipTrunkNumbers
  }

  override fun getSocialContacts(): List<LiveConnectContactVerifiableData> =
    this.data.socialContacts.map {
      LiveConnectContactVerifiableData(
        it.type,
        it.value,
        it.verified
      )
    }

  override fun getSource(): LiveConnectContactSourceType? {
    return LiveConnectContactSourceType.fromValue(this.data.source)
  }

  override fun getSources(): List<LiveConnectContactSourceType> {
    // Values that fromValue turns into null are dropped, so the list can be shorter than the
    // stored sources.
    return this.data.sources.mapNotNull { source ->
      LiveConnectContactSourceType.fromValue(source)
    }
  }

  override fun getStaffAvailability(): LiveConnectStaffAvailability? {
    // Bots report ONLINE without looking at the stored status.
    if (role == LiveConnectRole.BOT) {
      return LiveConnectStaffAvailability.ONLINE
    }
    // Availability lives at optional["status"]["availability"]; a missing or non-map status, or a
    // non-string availability, gives null.
    val status = data.optional["status"] as? Map<*, *>
    return (status?.get("availability") as? String)?.let {LiveConnectStaffAvailability.fromValue(it) }
  }

  override fun getStaffStatus(): LiveConnectStaffStatus? {
    // Reads the "account" entry of the same nested status map; unlike availability, bots get no
    // override here.
    val status = data.optional["status"] as? Map<*, *>
    return (status?.get("account") as? String)?.let { LiveConnectStaffStatus.fromValue(it) }
  }

  /**
   * Each entry is kept only when LiveConnectLanguage.fromValue recognises its key and its value
   * map is not null. A missing displayName becomes "", while description stays nullable. For
   * example, {"k1": {displayName: "A"}, "k2": null} yields at most one entry, and only if "k1" is
   * recognised.
   */
  override fun getSupportedLanguages(): Map<LiveConnectLanguage, LiveConnectSupportedLanguage> {
    val result = mutableMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>()
    val supportedLanguages = data.optional[KEY_SUPPORT_LANGUAGES] as? Map<String, Map<String, *>?>
    supportedLanguages?.forEach { entry ->
      LiveConnectLanguage.fromValue(entry.key)?.let { language ->
        entry.value?.let {
          val displayName = it[KEY_DISPLAY_NAME] as? String ?: ""
          val description = it[KEY_DESCRIPTION] as? String
          result[language] = LiveConnectSupportedLanguage(StaffProfileData.LanguageSettingResult().apply {
            this.displayName = displayName
            this.description = description
          })
        }
      }
    }
    return result
  }

  override fun getTimeZone(): String {
    return this.data.optional[KEY_TIMEZONE] as? String ?: ""
  }

  override fun getTrailDetail(): LiveConnectContactTrailDetail? {
    return this.data.trailDetail?.let { trail -> LiveConnectContactTrailDataImpl(trail) }
  }

  override fun getWebsiteUrls(): List<String>? {
    return this.data.websiteUrls
  }

  override fun setRepresentiveNumber(number: String) {
    (this.data as M800InternalContact).setRepresentiveNumber(number)
  }

  override fun setFirstName(name: String) {
    (this.data as M800InternalContact).setFirstName(name)
  }

  override fun setLastName(name: String) {
    (this.data as M800InternalContact).setLastName(name)
  }

  /**
   * Copies the nested status map and the whole optional map, sets the new availability, then
   * assigns the copy back to the contact. If there is no status map, nothing is written and no
   * status is created.
   */
  override fun setAvailability(availability: LiveConnectStaffAvailability) {

    (this.data.optional["status"] as? Map<String, String>)?.let {
      val status = it.toMutableMap()

      status["availability"] = availability.value

      val optional = data.optional.toMutableMap()
      optional["status"] = status

      (this.data as M800InternalContact).optional = optional
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel?, flags: Int) {
    // The service id goes first so the creator can look up the core before reading the contact
    dest?.writeString(liveConnectContext.provision.serviceId)
    this.data.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<LiveConnectContact> {

    /**
     * Reads in the same order that writeToParcel writes. A null parcel or service id makes `!!`
     * throw NullPointerException, and the constructor throws if the core for that id is not
     * initialised.
     */
    override fun createFromParcel(source: Parcel?): LiveConnectContact {
      val serviceId = source?.readString()!!
      val contact = M800ContactImpl.CREATOR.createFromParcel(source)
      return LiveConnectContactImpl(contact, serviceId)
    }

    /**
     * The slots start as null and are filled by the caller.
     */
    override fun newArray(size: Int): Array<LiveConnectContact?> {
      return arrayOfNulls(size)
    }

  }
}
