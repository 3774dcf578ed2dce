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

class MergeContactFragment: LiveConnectBaseFragment() {

    /**
     * Identifies this screen to the base fragment as the contact-merge page.
     */
    override fun getPage() = Page.CONTACT_MERGE

    lateinit var mBinding: LcFragmentMergeContactBinding

    var mPageArgs: MergeContactPageArgs? = null

    lateinit var mMasterContact: ContactProfileBindingData
    lateinit var mSlaveContact: ContactProfileBindingData
    private var mMasterName: String = ""
    private var mSlaveName: String = ""
    private var mInquiryId: String? = null
    private var mIsUpdateOnly: Boolean = false
    private var mIsLinkSalesForce: Boolean = false

    private lateinit var mInflater: LayoutInflater

    private lateinit var mCardViewModel: LiveConnectSpaceProfileCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without MergeContactPageArgs the lateinit contacts stay unset, so the screen navigates
        // back instead of continuing; later lifecycle methods would throw if they ran.
        val pageArgs = pageArgs as? MergeContactPageArgs
        if (pageArgs != null) {
            mMasterContact = pageArgs.masterContact
            mSlaveContact = pageArgs.slaveContact
            mInquiryId = pageArgs.inquiryId
            mIsUpdateOnly = pageArgs.isUpdateOnly
            mIsLinkSalesForce = pageArgs.isLinkSalesForce
            getLogger().i("LC#MergeContactFragment", "onCreate, master=${mMasterContact.eId}, slave=${mSlaveContact.eId}, inquiryId=$mInquiryId, mIsUpdateOnly=$mIsUpdateOnly")

            // The boolean tells getDisplayName which side of the merge the name is for, true for
            // master and false for slave.
            mMasterName = getDisplayName(mMasterContact,true)
            mSlaveName = getDisplayName(mSlaveContact,false)
            mPageArgs = pageArgs
            // mCardViewModel is only assigned when the fragment is attached to an activity;
            // onViewCreated reads it unconditionally.
            activity?.let {
                mCardViewModel = ViewModelProvider(this).get(LiveConnectSpaceProfileCardViewModel::class.java)
            }
        } else {
            getLogger().e("LC#MergeContactFragment", "onCreate, no pageArgs!!")
            LiveConnectUIManager.getNavigator().back()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mInflater = inflater
        mBinding = LcFragmentMergeContactBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and menu follow the same precedence: a SalesForce link wins over a native-contact
        // merge, and anything else is treated as a contact link.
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
        // Shows the progress bar while the card view model reports loading and hides it otherwise.
        mCardViewModel.showLoading.observe(viewLifecycleOwner) {
            mBinding.progressbarDownloadIcon.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The view model is scoped to the activity, so linked phone numbers loaded here are shared
        // with other fragments of that activity.
        mViewModel.loadLinkedPhoneNumber(view.context)

        // Each setup call fills one row of the comparison from mMasterContact and mSlaveContact,
        // so both must be set by onCreate.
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
        setupSalesForceField()
        setupSalesForceCustomField()
        setupExternalCustomField()
    }

    /**
     * Any menu item reports the click as handled; only R.id.action starts the merge.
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
     * Created lazily because requireActivity() throws before the fragment is attached.
     */
    private val mViewModel: VisitorProfileViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VisitorProfileViewModel::class.java)
    }

    private fun setupOwner() {
        // When both contacts share an owner, including when both owner ids are null, the owner row
        // is hidden because there is nothing to choose between.
        if (mMasterContact.ownerId.value.value == mSlaveContact.ownerId.value.value) {
            mBinding.groupOwner.visibility = View.GONE
        } else {
            mBinding.groupOwner.visibility = View.VISIBLE

            val serviceName = getCurrentServiceName(context)
            // Owner names are looked up on the IO dispatcher, then shown from the lifecycle scope
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                // A null owner id skips the lookup, leaving that side's header unchanged.
                mMasterContact.ownerId.value.value?.let {
                    val contact = ContactUtils.getContact(serviceName, it)
                    mMasterContact.ownerId.setHeader(contact?.getFormattedName())
                }
                mSlaveContact.ownerId.value.value?.let {
                    val contact = ContactUtils.getContact(serviceName, it)
                    mSlaveContact.ownerId.setHeader(contact?.getFormattedName())
                }
                // The binding is touched back on the lifecycle scope's main dispatcher, since
                // views may only be updated from the UI thread.
                viewLifecycleOwner.lifecycleScope.launch {
                    mBinding.tvMasterOwner.setContent("", mMasterName)
                    mBinding.tvSlaveOwner.setContent("", mSlaveName)
                }
            }
        }
    }

}
