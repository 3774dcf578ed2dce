/*
 * Shows two contact profiles, a master and a slave, side by side so the user can pick which values
 * to keep, then sends the merged profile to the server. onCreate takes both
 * ContactProfileBindingData objects from MergeContactPageArgs, and onViewCreated runs one setup
 * method per field. Each setup method writes default choices into the `selected` LiveData of the
 * contacts' entries and binds those same LiveData objects to radio buttons (one value per field)
 * or checkboxes (several values), so the screen and the merge step share one state. The toolbar
 * action runs startMerge, which may upload the slave avatar first, then mergeData, which builds
 * the profile in genMergedContactProfileData and sends it through one of four
 * VisitorProfileViewModel calls chosen by the page flags. Every server result goes to
 * handleMergeResult, which either reports the error code or navigates back and notifies the page's
 * listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtils
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMSalesforceContactDescription
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSfMergeContactItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMergeContactItemRadioBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactAddressBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactSelectableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import android.graphics.Rect
import android.view.TouchDelegate
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMergeContactItemCheckboxBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomInputType
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.getCustomCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.getCustomDate
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.getDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.sdk.core.internal.LiveConnectLanguage
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileResourceType
import java.io.File
import java.util.Date
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectNativeContactProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectNativeContactProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CoroutineScope
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.network.service.data.ContactData
import kotlin.comparisons.compareBy
import com.m800.sdk.core.contact.M800SocialType

/**
 * Lays out the group, phone and email sections of the merge screen by binding the
 * master and slave contact data to their matching checkbox containers.
 */
private const val LOG_TAG = "LC#MergeContactFragment"

/**
 * Merge page. The contact fields are set in onCreate and mBinding and mInflater in onCreateView,
 * and both must exist before onViewCreated runs the field setup. The rows created here keep
 * references to the contacts' selection LiveData for the life of the view.
 */
class MergeContactFragment: LiveConnectBaseFragment() {
    override fun getPage() = Page.CONTACT_MERGE

    /**
     * Inflated in onCreateView; every setup method reads it, and the Salesforce and custom-field
     * rows are appended to its llScrollView.
     */
    lateinit var mBinding: LcFragmentMergeContactBinding

    /**
     * Stays null until onCreate finds MergeContactPageArgs. onViewCreated reads it to pick the
     * toolbar, and handleMergeResult reads it for the listener and the native-contact flag.
     */
    var mPageArgs: MergeContactPageArgs? = null

    /**
     * Assigned only in onCreate from the page args. Both the setup methods and
     * genMergedContactProfileData read the selection flags stored inside it.
     */
    lateinit var mMasterContact: ContactProfileBindingData

    /**
     * The contact being merged into the master. Its avatar may be uploaded and replaced by a URL
     * in startMerge, and its eId becomes linkedId in Salesforce link mode.
     */
    lateinit var mSlaveContact: ContactProfileBindingData

    /**
     * A non-null value sends the merge through lcMerge. Null sends it through phonebookMerge,
     * unless one of the two flags below takes priority.
     */
    private var mInquiryId: String? = null

    /**
     * When true, mergeData calls updateContact ahead of every other path.
     */
    private var mIsUpdateOnly: Boolean = false

    /**
     * Checked in mergeData after mIsUpdateOnly. When true, genMergedContactProfileData also
     * records the slave eId as linkedId.
     */
    private var mIsLinkSalesForce: Boolean = false

    /**
     * Kept from onCreateView so rows built later, including those built inside the async
     * custom-field callback, inflate with the same inflater.
     */
    private lateinit var mInflater: LayoutInflater

