package com.m800.sdk.core.contact

import android.os.Parcelable

import com.m800.sdk.core.network.data.InquiryData

import java.util.Date

/**
 * `M800Contact` represents a contact on the server.
 *
 * @see M800ContactService
 *
 * @see M800User
 */
interface M800Contact : Parcelable {

    /**
     * Returns the `id` or Handle of this contact in the form of `<username>@<eId>.<domain>`.
     *
     * @return the user ID of this contact
     */
    val id: String?

    /**
     * Returns the `masterId` or in other words `<eId>.<domain>` of this contact.
     *
     * @return the user ID of this contact
     */
    val masterId: String?

    /**
     * Returns the group(owner) unique UUID under a SDK
     *
     * @return the group id of this contact
     */
    val ownerId: String?

    /**
     * Returns the display name of this contact.
     *
     * @return the display name of this contact
     */
    val displayName: String?

    /**
     * Returns the first name of this contact.
     *
     * @return the first name of this contact
     */
    val firstName: String?

    /**
     * Returns the middle name of this contact.
     *
     * @return the middle name of this contact
     */
    val middleName: String?

    /**
     * Returns the last name of this contact.
     *
     * @return the last name of this contact
     */
    val lastName: String?

    /**
     * Returns the company of this contact.
     *
     * @return Company name of this contact. If no company name is given this method will return `null`.
     */
    val company: String?

    /**
     * Returns the department of this contact.
     *
     * @return Department name of this contact. If no department name is given this method will return `null`.
     */
    val department: String?

    /**
     * Returns the jobTitle of this contact.
     *
     * @return jobTitle of this contact. If no jobTitle is given this method will return `null`.
     */
    val jobTitle: String?

    /**
     * Returns the language of this contact.
     *
     * @return language of this contact. If no language is given this method will return `null`.
     */
    val language: String?

    /**
     * Returns the birthday of this contact.
     *
     * @return Birthday of this contact. If no birthday is given this method will return `null`.
     */
    val birthday: Date?

    /**
     * Returns the description of this contact.
     *
     * @return Description of this contact. If no description is given this method will return `null`.
     */
    val description: String?

    /**
     * Returns the icon of this contact.
     *
     * @return icon of this contact. If no icon is given this method will return `null`.
     */
    val icon: String?

    /**
     * Returns the provider of this contact.
     *
     * @return provider of this contact. If no provider is given this method will return `null`.
     */
    val provider: String?

    /**
     * Returns the source of this contact.
     *
     * @return source of this contact. If no source is given this method will return `null`.
     */
    val source: String?
    /**
     * Returns the group of this contact.
     *
     * @return The group name of this contact. If no group name is given this method will return `null`.
     */
    val group: String?
    /**
     * Returns the website urls of this contact.
     *
     * @return website urls of this contact. If no website is given this method will return `null`.
     */
    val websiteUrls: List<String>?

    /**
     * Returns the sipTrunkNumbers of this contact.
     *
     * @return sipTrunkNumbers of this contact. If no sipTrunkNumber is given, this method will return `null`.
     */
    val sipTrunkNumbers: List<String>?

    /**
     * Returns the sip numbers of this contact.
     *
     * @return sip numbers of this contact. If no sip number is given this method will return `null`.
     */
    val sipNumbers: List<String>?

    /**
     * Returns the destination of this contact.
     *
     * @return destination of this contact.
     */
    val destination: M800Destination?

    /**
     * @see M800ContactPresence
     */
    val presence: M800ContactPresence?

    /**
     * @see M800ContactAddress
     */
    val addresses: List<M800ContactAddress>?

    /**
     * Checks if this user does not exist in the server
     */
    val isConflict: Boolean?

    /**
     * verification status
     */
    val validationError: List<M800ValidationError>?

    /**
     * Returns all social contacts of this contact.
     *
     * 返回合約的所有社交聯絡人
     *
     * @return all social contacts of this contact.
     */
    val socialContacts: List<M800ContactVerifiableData>?

