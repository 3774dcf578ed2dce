/*
 * Lets the user pick a WhatsApp engagement channel for a visitor, then opens template selection
 * for that channel. onCreate must run first: it reads the page args and gets the view model, which
 * the view setup and click handler both use. onViewCreated builds the toolbar and list, subscribes
 * to the view model's LiveData, and only then starts the load. Results come back through those
 * observers as list items, loading and empty-state visibility, or a dialog. Every dialog's OK
 * button navigates back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSelectWhatsappEngagementChannelBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.staff.LiveConnectWhatsappEngagementChannel

class SelectWhatsappEngagementChannelFragment: LiveConnectBaseFragment(
    R.layout.fragment_select_whatsapp_engagement_channel
) {

    override fun getPage() = Page.SELECT_WHATSAPP_ENGAGEMENT_CHANNEL

    private lateinit var selectWhatsappEngagementChannelPageArgs: SelectWhatsappEngagementChannelPageArgs
    private lateinit var viewModel: SelectWhatsappEngagementChannelViewModel
    private val viewBinding by viewBindingFragment(FragmentSelectWhatsappEngagementChannelBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initArgs()
        initViewModel()
    }

    /**
     * If pageArgs is missing or of another type, this logs, navigates back and returns without
     * assigning the field, so it stays uninitialized.
     */
    private fun initArgs() {
        selectWhatsappEngagementChannelPageArgs = pageArgs as? SelectWhatsappEngagementChannelPageArgs
            ?: run {
                logger.e("LC#SelectWhatsappEngagementChannelFragment", "onError, message=No PageArgs!!")
                LiveConnectUIManager.navigator.back()
                return
            }
    }

    private fun initViewModel() {
        // The provider is scoped to this fragment, so the same view model instance is kept across
        // view recreation.
        viewModel = ViewModelProvider(this).get(SelectWhatsappEngagementChannelViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRecyclerView()
        observeLiveData()

        // The load is started last because the channels observer casts the recycler's adapter,
        // which initRecyclerView must have set already.
        loadWhatsappEngagementChannelData()
    }

    private fun initToolbar() {
        val title = getString(R.string.title_select_sender)
        setupToolbar(title = title)
    }

    private fun initRecyclerView() {
        val adapter = WhatsappEngagementChannelAdapter()
        adapter.setOnItemClickListener(object : WhatsappEngagementChannelAdapter.OnItemClickListener {
            // The click is silently ignored when the channel has no channelId or there is no
            // current user eId. Otherwise the agent id, the visitor data and operationInfo are
            // passed positionally to the template page.
            override fun onItemClick(position: Int, channel: LiveConnectWhatsappEngagementChannel) {
                val channelId = channel.channelId ?: return
                val agentId = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId ?: return
                val visitorPhoneNumber = selectWhatsappEngagementChannelPageArgs.visitorPhoneNumber
                val visitorEid = selectWhatsappEngagementChannelPageArgs.visitorEid
                val operationInfo = selectWhatsappEngagementChannelPageArgs.operationInfo

                val args = SelectTemplateForEngagementPageArgs(
                        channelId,
                        agentId,
                        visitorPhoneNumber,
                        visitorEid,
                        operationInfo
                )
                LiveConnectUIManager.navigator.addPage(Page.SELECT_TEMPLATE, args)
            }
        })

        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
    }

    private fun observeLiveData() {
        viewModel.channels.observe(viewLifecycleOwner, { channels ->
            with(viewBinding.recycler.adapter as WhatsappEngagementChannelAdapter) {
                setItems(channels)
                notifyDataSetChanged()
            }
        })

        // The emitted value is ignored; every emission opens a new dialog.
        viewModel.showNoChannel.observe(viewLifecycleOwner, {
            showNoChannelDialog()
        })

        viewModel.showGeneralError.observe(viewLifecycleOwner, { code ->
            showGeneralErrorDialog(code)
        })

        // Each emitted value is assigned directly as a View visibility, so these LiveData fields
        // must carry View visibility constants.
        viewModel.showNoData.observe(viewLifecycleOwner, { visibility ->
            viewBinding.tvNoData.visibility = visibility
        })

        viewModel.visibilityLoading.observe(viewLifecycleOwner, { visibility ->
            viewBinding.progressbarProcessing.visibility = visibility
        })
    }

    private fun loadWhatsappEngagementChannelData() {
        // Only the visitor phone number comes from the args; the second argument is always null
        // here.
        viewModel.loadWhatsappEngagementChannelData(selectWhatsappEngagementChannelPageArgs.visitorPhoneNumber, null)
    }

    private fun showNoChannelDialog() {
        // A null helper counts as no permission, because null is not a Pass. For example, a failed
        // check selects the without-permission message.
        val hasWhatsAppEngagementPermission = mFeaturePermissionHelper?.checkWhatsAppEngagementPermission() is FeaturePermissionHelper.Pass

        val title = getString(R.string.title_no_360dialog_wa_channel)
        val message = if (hasWhatsAppEngagementPermission) {
            getString(R.string.description_no_360dialog_wa_channel_with_permission)
        } else {
            getString(R.string.description_no_360dialog_wa_channel_without_permission)
        }

        showErrorDialog(title, message)
    }

    private fun showGeneralErrorDialog(errcode: Int) {
        val title = getString(R.string.title_combine_error_wa_engagement)
        // The numeric code is turned into a string and used as the format argument of the message.
        val message = getString(R.string.description_combine_error_wa_engagement, errcode.toString())
        showErrorDialog(title, message)
    }

    private fun showErrorDialog(title: String, message: String) {
        // If the fragment has no context, for example after detaching, no dialog is shown and the
        // page stays open.
        val context = context ?: return
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.lc_common_text_OK) { dialog, which ->
                LiveConnectUIManager.navigator.back()
                // Navigation back happens before dismiss, so confirming any error dialog also
                // leaves this page.
                dialog.dismiss()
            }
            .show()
    }

}