    /**
     * Scoped to this fragment. Its showLoading drives the progress bar, and uploadAvatar is used
     * by startMerge.
     */
    private lateinit var mCardViewModel: LiveConnectSpaceProfileCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed argument gives null here and takes the else branch.
        val pageArgs = pageArgs as? MergeContactPageArgs
        if (pageArgs != null) {
            mMasterContact = pageArgs.masterContact
            mSlaveContact = pageArgs.slaveContact
            mInquiryId = pageArgs.inquiryId
            mIsUpdateOnly = pageArgs.isUpdateOnly
            mIsLinkSalesForce = pageArgs.isLinkSalesForce
            getLogger().i("LC#MergeContactFragment", "onCreate, master=${mMasterContact.eId}, slave=${mSlaveContact.eId}, inquiryId=$mInquiryId, mIsUpdateOnly=$mIsUpdateOnly")

            // Computed once here because every radio and checkbox row uses these two names as
            // headers. Only the master name gets the "(master)" suffix.
            mMasterName = getDisplayName(mMasterContact,true)
            mSlaveName = getDisplayName(mSlaveContact,false)
            mPageArgs = pageArgs
            // The card view model is created only while an activity is attached. onViewCreated
            // observes it without a null check.
            activity?.let {
                mCardViewModel = ViewModelProvider(this).get(LiveConnectSpaceProfileCardViewModel::class.java)
            }
        } else {
            getLogger().e("LC#MergeContactFragment", "onCreate, no pageArgs!!")
            // With no arguments there is nothing to merge, so the page leaves through the shared
            // navigator.
            LiveConnectUIManager.getNavigator().back()
        }

    }

    /**
     * The binding is inflated without a parent, and the inflater is kept for the rows that are
     * built at runtime.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mInflater = inflater
        mBinding = LcFragmentMergeContactBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Builds the toolbar and then fills every section. The setup calls run in a fixed order, so
     * the Salesforce rows, then the Salesforce custom rows, are appended to the end of
     * llScrollView in that order. External custom rows follow whenever their callback returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Salesforce linking wins over the native flag. For example, isLinkSalesForce true with
        // isNativeContact true still gives the link title and the link menu. Otherwise native
        // gives the merge title and menu, and anything else gives the link-contact title with the
        // plain merge menu.
        setupToolbar(
            if (mPageArgs?.isLinkSalesForce == true)
                getString(R.string.lc_link_contact_card_title)
            else
                if (mPageArgs?.isNativeContact == true) {
                    getString(R.string.lc_button_title_merge)
                } else {
                    getString(R.string.lc_link_contact_title)
                }, null, if (mPageArgs?.isLinkSalesForce == true)
                R.menu.fragment_link_contact_menu
            else
                if (mPageArgs?.isNativeContact == true) {
                    R.menu.fragment_merge_native_contact_menu
                } else {
                    R.menu.fragment_merge_contact_menu
                }, true
        )
        // Shows the progress bar while the avatar upload in startMerge runs.
        mCardViewModel.showLoading.observe(viewLifecycleOwner) {
            mBinding.progressbarDownloadIcon.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Refreshes the shared view model's record of linked phone numbers. handleMergeResult
        // later adds the slave's native phones to it.
        mViewModel.loadLinkedPhoneNumber(view.context)

        // Each call below sets the default selection flags for one field before the user sees the
        // screen. setupOwner finishes asynchronously.
        setupOwner()
        setupAvatar()
        setupFirstName()
        setupLastName()
        setupType()
        setupLevel()
        setupCompany()
        setupJobTitle()
        setupDepartment()
        setupBirthday()
        setupLanguage()
        setupGroup()
        setupPhone()
        setupEmail()
        setupSocial()
        setupAddress()
        setupSource()
        // Rows for fixed Salesforce fields. A row appears only when SalesForceManager has a
        // description with a label for that field.
        setupSalesForceField()
        setupSalesForceCustomField()
        // Waits for the custom-field definitions from the view model, so these rows can be added
        // after the rest of the screen.
        setupExternalCustomField()
    }

    /**
     * Only R.id.action starts the merge. Every item, handled or not, returns true, so the click is
     * always treated as consumed.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action -> {
                startMerge()
            }
        }
        return true
    }

    /**
     * Scoped to the activity rather than this fragment, so state such as the linked phone numbers
     * is shared with other pages in the same activity. It is created on first use.
     */
    private val mViewModel: VisitorProfileViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VisitorProfileViewModel::class.java)
    }

    /**
     * Equal owner ids, both null included, hide the owner section because there is nothing to
     * choose. Otherwise the two owner names are resolved before the radio rows are drawn.
     */
    private fun setupOwner() {
        if (mMasterContact.ownerId.value.value == mSlaveContact.ownerId.value.value) {
            mBinding.groupOwner.visibility = View.GONE
        } else {
            mBinding.groupOwner.visibility = View.VISIBLE

            // Read on the main thread before the IO launch, because the context may be gone later.
            val serviceName = getCurrentServiceName(context)
            val lifecycleOwner = viewLifecycleOwner
            // Owner names are looked up on the IO dispatcher, then shown from the lifecycle scope
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                // The formatted owner name becomes the row header in place of the raw id. An id
                // with no contact found sets the header to null.
                mMasterContact.ownerId.value.value?.let {
                    val contact = ContactUtils.getContact(serviceName, it)
                    mMasterContact.ownerId.header = contact?.getFormattedName()
                }
                mSlaveContact.ownerId.value.value?.let {
                    val contact = ContactUtils.getContact(serviceName, it)
                    mSlaveContact.ownerId.header = contact?.getFormattedName()
                }
                // lifecycleScope runs on the main dispatcher, so setupOwnerRadios touches views on
                // the main thread, after both header lookups have finished.
                lifecycleOwner.lifecycleScope.launch {
                    setupOwnerRadios()
                }
            }
        }
    }

    /**
     * showAvatar=true makes each side with a value show an avatar image instead of the raw icon
     * text.
     */
    private fun setupAvatar() {
        setupRadioButtons(
            mBinding.groupAvatar,
            mMasterContact.icon,
            mSlaveContact.icon,
            true
        )
    }

    /**
     * The primary first name and the extra first names form one checkbox list per side, so the
     * user can keep several names.
     */
    private fun setupFirstName() {
        setupCheckboxes(
            mBinding.groupFirstName,
            listOf(mMasterContact.firstName).plus(mMasterContact.firstNames),
            listOf(mSlaveContact.firstName).plus(mSlaveContact.firstNames)
        )
    }

    /**
     * Same list shape as first names. The merged last name must be non-empty, otherwise
     * isDataValid blocks the merge.
     */
    private fun setupLastName() {
        setupCheckboxes(
            mBinding.groupLastName,
            listOf(mMasterContact.lastName).plus(mMasterContact.lastNames),
            listOf(mSlaveContact.lastName).plus(mSlaveContact.lastNames)
        )
    }

    // Salesforce contacts don't carry type, level, company or language rows, so those are hidden.
    private fun hasSFContact(): Boolean {
        // True when either side comes from Salesforce. One Salesforce contact is enough to hide
        // the type, level, company, language and group sections.
        return mMasterContact.provider == LiveConnectContactProviderType.SALES_FORCE || mSlaveContact.provider == LiveConnectContactProviderType.SALES_FORCE
    }

    /**
     * A single choice between the two customer types. Under the Salesforce rule the section is
     * hidden and no default selection is written.
     */
    private fun setupType() {
        if (hasSFContact()) {
            mBinding.groupType.visibility = View.GONE
        } else {
            setupRadioButtons(
                mBinding.groupType,
                mMasterContact.customerType,
                mSlaveContact.customerType
            )
        }
    }

    /**
     * Handled the same way as type, using customer level.
     */
    private fun setupLevel() {
        if (hasSFContact()) {
            mBinding.groupLevel.visibility = View.GONE
        } else {
            setupRadioButtons(
                mBinding.groupLevel,
                mMasterContact.customerLevel,
                mSlaveContact.customerLevel
            )
        }
    }

    /**
     * Company names are multi-valued, so this section uses checkboxes and not radios.
     */
    private fun setupCompany() {
        if (hasSFContact()) {
            mBinding.groupCompany.visibility = View.GONE
        } else {
            setupCheckboxes(
                mBinding.groupCompany,
                listOf(mMasterContact.companyName).plus(mMasterContact.companyNames),
                listOf(mSlaveContact.companyName).plus(mSlaveContact.companyNames)
            )
        }
    }

    private fun setupJobTitle() {
        setupCheckboxes(
            mBinding.groupJobTitle,
            listOf(mMasterContact.jobTitle).plus(mMasterContact.jobTitles),
            listOf(mSlaveContact.jobTitle).plus(mSlaveContact.jobTitles)
        )
    }

    private fun setupDepartment() {
        setupCheckboxes(
            mBinding.groupDepartment,
            listOf(mMasterContact.department).plus(mMasterContact.departments),
            listOf(mSlaveContact.department).plus(mSlaveContact.departments)
        )
    }

    /**
     * One birthday survives, so radio buttons are used.
     */
    private fun setupBirthday() {
        setupRadioButtons(
            mBinding.groupBirthday,
            mMasterContact.birthday,
            mSlaveContact.birthday
        )
    }

    /**
     * isLanguage=true makes each row show the localized language name in place of the stored code.
     */
    private fun setupLanguage() {
        if (hasSFContact()) {
            mBinding.groupLanguage.visibility = View.GONE
        } else {
            setupCheckboxes(
                mBinding.groupLanguage,
                listOf(mMasterContact.language).plus(mMasterContact.languages),
                listOf(mSlaveContact.language).plus(mSlaveContact.languages),
                true
            )
        }
    }

    private fun setupGroup() {
        //If master of slave is a SF contact, group is not mergered and will not shown
        if (hasSFContact()) {
            mBinding.groupGroup.visibility = View.GONE
        } else {
            // The primary group plus the extra groups, offered as checkboxes for both contacts.
            setupCheckboxes(
                    mBinding.groupGroup,
                    listOf(mMasterContact.group) + mMasterContact.groups,
                    listOf(mSlaveContact.group) + mSlaveContact.groups)
        }
    }

    /**
     * Each phone type gets its own section filtered by the type string. A phone whose type is none
     * of mobile, work, home or other appears in no section, and its selected flag is not written
     * here.
     */
    private fun setupPhone() {
        setupTypeCheckboxes(
                mBinding.groupPhoneMobile,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.MOBILE.value)

        setupTypeCheckboxes(
                mBinding.groupPhoneWork,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.WORK.value)

        setupTypeCheckboxes(
                mBinding.groupPhoneHome,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.HOME.value)

        setupTypeCheckboxes(
                mBinding.groupPhoneOther,
                master = mMasterContact.phones,
                slave = mSlaveContact.phones,
                type = LiveConnectPhoneType.OTHER.value)
    }

    /**
     * Email is split the same way into work, personal and other sections.
     */
    private fun setupEmail() {
        setupTypeCheckboxes(
                mBinding.groupEmailWork,
                master = mMasterContact.emails,
                slave = mSlaveContact.emails,
                type = LiveConnectEmailType.WORK.value)

        setupTypeCheckboxes(
                mBinding.groupEmailPersonal,
                master = mMasterContact.emails,
                slave = mSlaveContact.emails,
                type = LiveConnectEmailType.PERSONAL.value)

        setupTypeCheckboxes(
                mBinding.groupEmailOther,
                master = mMasterContact.emails,
                slave = mSlaveContact.emails,
                type = LiveConnectEmailType.OTHER.value)
    }

    /**
     * One section per social network. showSocialIcon=true puts the network's icon on each row; the
     * three Woztell types share one icon.
     */
    private fun setupSocial() {
        setupTypeCheckboxes(mBinding.groupSocialFacebook, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.FACEBOOK.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWhatsapp, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WHATSAPP.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWechat, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WECHAT.value, true)
        setupTypeCheckboxes(mBinding.groupSocialLine, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.LINE.value, true)
        setupTypeCheckboxes(mBinding.groupSocialTwitter, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.TWITTER.value, true)
        setupTypeCheckboxes(mBinding.groupSocialLinkedin, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.LINKEDIN.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWoztellWhatsapp, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WOZTELL_WHATSAPP.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWoztellFacebook, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WOZTELL_FACEBOOK.value, true)
        setupTypeCheckboxes(mBinding.groupSocialWoztellInstagram, mMasterContact.socialContacts, mSlaveContact.socialContacts, M800SocialType.WOZTELL_INSTAGRAM.value, true)
    }

    /**
     * Each address becomes one text row. The rows share the addresses' own selected LiveData, so a
     * tick lands on the original address objects that the merge step reads.
     */
    private fun setupAddress() {
        setupCheckboxes(mBinding.groupAddress,
                addressToData(mBinding.root.context, mMasterContact.addresses),
                addressToData(mBinding.root.context, mSlaveContact.addresses))
    }

    // Every source of both contacts starts out selected.
    private fun setupSource() {
        // No rows are built for sources. Setting every flag to true here means the user cannot
        // drop a source.
        mMasterContact.source.selected.value = true
        for (data in mMasterContact.sources) {
            data.selected.value = true
        }
        mSlaveContact.source.selected.value = true
        for (data in mSlaveContact.sources) {
            data.selected.value = true
        }
    }

    // Builds a row for each Salesforce field: a layout with radio buttons that choose
    // between the master and the slave contact value.
    private fun setupSalesForceField() {
        // May be null. sfFields is then null, every label lookup gives null, generateSfLayout
        // returns null, and no fixed Salesforce row is added.
        val salesForceContactDescription = SalesForceManager.salesForceContactDescription
        val sfFields = salesForceContactDescription?.associateBy({ it.name }, { it })
        // Indexed by field key, so each Salesforce field below is looked up directly. If two
        // entries share a key, the later one wins.
        val masterSfContact = mMasterContact.sfField.associateBy({ it.key }, { it })
        val slaveSfContact = mSlaveContact.sfField.associateBy({ it.key }, { it })
        // The row title comes from the description label. A field the description lacks has a null
        // label and so no row.
        val layoutNameLabel = sfFields?.get(SalesForceUtils.SalesForceFields.Salutation.keyValue)?.label
        // Fields missing from the description default to updateable (true), so they are not marked
        // read-only.
        val layoutNameEnable = sfFields?.get(SalesForceUtils.SalesForceFields.Salutation.keyValue)?.updateable ?: true
        val layoutName = generateSfLayout(layoutNameLabel, layoutNameEnable)
        if (layoutName != null) {
            // group_layout is the container inside the inflated item that setupRadioButtons fills
            // or hides.
            val radGroupName = layoutName.findViewById<ViewGroup>(R.id.group_layout)
            // When a contact has no entry for the key, a default-constructed
            // ContactVerifiableBindingData is used, so that side shows no value and its radio is
            // disabled.
            val masterDataName = masterSfContact[SalesForceUtils.SalesForceFields.Salutation.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataName = slaveSfContact[SalesForceUtils.SalesForceFields.Salutation.keyValue] ?: ContactVerifiableBindingData()
            val enableName = sfFields?.get(SalesForceUtils.SalesForceFields.Salutation.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupName, masterDataName, slaveDataName, isEditable = enableName)
            // Rows are appended in code order: Salutation, Fax, AssistantName, AssistantPhone, the
            // five Other address parts, then LeadSource.
            mBinding.llScrollView.addView(layoutName)
        }
        // Fax repeats the Salutation steps: label, read-only flag, row, then the radios inside
        // group_layout.
        val layoutFaxLabel = sfFields?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.label
        val layoutFaxEnable = sfFields?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.updateable ?: true
        val layoutFax = generateSfLayout(layoutFaxLabel, layoutFaxEnable)
        if (layoutFax != null) {
            val radGroupFax = layoutFax.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataFax = masterSfContact[SalesForceUtils.SalesForceFields.Fax.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataFax = slaveSfContact[SalesForceUtils.SalesForceFields.Fax.keyValue] ?: ContactVerifiableBindingData()
            val enableFax = sfFields?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupFax, masterDataFax, slaveDataFax, isEditable = enableFax)
            mBinding.llScrollView.addView(layoutFax)
        }
        // Assistant name row, built the same way as Fax.
        val layoutAssistantNameLabel = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.label
        val layoutAssistantNameEnable = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.updateable ?: true
        val layoutAssistantName = generateSfLayout(layoutAssistantNameLabel, layoutAssistantNameEnable)
        if (layoutAssistantName != null) {
            val radGroupAssistantName = layoutAssistantName.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataAssistantName = masterSfContact[SalesForceUtils.SalesForceFields.AssistantName.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataAssistantName = slaveSfContact[SalesForceUtils.SalesForceFields.AssistantName.keyValue] ?: ContactVerifiableBindingData()
            val enableAssistantName = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupAssistantName, masterDataAssistantName, slaveDataAssistantName, isEditable = enableAssistantName)
            mBinding.llScrollView.addView(layoutAssistantName)
        }
        // Assistant phone row, built the same way.
        val layoutAssistantPhoneLabel = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.label
        val layoutAssistantPhoneEnable = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.updateable ?: true
        val layoutAssistantPhone = generateSfLayout(layoutAssistantPhoneLabel, layoutAssistantPhoneEnable)
        if (layoutAssistantPhone != null) {
            val radGroupAssistantPhone = layoutAssistantPhone.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataAssistantPhone = masterSfContact[SalesForceUtils.SalesForceFields.AssistantPhone.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataAssistantPhone = slaveSfContact[SalesForceUtils.SalesForceFields.AssistantPhone.keyValue] ?: ContactVerifiableBindingData()
            val enableAssistantPhone = sfFields?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupAssistantPhone, masterDataAssistantPhone, slaveDataAssistantPhone, isEditable = enableAssistantPhone)
            mBinding.llScrollView.addView(layoutAssistantPhone)
        }
        // The four Other address parts and the country are offered as separate single-value rows,
        // not as one address line.
        val layoutOtherStreetLabel = sfFields?.get(SalesForceUtils.SalesForceFields.OtherStreet.keyValue)?.label
        val layoutOtherStreetEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherStreet.keyValue)?.updateable ?: true
        val layoutOtherStreet = generateSfLayout(layoutOtherStreetLabel, layoutOtherStreetEnable)
        if (layoutOtherStreet != null) {
            val radGroupOtherStreet = layoutOtherStreet.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherStreet = masterSfContact[SalesForceUtils.SalesForceFields.OtherStreet.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherStreet = slaveSfContact[SalesForceUtils.SalesForceFields.OtherStreet.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherStreet = sfFields?.get(SalesForceUtils.SalesForceFields.OtherStreet.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherStreet, masterDataOtherStreet, slaveDataOtherStreet, isEditable = enableOtherStreet)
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
            setupRadioButtons(radGroupOtherCity, masterDataOtherCity, slaveDataOtherCity, isEditable = enableOtherCity)
            mBinding.llScrollView.addView(layoutOtherCity)
        }
        // Here the label variable holds the text and the 2-suffixed variable holds the row.
        val layoutOtherState = sfFields?.get(SalesForceUtils.SalesForceFields.OtherState.keyValue)?.label
        val layoutOtherStateEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherState.keyValue)?.updateable ?: true
        val layoutOtherState2 = generateSfLayout(layoutOtherState, layoutOtherStateEnable)
        if (layoutOtherState2 != null) {
            val radGroupOtherState = layoutOtherState2.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherState = masterSfContact[SalesForceUtils.SalesForceFields.OtherState.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherState = slaveSfContact[SalesForceUtils.SalesForceFields.OtherState.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherState = sfFields?.get(SalesForceUtils.SalesForceFields.OtherState.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherState, masterDataOtherState, slaveDataOtherState, isEditable = enableOtherState)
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
            setupRadioButtons(radGroupOtherPostalCode, masterDataOtherPostalCode, slaveDataOtherPostalCode, isEditable = enableOtherPostalCode)
            mBinding.llScrollView.addView(layoutOtherPostalCode)
        }
        // Same split of names as OtherState: the label text first, then the row in the 2-suffixed
        // variable.
        val layoutOtherCountry = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCountry.keyValue)?.label
        val layoutOtherCountryEnable = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCountry.keyValue)?.updateable ?: true
        val layoutOtherCountry2 = generateSfLayout(layoutOtherCountry, layoutOtherCountryEnable)
        if (layoutOtherCountry2 != null) {
            val radGroupOtherCountry = layoutOtherCountry2.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataOtherCountry = masterSfContact[SalesForceUtils.SalesForceFields.OtherCountry.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataOtherCountry = slaveSfContact[SalesForceUtils.SalesForceFields.OtherCountry.keyValue] ?: ContactVerifiableBindingData()
            val enableOtherCountry = sfFields?.get(SalesForceUtils.SalesForceFields.OtherCountry.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupOtherCountry, masterDataOtherCountry, slaveDataOtherCountry, isEditable = enableOtherCountry)
            mBinding.llScrollView.addView(layoutOtherCountry2)
        }
        // LeadSource is the last fixed Salesforce row, so custom-field rows follow it.
        val layoutLeadSourceLabel = sfFields?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.label
        val layoutLeadSourceEnable = sfFields?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.updateable ?: true
        val layoutLeadSource = generateSfLayout(layoutLeadSourceLabel, layoutLeadSourceEnable)
        if (layoutLeadSource != null) {
            val radGroupLeadSource = layoutLeadSource.findViewById<ViewGroup>(R.id.group_layout)
            val masterDataLeadSource = masterSfContact[SalesForceUtils.SalesForceFields.LeadSource.keyValue] ?: ContactVerifiableBindingData()
            val slaveDataLeadSource = slaveSfContact[SalesForceUtils.SalesForceFields.LeadSource.keyValue] ?: ContactVerifiableBindingData()
            val enableLeadSource = sfFields?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.updateable ?: true
            setupRadioButtons(radGroupLeadSource, masterDataLeadSource, slaveDataLeadSource, isEditable = enableLeadSource)
            mBinding.llScrollView.addView(layoutLeadSource)
        }
    }

    /**
     * Header text for master rows, for example "Ann Lee (master)". It is set in onCreate before
     * any row is built.
     */
    private var mMasterName: String? = null

    /**
     * Header text for slave rows, made of the first and last name only.
     */
    private var mSlaveName: String? = null

    /**
     * Builds one radio row per Salesforce custom-field key found on either contact. The title and
     * the editable state come from the saved Salesforce description.
     */
    private fun setupSalesForceCustomField() {
        val savedProfileSFContactDescriptionList = SalesForceManager.salesForceContactDescription
        val savedProfileMap = savedProfileSFContactDescriptionList?.associateBy {
            it.name
        }

        val masterContactMap = mMasterContact.sfCustomField.associateBy {
            it.key
        }

        val slaveContactMap = mSlaveContact.sfCustomField.associateBy {
            it.key
        }

        // Master keys come first, then keys only the slave has. For example, master [a, b] and
        // slave [b, c] give rows a, b, c.
        val dataKeys = (masterContactMap.keys + slaveContactMap.keys).distinct()

        // A key with no label in the description gets no row but is still merged in
        // genMergedContactProfileData.
        dataKeys.forEach { key ->
            val fieldName = savedProfileMap?.get(key)?.label

            val isEditable = savedProfileMap?.get(key)?.updateable ?: true
            val view = generateSfLayout(fieldName, isEditable)

            view?.let {
                val radioGroupViewGroup = it.findViewById<ViewGroup>(R.id.group_layout)
                val masterData = masterContactMap[key] ?: ContactVerifiableBindingData()

                val slaveData = slaveContactMap[key] ?: ContactVerifiableBindingData()
                setupRadioButtons(radioGroupViewGroup,
                    masterData,
                    slaveData,
                    isEditable = savedProfileMap?.get(key)?.updateable ?: true)
                // Appended after the fixed Salesforce rows because onViewCreated calls this method
                // after setupSalesForceField.
                mBinding.llScrollView.addView(it)
            }
        }
    }

    private fun setupExternalCustomField() {
        // The rows are built only when the view model returns the field definitions. A null result
        // adds nothing.
        mViewModel.getCustomFields { customFields ->
            customFields?.let {
                // Sorted into description order before keying, so the rows follow the configured
                // field order. The master's keys again come first in the union below.
                val masterCustomFields =
                    arrangeCustomField(mMasterContact.exCustomField, customFields).associateBy { data ->
                        data.key
                    }
                val slaveCustomFields =
                    arrangeCustomField(mSlaveContact.exCustomField, customFields).associateBy { data ->
                        data.key
                    }

                val dataKeys = (masterCustomFields.keys + slaveCustomFields.keys).distinct()

                dataKeys.forEach { key ->
                    val inputType = ContactUtils.ExCustomType.fromValue(customFields[key]?.fieldType)?.inputType

                    val fieldName = customFields[key]?.fieldName

                    // Fields without a name in the definitions get no row.
                    val view = generateExCustomFieldLayout(fieldName)

                    view?.let {
                        val radioGroupViewGroup = it.findViewById<ViewGroup>(R.id.group_layout)
                        val masterData = masterCustomFields[key] ?: ContactVerifiableBindingData()

                        val slaveData = slaveCustomFields[key] ?: ContactVerifiableBindingData()

                        // External custom fields are always offered as editable, unlike the
                        // Salesforce rows.
                        setupRadioButtons(radioGroupViewGroup,
                            masterData,
                            slaveData,
                            isEditable = true,
                            customType = inputType)

                        mBinding.llScrollView.addView(it)
                    }
                }
            }
        }
    }

    // Orders the fields by their position in the description map, then by key
    private fun arrangeCustomField(
        customFields: List<ContactVerifiableBindingData>,
        description: Map<String, LiveConnectExternalCustomField>
    ): List<ContactVerifiableBindingData> {
        // indexOf gives -1 for keys the description lacks, so those sort ahead of all described
        // keys, and ties are broken by key. With description keys [x, y], fields y, z, x get
        // indices 1, -1, 0 and end up as z, x, y.
        return customFields.sortedWith(compareBy({ description.keys.indexOf(it.key) },
            { it.key }))
    }

    /**
     * Returns null, so the caller adds nothing, when there is no title. A non-updateable field
     * gets the read-only text appended to its title, for example "Fax(" + read-only + ")", and the
     * read-only hint line is shown.
     */
    private fun generateSfLayout(title: String?, isUpdateable: Boolean): View? {
        if(title.isNullOrEmpty()) return null
        val binding = LayoutSfMergeContactItemBinding.inflate(mInflater)
        binding.tvTitle.text = "$title"+if (!isUpdateable) "(" + getString(R.string.lc_common_text_read_only) + ")"  else ""

        binding.tvErrorMessage.text = getString(R.string.lc_merge_header_hints_read_only)
        binding.tvErrorMessage.visibility = if (!isUpdateable) View.VISIBLE else View.GONE

        return binding.root
    }

    /**
     * Uses the same item layout as the Salesforce rows, but with no read-only marking, because
     * custom fields are always editable here.
     */
    private fun generateExCustomFieldLayout(fieldName: String?): View? {
        if(fieldName.isNullOrEmpty()) return null

        val binding = LayoutSfMergeContactItemBinding.inflate(mInflater)

        binding.tvErrorMessage.visibility = View.GONE

        binding.tvTitle.text = fieldName

        return binding.root
    }

    /**
     * Turns each structured address into one display string. A null list gives an empty list,
     * which setupCheckboxes treats as no values.
     */
    private fun addressToData(
        context: Context?,
        addressData: List<ContactAddressBindingData>?
    ): List<ContactVerifiableBindingData> {
        if(addressData != null){
            val contactVerifyList = arrayListOf<ContactVerifiableBindingData>()
            for (addressItem in addressData) {
                val fullAddress = mutableListOf<String>()
                // The country is converted to its display name before joining, so the row shows a
                // readable country rather than the stored value.
                fullAddress.addNotEmpty(
                    addressItem.street.value,
                    addressItem.city.value,
                    addressItem.state.value,
                    addressItem.zipCode.value,
                    LocationUtils.getDisplayCountryName(requireContext(), addressItem.country.value)
                )
                // A new entry carries the joined text, but its selected LiveData is the address
                // item's own object. Ticking the row therefore marks the original address.
                contactVerifyList.add(ContactVerifiableBindingData(
                    value = MutableLiveData(fullAddress.joinToString(", ")),
                    selected = addressItem.selected
                ))
            }
            return contactVerifyList.toList()
        } else {
            return listOf()
        }
    }

    /**
     * Radio pair for generic selectable values, where "no value" means null rather than empty. The
     * master is preselected whenever it has a value; the slave is preselected only when the master
     * is null.
     */
    private fun <T> setupRadioButtons(viewGroup: ViewGroup, masterData: ContactSelectableBindingData<T>, slaveData: ContactSelectableBindingData<T>) {
        // Hidden first, so a field with no value on either side stays hidden with no row added.
        viewGroup.visibility = View.GONE

        masterData.selected.value = masterData.value.value != null
        slaveData.selected.value = slaveData.value.value != null && !(masterData.selected.value ?: false)

        if (masterData.value.value != null || slaveData.value.value != null) {
            viewGroup.visibility = View.VISIBLE

            val radioGroupBinding = LcMergeContactItemRadioBinding.inflate(mInflater, viewGroup, false)

            radioGroupBinding.tvHeaderMaster.text = mMasterName
            // A null side shows "--". A present value is turned into text by
            // getContactSelectableDisplayStr.
            radioGroupBinding.tvValueMaster.text = masterData.value.value?.let {
                ContactSelectableBindingData.getContactSelectableDisplayStr(
                    it,
                    context
                )
            } ?: "--"

            radioGroupBinding.tvHeaderSlave.text = mSlaveName
            radioGroupBinding.tvValueSlave.text = slaveData.value.value?.let {
                ContactSelectableBindingData.getContactSelectableDisplayStr(
                    it,
                    context
                )
            } ?: "--"

            // A side with no value cannot be picked.
            radioGroupBinding.rbMaster.isEnabled = masterData.value.value != null
            radioGroupBinding.rbSlave.isEnabled = slaveData.value.value != null

            // The layout receives the contacts' own LiveData objects, so the user's choice is
            // stored where the merge step reads it.
            radioGroupBinding.isMasterSelected = masterData.selected
            radioGroupBinding.isSlaveSelected = slaveData.selected

            viewGroup.addView(radioGroupBinding.root)
        }
    }

    /**
     * Radio pair for string values, where null and "" both count as no value. It also backs the
     * Salesforce and custom rows, with read-only and display options.
     */
    internal fun setupRadioButtons(
        viewGroup: ViewGroup,
        masterData: ContactVerifiableBindingData,
        slaveData: ContactVerifiableBindingData,
        showAvatar: Boolean = false,
        isEditable: Boolean = true,
        customType: ExCustomInputType? = null
    ) {
        // The master wins by default whenever it has a value.
        masterData.selected.value = !masterData.value.value.isNullOrEmpty()
        // The slave value is preselected only when the master has nothing selected
        slaveData.selected.value = if (slaveData.value.value.isNullOrEmpty()) false else masterData.selected.value != true
        // The selected flags above are written even when the section ends up hidden, so an empty
        // field still carries defined flags, both false, into the merge.
        if (masterData.value.value.isNullOrEmpty() && slaveData.value.value.isNullOrEmpty()) {
            viewGroup.visibility = View.GONE
            return
        }
        viewGroup.visibility = View.VISIBLE
        val binding = LcMergeContactItemRadioBinding.inflate(mInflater, viewGroup, false)
        binding.tvHeaderMaster.text = mMasterName
        binding.tvHeaderSlave.text = mSlaveName
        // Default text comes from getDisplayName. The custom input types below replace it with
        // toggle or date formatting.
        var masterValue = masterData.getDisplayName()
        var slaveValue = slaveData.getDisplayName()
        when (customType) {
            ExCustomInputType.TOGGLE -> {
                masterValue = masterData.getCustomCheckboxValue(context)
                slaveValue = slaveData.getCustomCheckboxValue(context)
            }
            ExCustomInputType.DATE_PICKER -> {
                masterValue = masterData.getCustomDate()
                slaveValue = slaveData.getCustomDate()
            }
            else -> { }
        }
        binding.tvValueMaster.text = masterValue
        binding.tvValueSlave.text = slaveValue
        // With showAvatar, a side with a value shows the avatar built from that value and hides
        // its text view. An empty side keeps its text.
        if (showAvatar && !masterData.value.value.isNullOrEmpty()) {
            binding.avtMaster.setData(
                UserData(
                    "",
                    "",
                    masterData.value.value,
                    AvatarDefaultType.USER_NAME
                )
            )
            binding.avtMaster.visibility = View.VISIBLE
            binding.tvValueMaster.visibility = View.GONE
        }
        if (showAvatar && !slaveData.value.value.isNullOrEmpty()) {
            binding.avtSlave.setData(
                UserData(
                    "",
                    "",
                    slaveData.value.value,
                    AvatarDefaultType.USER_NAME
                )
            )
            binding.avtSlave.visibility = View.VISIBLE
            binding.tvValueSlave.visibility = View.GONE
        }
        // Only sides with a value can be picked, so the user can never choose an empty value over
        // a filled one.
        binding.rbMaster.isEnabled = !masterData.value.value.isNullOrEmpty()
        binding.rbSlave.isEnabled = !slaveData.value.value.isNullOrEmpty()
        binding.isMasterSelected = masterData.selected
        binding.isSlaveSelected = slaveData.selected
        // The group's enabled state follows the field's updateable flag from the Salesforce
        // description.
        binding.rg.isEnabled = isEditable
        viewGroup.addView(binding.root)
    }

    /**
     * Keeps only the entries whose type string equals `type`. For example, a phone of type WORK
     * passes the WORK call and is skipped by the MOBILE, HOME and OTHER calls.
     */
    private fun setupTypeCheckboxes(
        viewGroup: ViewGroup,
        master: List<ContactVerifiableBindingData>,
        slave: List<ContactVerifiableBindingData>,
        type: String,
        showSocialIcon: Boolean = false
    ) {
        val filteredMaster = master.filter { it.type.value == type }
        val filteredSlave = slave.filter { it.type.value == type }
        setupCheckboxes(viewGroup, filteredMaster, filteredSlave, showSocialIcon = showSocialIcon)
    }

    /**
     * Builds one checkbox row per entry. Master rows come first, then slave rows, each headed with
     * that side's name.
     */
    private fun setupCheckboxes(
        viewGroup: ViewGroup,
        masterDatas: List<ContactVerifiableBindingData>,
        slaveDatas: List<ContactVerifiableBindingData>,
        isLanguage: Boolean = false,
        showSocialIcon: Boolean = false
    ) {
        // Both sides having no non-empty value hides the section. A list made only of empty
        // entries counts as no value.
        if (masterDatas.find { !it.value.value.isNullOrEmpty() } == null &&
            slaveDatas.find { !it.value.value.isNullOrEmpty() } == null) {
            viewGroup.visibility = View.GONE
            return
        }
        viewGroup.visibility = View.VISIBLE
        var masterHasValue = false
        // An empty master list still gets one disabled "--" row, so the user sees that the master
        // has nothing for this field.
        if (masterDatas.isEmpty()) {
            addEmptyCheckboxItem(viewGroup, mMasterName)
        } else {
            masterDatas.forEach {
                // Every non-empty master value starts ticked.
                val shouldBeSelected = !it.value.value.isNullOrEmpty()
                if (shouldBeSelected) {
                    masterHasValue = true
                }
                addCheckboxItem(viewGroup, mMasterName, it, shouldBeSelected, isLanguage, showSocialIcon)
            }
        }
        if (slaveDatas.isEmpty()) {
            addEmptyCheckboxItem(viewGroup, mSlaveName)
        } else {
            slaveDatas.forEach {
                // A non-empty slave value starts ticked when the master had no non-empty value, or
                // when the slave value is verified. For example, master "Ann" with an unverified
                // slave "Anne" leaves "Anne" unticked; if "Anne" were verified it would start
                // ticked.
                val shouldBeSelected = (!masterHasValue || it.verified.value == true) && !it.value.value.isNullOrEmpty()
                addCheckboxItem(viewGroup, mSlaveName, it, shouldBeSelected, isLanguage, showSocialIcon)
            }
        }
    }

    /**
     * The row is backed by a freshly made data object that no contact list holds, so its state
     * never reaches the merged profile.
     */
    private fun addEmptyCheckboxItem(
        viewGroup: ViewGroup,
        displayName: String?
    ) {
        addCheckboxItem(viewGroup, displayName, ContactVerifiableBindingData(), false)
    }

    /**
     * Writes the starting selection and binds the row. This overwrites any flag set earlier on the
     * same data object.
     */
    private fun addCheckboxItem(
        viewGroup: ViewGroup,
        displayName: String?,
        data: ContactVerifiableBindingData,
        shouldBeSelected: Boolean,
        isLanguage: Boolean = false,
        showSocialIcon: Boolean = false
    ) {
        data.selected.value = shouldBeSelected
        val binding = LcMergeContactItemCheckboxBinding.inflate(mInflater, viewGroup, false)
        binding.tvHeader.text = displayName
        // An empty or null value shows "--". Language codes are mapped to a localized display name
        // when they are recognised, and otherwise shown as stored.
        binding.tvValue.text = data.value.value?.takeIf { it.isNotEmpty() }?.let { value ->
            if (isLanguage) {
                LiveConnectLanguage.fromValue(value)?.let { localeKey ->
                    DisplayLanguages.fromLocaleKey(localeKey)?.displayName?.let { getString(it) }
                } ?: value
            } else value
        } ?: "--"
        // Verified entries show a mark. The same flag locks the checkbox below.
        binding.ivVerified.visibility = if (data.verified.value == true) View.VISIBLE else View.GONE

        if(showSocialIcon){
            // Facebook maps to the messenger icon and all three Woztell types share one icon. An
            // unmatched type leaves the icon hidden.
            val drawable = when(data.type.value){
                M800SocialType.FACEBOOK.value -> R.drawable.inquiry_messenger
                M800SocialType.WHATSAPP.value -> R.drawable.inquiry_whats_app
                M800SocialType.WECHAT.value -> R.drawable.inquiry_we_chat
                M800SocialType.LINE.value -> R.drawable.inquiry_line
                M800SocialType.TWITTER.value -> R.drawable.ic_twitter
                M800SocialType.LINKEDIN.value -> R.drawable.ic_linkedin
                M800SocialType.WOZTELL_WHATSAPP.value -> R.drawable.inquiry_woztell
                M800SocialType.WOZTELL_FACEBOOK.value -> R.drawable.inquiry_woztell
                M800SocialType.WOZTELL_INSTAGRAM.value -> R.drawable.inquiry_woztell
                else -> null
            }
            drawable?.let {
                binding.ivSocial.setImageResource(it)
                binding.ivSocial.visibility = View.VISIBLE
            }
        }

        // Verified or empty entries cannot be toggled, so a verified value keeps the state given
        // by shouldBeSelected.
        binding.cbSelected.isEnabled = data.verified.value != true && !data.value.value.isNullOrEmpty()
        binding.isSelected = data.selected

        // Enlarge the checkbox's touch area once it has been laid out
        val parent = binding.cbSelected.parent as View
        // Posting waits until the row is laid out, so getHitRect returns real bounds. isAdded
        // stops resources from being read after the fragment has been detached.
        parent.post {
            if (!isAdded) return@post
            val rect = Rect()
            binding.cbSelected.getHitRect(rect)
            // The hit area grows by one spacing unit on every side. With a 48×48 box at (0,0) and
            // a 16px spacing it becomes -16..64 both ways.
            val spacing = resources.getDimensionPixelSize(R.dimen.spacing_M2)
            rect.top -= spacing
            rect.bottom += spacing
            rect.left -= spacing
            rect.right += spacing

            // A view holds one touch delegate. The parent here belongs to this row's own inflated
            // layout, so rows do not replace each other's delegate.
            parent.touchDelegate = TouchDelegate(rect, binding.cbSelected)
        }
        viewGroup.addView(binding.root)
    }

    /**
     * Joins the first and last name with a space. The master name also gets the localized master
     * label in parentheses, for example "Ann Lee (master)". With a null context the parentheses
     * are empty.
     */
    private fun getDisplayName(data: ContactProfileBindingData, isMaster: Boolean): String {
        val nameList = ArrayList<String>()
        nameList.addNotEmpty(data.firstName.value.value, data.lastName.value.value)

        val name = nameList.joinToString(separator = " ")
        // Slave headers carry no suffix, so an empty name stays empty.
        if (!isMaster) return name

        val master = context?.resources?.getString(R.string.lc_contact_common_master) ?: ""
        return "$name ($master)"
    }

    /**
     * The slave avatar needs uploading only when it comes from a native contact, is the chosen
     * avatar and is not empty, because only then is the value read as a local file path. In every
     * other case the merge starts at once.
     */
    private fun startMerge() {
        val icon = mSlaveContact.icon.value.value

        // 1. Upload avatar
        if (mSlaveContact.provider == LiveConnectContactProviderType.NATIVE &&
            mSlaveContact.icon.selected.value == true &&
            !icon.isNullOrEmpty()) {
            mCardViewModel.showLoading.value = true
            // On success the local path in the slave icon is replaced by the uploaded URL before
            // mergeData reads it. postValue is used on failure because the callback thread is not
            // assumed to be main.
            mCardViewModel.uploadAvatar(Uri.fromFile(File(icon)), null) { fileInfo, throwable ->
                if (throwable != null || fileInfo == null) {
                    mCardViewModel.showLoading.postValue(false)
                    showGeneralErrorDialog()
                } else {
                    val url = fileInfo.getFileUrl()
                    mSlaveContact.icon.value.value = url
                    mergeData()
                }
            }

        // 2. Merge data
        } else {
            mergeData()
        }
    }

    /**
     * Builds the merged profile from the current selections, checks it, then sends it by the first
     * matching path: update only, then Salesforce link, then phonebook merge when there is no
     * inquiry id, then inquiry merge.
     */
    private fun mergeData() {
        val mergedData = genMergedContactProfileData(mMasterContact, mSlaveContact)

        // Only the last name is required. When it is missing, the error is shown and scrolled to
        // mid-screen. For example, an error bottom of 1200 in an 800px-high view scrolls to 800.
        if (!isDataValid(mergedData)) {
            mBinding.tvErrorLastName.isVisible = true
            mBinding.svMain.smoothScrollTo(0, mBinding.tvErrorLastName.bottom - mBinding.svMain.height / 2)
            return
        }

        getLogger().i(TAG, "startMerge, inquiryId=${mInquiryId}, mIsUpdateOnly=$mIsUpdateOnly")

        if (mIsUpdateOnly) {
            updateContact(mergedData, mSlaveContact)
        } else if (mIsLinkSalesForce) {
            linkSf(mergedData)
        } else if (mInquiryId == null) {
            phonebookMerge(mergedData)
        } else if (mInquiryId != null) {
            lcMerge(mergedData)
        } else {
            showGeneralErrorDialog()
        }
    }

    /**
     * Builds the avatar URL from the ORIGIN entry of the uploaded file's URLs.
     */
    private fun M800FileInfo.getFileUrl(): String {
        val fileUrl = this.fileUrls[M800FileResourceType.ORIGIN]

        // Append a timestamp so the URL changes on every upload.
        val dateTime = Date().time
        // The result has the form "<origin url>?t=<milliseconds>".
        return "$fileUrl?t=$dateTime"
    }

    /**
     * Passes isLcApi=false, so a permission-denied code gets no permission dialog on this path.
     */
    private fun phonebookMerge(mergedData: LiveConnectCustomerContactProfileData) {
        mViewModel.phonebookMergeContact(mergedData) { result, throwable ->
            handleMergeResult(result, throwable, false)
        }
    }

    /**
     * Copies the field into a local value so it can be null-checked and smart-cast. A null id
     * returns without any feedback.
     */
    private fun lcMerge(mergedData: LiveConnectCustomerContactProfileData) {
        val inquiryId = mInquiryId

        if (inquiryId == null) {
            return
        }

        mViewModel.lcMergeContact(inquiryId, mergedData) { result, throwable ->
            handleMergeResult(result, throwable, true)
        }
    }

    /**
     * Links the slave into the master by the master's eId. With no eId the method returns and
     * nothing happens.
     */
    private fun linkSf(mergedData: LiveConnectCustomerContactProfileData) {
        val eId = mMasterContact.eId ?: return

        mViewModel.linkExternalContact(eId, mergedData) { contact, throwable ->
            handleMergeResult(contact, throwable, true)
        }
    }

    /**
     * Edits the contact with the merged data. A 6020914 code opens the conflict dialog, whose
     * confirm retries mergeData. Any other error code shows the failure snackbar. Success is
     * handled with the slave passed along so that its native phones can be recorded.
     */
    private fun updateContact(mergedData: LiveConnectCustomerContactProfileData, slaveContact: ContactProfileBindingData) {
        mViewModel.editContact(mergedData) { result, validationErrors, errorCode ->
            if (errorCode != null) {
                // Salesforce update conflict
                if (errorCode == 6020914) {
                    SalesForceManager.showConflictDialog { mergeData() }
                } else {
                    context?.let { context ->
                        val layerDrawable = context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
                        layerDrawable.setLayerList()
                        LiveConnectSnackBar
                            .makeText(context, context.resources.getString(R.string.lc_link_contact_fail), layerDrawable, Snackbar.LENGTH_SHORT)
                            ?.show()
                    }
                }
            } else {
                handleMergeResult(result, null, false, slaveContact)
            }
        }
    }

    /**
     * Handles the result of every merge path. An error ends the method after reporting it; success
     * records the linked phones, navigates and shows a success snackbar.
     */
    private fun handleMergeResult(contact: M800Contact?, error: Throwable?, isLcApi: Boolean, slaveContact: ContactProfileBindingData? = null) {
        if (error != null) {
            getLogger().errorException(
                "LC#" + MergeContactFragment::class.java.simpleName,
                "startMerge, mergeCustomerContact error",
                error
            )
            // The error code decides the feedback. 4030000 shows the role dialog on LiveConnect
            // calls only, 6020914 offers a retry through the conflict dialog, and any other code
            // shows a snackbar only when handleSfGeneralError returns non-null.
            val code = error.getCode()
            // 4030000: role permission denied
            if (code != null && code == 4030000) {
                if (isLcApi) {
                    com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog()
                }
            } else {
                val code2 = error.getCode()
                // 6020914: merge conflict, handled through the conflict dialog
                if (code2 == null || code2 != 6020914) {
                    val sfError = SalesForceManager.handleSfGeneralError(error)
                    if (sfError != null) {
                        context?.let {
                            LiveConnectSnackBar.makeText(
                                it,
                                it.resources.getString(R.string.lc_link_contact_fail),
                                (it.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable).apply {
                                    setLayerList()
                                },
                                Snackbar.LENGTH_SHORT
                            )?.show()
                        }
                    }
                } else {
                    SalesForceManager.showConflictDialog {
                        // The retry is moved onto the main dispatcher because mergeData touches
                        // views.
                        CoroutineScope(Dispatchers.Main).launch {
                            mergeData()
                        }
                    }
                }
            }
            return
        }
        // Only updateContact passes slaveContact, so the other paths never reach this. A native
        // slave's phone numbers are added to the shared linked-number record, with a null number
        // becoming "".
        if (slaveContact?.provider == LiveConnectContactProviderType.NATIVE) {
            val phones = slaveContact.phones.map { it.value.value.orEmpty() }
            mViewModel.addLinkedPhoneNumber(context, phones)
        }
        // Dispatchers.Main dispatches the block rather than running it in place. The success
        // snackbar below is therefore requested before the navigation runs.
        CoroutineScope(Dispatchers.Main).launch {
            LiveConnectUIManager.getNavigator().back()
            mPageArgs?.listener?.onContactMerged(contact)
            // For native-contact merges, the merged contact's profile page opens after going back.
            // The provider picks the page: staff, native, or visitor for every other provider.
            if (mPageArgs?.isNativeContact == true && contact != null) {
                if (contact.provider == LiveConnectContactProviderType.STAFF) {
                    LiveConnectUIManager.getNavigator().presentPage(
                        Page.STAFF_PROFILE, LiveConnectStaffProfilePageArgs(
                            LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST, contact
                        )
                    )
                } else if (contact.provider == LiveConnectContactProviderType.NATIVE) {
                    LiveConnectUIManager.getNavigator().presentPage(
                        Page.NATIVE_CONTACT_PROFILE, LiveConnectNativeContactProfilePageArgs(
                            LiveConnectNativeContactProfileFragment.Mode.FROM_CONTACT_LIST, contact
                        )
                    )
                } else {
                    LiveConnectUIManager.getNavigator().presentPage(
                        Page.VISITOR_CONTACT,
                        LiveConnectVisitorContactPageArgs(contact)
                    )
                }
            }
        }
        // Uses the fragment's context, so no snackbar appears if the fragment is already detached.
        context?.let {
            LiveConnectSnackBar.makeText(
                it,
                getString(R.string.lc_link_contact_success),
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    }

    /**
     * Both a null and an empty last name fail. No other field is checked.
     */
    private fun isDataValid(data: LiveConnectCustomerContactProfileData): Boolean {
        val lastName = data.lastName
        return lastName != null && lastName.length > 0
    }

    /**
     * The method has an empty default body, so an implementer can leave it out.
     */
    interface ContactMergeListener {
        fun onContactMerged(contact: M800Contact?) {}
    }

    /**
     * Builds the request body from the two contacts' entries and their selected flags. The
     * master's ids identify the record kept and the slave's ids identify the source.
     */
    private fun genMergedContactProfileData(master: ContactProfileBindingData, slave: ContactProfileBindingData): LiveConnectCustomerContactProfileData {
        val data = LiveConnectCustomerContactProfileData()

        data.eid = master.eId
        // The master id falls back to the eId. For example, masterId null with eId "A" gives
        // masterId "A", and the slave's masterId or eId becomes sourceEid in the same way.
        data.masterId = master.masterId ?: master.eId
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
        // Phones, emails and social contacts are ordered by type priority, then by value.
        data.phones = arrangeMergedTypeFields(master.phones, slave.phones).sortedWith(compareBy(
                { ContactData.PhoneInfo.getPhoneTypePriority(it.type) },
                { it.value }))
        data.emails = arrangeMergedTypeFields(master.emails, slave.emails).sortedWith(compareBy(
                { ContactData.EmailInfo.getEmailTypePriority(it.type) },
                { it.value }))
        data.socialContacts = arrangeMergedTypeFields(master.socialContacts, slave.socialContacts).sortedWith(compareBy(
                { ContactData.SocialInfo.getSocialTypePriority(it.type) },
                { it.value }))
        // Addresses are merged from the original address objects, whose flags were changed through
        // the rows built by addressToData.
        data.addresses = arrangeMergedAddressFields(master.addresses, slave.addresses)
        (arrangeMergedFields(master.source, master.sources, slave.source, slave.sources)).also {
            data.source = it.first
            data.sources = it.second
        }

        // Salesforce and custom fields are merged per key; entries without a key are skipped
        val masterSfField = mMasterContact.sfField.map { it.key to it }.toMap()
        val slaveSfField = mSlaveContact.sfField.map { it.key to it }.toMap()

        val masterSfCustomField = mMasterContact.sfCustomField.map { it.key to it }.toMap()
        val slaveSfCustomField = mSlaveContact.sfCustomField.map { it.key to it }.toMap()

        // A key that resolves to null is sent as "". Master keys come before slave-only keys.
        val sfCustomField = (masterSfCustomField.keys + slaveSfCustomField.keys).distinct().filterNotNull().associateWith {
            arrangeMergedSingleFields(masterSfCustomField[it], slaveSfCustomField[it]) ?: ""
        }

        // Each fixed Salesforce field is resolved from the same key used for its row in
        // setupSalesForceField.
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

        // The fixed fields and the custom-field map travel together in one Salesforce block.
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

        // External custom fields are merged the same way as the Salesforce custom fields, with
        // null results sent as "".
        data.customField = (masterExCustomField.keys + slaveExCustomField.keys).distinct().filterNotNull().associateWith {
            arrangeMergedSingleFields(masterExCustomField[it], slaveExCustomField[it]) ?: ""
        }

        // linkedId is set only in Salesforce link mode, naming the slave being linked.
        if (mIsLinkSalesForce) {
            data.linkedId = mSlaveContact.eId
        }

        // Logs both ids and the whole merged payload at debug level.
        logger.d(LOG_TAG, "genMergedContactProfileData, master=${master.eId}, slave=${slave.eId}, data=$data")

        return data
    }
}