    /**
     * Returns all last note of this contact.
     *
     * 返回合約的上一次註解
     *
     * @return all last note
     */
    val lastestNote: M800Note?

    /**
     * Returns all emails of this contact.
     *
     * 返回合約的所有電子郵件
     */
    val emails: List<M800ContactVerifiableData>?

    /**
     * Returns all phones of this contact.
     *
     * 返回合約的所有電話號碼
     */
    val phones: List<M800ContactVerifiableData>?

    /**
     * Returns api used for delete, update and query
     *
     * 返回刪除、更新和查詢使用的api
     */
    val eId: String?

    /**
     * Returns the representative number of this contact.
     *
     * 返回使用者選擇的代表號碼
     */
    val representiveNumber: M800RepresentiveNumber?


    val isSalesForceSynced: Boolean

    /**
     * Salesforce data is carried alongside isSalesForceSynced, but nothing shown ties the two
     * together, so either can be set without the other.
     */
    val salesforceField: SalesforceField?

    val salesforceLinkage: List<SalesforceLinkage>?

    val sharedWith: List<String>?

    /**
     * Returns the first names of this contact.
     *
     * @return the first names of this contact
     */
    val firstNames: List<String>?

    /**
     * Returns the middle names of this contact.
     *
     * @return the middle names of this contact
     */
    val middleNames: List<String>?

    /**
     * Returns the last names of this contact.
     *
     * @return the last names of this contact
     */
    val lastNames: List<String>?

    /**
     * Returns the companies of this contact.
     *
     * @return Company names of this contact. If no company name is given this method will return `null`.
     */
    val companyNames: List<String>?

    /**
     * Returns the distinct list of all departments of this contact.
     *
     * @return A list containing all unique departments related to this contact. If no departments are given
     * will return `null`.
     */
    val departments: List<String>?

    /**
     * Returns the distinct list of all languages of this contact.
     *
     * @return A list containing all unique languages related to this contact. If no languages are given
     * will return `null`.
     */
    val languages: List<String>?

    /**
     * Returns the display names of this contact.
     *
     * @return the display names of this contact
     */
    val displayNames: List<String>?

    /**
     * Returns the descriptions of this contact.
     *
     * @return Descriptions of this contact. If no descriptions are given this method will return `null`.
     */
    val descriptions: List<String>?

    /**
     * Returns the icons (urls) of this contact.
     *
     * @return icons (urls) of this contact. If no icons are given this method will return `null`.
     */
    val icons: List<String>?

    /**
     * Returns the distinct list of all job titles of this contact.
     */
    val jobTitles: List<String>?

    /**
     * Returns the groups of this contact.
     *
     * @return Groups of this contact. If no group is given this method will return `null`.
     */
    val groups: List<String>?

    /**
     * Returns the customer type of this contact.
     *
     * @return The customer type of this contact. If no customer type is given this method will return `null`.
     */
    val customerType: String?

    /**
     * Returns the customer level of this contact.
     *
     * @return The customer level of this contact. If no customer type is given this method will return `null`.
     */
    val customerLevel: String?

    /**
     * Returns the sources of this contact.
     *
     * @return Sources of this contact. If no source is given this method will return `null`.
     */
    val sources: List<String>?

    /**
     * Returns the trailDetail of this contact.
     */
    val trailDetail: M800ContactTrailDetail?

    /**
     *  If this is the last associated contact of the case (eID), it means the case can possibly be deleted.
     */
    val linkedCustomerEid: String?

    /**
     * Extra info or configurations of this web contacts.
     */
    val optional: Map<String, Any>?

    /**
     *  If this is the bot contact is supposed to show suggestion card to display before start chat, such as offers, tickets and flight logs.
     */
    val isShowSuggestionCard: Boolean

    /**
     * Reuses the location type from the inquiry network data, so a change to
     * InquiryData.LocationDetail changes this contact contract too.
     */
    val locationDetail : InquiryData.LocationDetail?
}
