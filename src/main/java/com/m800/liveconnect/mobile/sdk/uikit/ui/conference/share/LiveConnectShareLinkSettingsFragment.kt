/*
 * Shows a settings screen for a conference's share link with three rows: whether the link is
 * enabled, its security level, and the current link text. onCreate reads the conference args from
 * pageArgs and creates and initialises a ParticipantViewModel. onViewCreated then observes the
 * view model's share-settings LiveData and asks for conference detail, and each update redraws all
 * three rows. mViewModel is lateinit and is only assigned when pageArgs is a
 * LiveConnectConferenceArgs, while initUI and onDestroyView use it without checking. Disabling or
 * refreshing the link goes through a bottom sheet, and a successful disable pops the back stack.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkSettingsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the log tag "LC#" + the simple name of the receiver's class
 * (the enclosing class for companions, the part before '$' for anonymous classes).
 */
private inline fun <reified T : Any> T.logTag(): String {
    // The reified T is resolved from the receiver's static type at the call site, so
    // builder.logTag() yields "LC#Builder", the simple name of M800BottomSheetDialog.Builder.
    val javaClass = T::class.java
    val name = when {
        javaClass.isAnonymousClass -> javaClass.name.let {
            // Takes the text between the last '.' and the first '$', so an anonymous class named
            // "a.b.Outer$1" gives "Outer".
            it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
        }
        // A companion's own simple name is "Companion", so the enclosing class's name is used
        // instead; this becomes null if there is no enclosing class.
        T::class.isCompanion -> javaClass.enclosingClass?.simpleName
        else -> javaClass.simpleName
    }
    return "LC#$name"
}

internal class LiveConnectShareLinkSettingsFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_share_link_settings) {

    override fun getPage(): Page? = null
    override fun getColorMode() = ColorMode.LIGHT

    private var conferenceInfo: LiveConnectConferenceInfo? = null
    private lateinit var mViewModel: ParticipantViewModel
    private var args: LiveConnectConferenceArgs? = null
    /**
     * Binds to requireView() of the fragment, so mBinding can only be read while the view exists,
     * that is, from onViewCreated until onDestroyView.
     */
    private val mBinding: LcFragmentShareLinkSettingsBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentShareLinkSettingsBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * Picks which action button showBottomSheet adds. Security falls into its else branch there
     * and gets only the cancel button.
     */
    private enum class ShareLinkSettingType {
        LinkDisable,
        Security,
        Refresh,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (pageArgs as? LiveConnectConferenceArgs)?.let { params ->
            args = params
            conferenceInfo = params.conferenceInfo
            // The view model is scoped to this fragment, so a recreation after a configuration
            // change gets the same instance back, and init runs on it again.
            mViewModel = ViewModelProviders.of(this).get(ParticipantViewModel::class.java)
            mViewModel.init(params.conferenceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Hides the floating call button each time this screen resumes.
            LiveConnectUIManager.floatingCallButton.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onDestroyView() {
        // Depends on mViewModel having been set in onCreate, just as initUI does.
        mViewModel.getConferenceShareSettingsInfoLiveData().removeObservers(this)
        super.onDestroyView()
    }

    private fun initUI() {
        setupToolbar(resources.getString(R.string.lc_share_link_settings_title), true)
        mBinding.lyEnableLink.tvShareSettingsItemTitle.text =
            resources.getString(R.string.lc_conference_share_link_title)
        mBinding.lyLinkDisplay.tvShareSettingsItemTitle.text =
            resources.getString(R.string.lc_conference_current_link)
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // Each emission is posted to the main dispatcher and then renders all three rows.
        mViewModel.getConferenceShareSettingsInfoLiveData().observe(
            viewLifecycleOwner,
            Observer { info ->
                CoroutineScope(Dispatchers.Main).launch {
                    // A null info makes all three values null. The enable row then shows the
                    // disable text, but the other rows are not greyed out, because isDisable is
                    // only true when isEnable is exactly false.
                    val isEnable = info?.isEnable
                    val isSMSVerifyRequired = info?.isSMSVerifyRequired
                    val link = info?.link

                    setLinkEnableItemUI(isEnable)
                    setSecurityLevelItemUI(isEnable, isSMSVerifyRequired)
                    setLinkDisplayItemUI(isEnable, link)
                }
            },
        )
        // Called after the observer is registered, so the fetched result reaches the rows.
        mViewModel.fetchConferenceDetail()
    }

    private fun setLinkEnableItemUI(isEnable: Boolean?) {
        mBinding.lyEnableLink.tvShareSettingsItemDescription.text =
            if (isEnable == true) {
                resources.getString(R.string.lc_common_enable)
            } else {
                resources.getString(R.string.lc_common_disable)
            }
        // The listener captures isEnable from this render. An enabled link opens the disable
        // sheet; false or null enables the link directly, without a result callback.
        mBinding.lyEnableLink.root.setOnClickListener {
            if (isEnable == true) {
                context?.let { context ->
                    showBottomSheet(context, ShareLinkSettingType.LinkDisable)
                }
            } else {
                mViewModel.setConferenceWebLinkInfo(
                    isEnable = true,
                )
            }
        }
    }

    private fun setSecurityLevelItemUI(isEnable: Boolean?, isSMSVerify: Boolean?) {
        // Sets the layout's isDisable binding variable for this row.
        mBinding.lySecurityLevel.setVariable(BR.isDisable, isEnable == false)
        mBinding.lySecurityLevel.tvShareSettingsItemTitle.text =
            resources.getString(R.string.lc_security_level)
        mBinding.lySecurityLevel.tvShareSettingsItemDescription.text =
            if (isSMSVerify == true) {
                resources.getString(R.string.lc_share_link_security_basic_title)
            } else {
                resources.getString(R.string.lc_share_link_security_low_title)
            }
        mBinding.lySecurityLevel.root.setOnClickListener {
            // Opens the security screen only while the link is enabled. It builds the args from
            // conferenceInfo saved in onCreate, not from the observed info.
            if (context != null && isEnable == true) {
                conferenceInfo?.let { info ->
                    val fragment = LiveConnectShareLinkSecuritySettingsFragment()
                    fragment.pageArgs = LiveConnectConferenceArgs(info)
                    // Replaces the whole content area and adds the transaction to the back stack
                    // under this class's simple name, so Back returns to this screen.
                    fragmentManager?.beginTransaction()
                        ?.replace(android.R.id.content, fragment)
                        ?.addToBackStack(this::class.simpleName)
                        ?.commit()
                }
            }
        }
    }

    private fun setLinkDisplayItemUI(isEnable: Boolean?, link: String?) {
        mBinding.lyLinkDisplay.setVariable(BR.isDisable, isEnable == false)
        // A null link leaves the description text empty.
        mBinding.lyLinkDisplay.tvShareSettingsItemDescription.text = link
        mBinding.lyLinkDisplay.root.setOnClickListener {
            // A refresh is offered only for an enabled link.
            if (isEnable == true) {
                context?.let { context ->
                    showBottomSheet(context, ShareLinkSettingType.Refresh)
                }
            }
        }
    }

    private fun showBottomSheet(context: Context, type: ShareLinkSettingType) {
        // Adds at most one action button, chosen by type, and then always adds a cancel button
        // last.
        val builder = M800BottomSheetDialog.Builder(context)
        when (type) {
            ShareLinkSettingType.Refresh -> {
                builder.addButton(
                    text = context.resources.getString(R.string.lc_refresh_share_link),
                    textColor = CustomManager.getColorBusy(),
                    onButtonClickListener = {
                        mViewModel.setConferenceWebLinkInfo(refreshLink = true) { isSuccess, error ->
                            error?.let {
                                // The refresh result is only logged. This callback changes no view
                                // itself.
                                getLogger().e(
                                    builder.logTag(),
                                    " setSecurityBasicItemUI error, ${error.message}",
                                )
                            }
                            if (isSuccess) {
                                getLogger().d(builder.logTag(), " setSecurityBasicItemUI success")
                            }
                        }
                    },
                    viewId = R.id.id_share_link_bottom_sheet_refresh,
                )
            }

            ShareLinkSettingType.LinkDisable -> {
                builder.addButton(
                    text = context.resources.getString(R.string.lc_disable_share_link),
                    onButtonClickListener = {
                        showLinkDisableConfirmDialog()
                    },
                    viewId = R.id.id_share_link_bottom_sheet_disable,
                )
            }

            else -> {}
        }

        // The cancel listener does nothing in this code.
        builder.addButton(
            text = context.resources.getString(R.string.lc_common_text_cancel),
            onButtonClickListener = {},
            viewId = R.id.id_share_link_bottom_sheet_cancel,
        )
        builder.show()
    }

    private fun showLinkDisableConfirmDialog() {
        // Nothing is shown if the fragment has no context.
        context?.let { context ->
            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_disable_share_link)
                .setMessage(R.string.lc_disable_share_link_confirmed_description)
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .setPositiveButton(R.string.lc_common_text_confirm) { _, _ ->
                    mViewModel.setConferenceWebLinkInfo(
                        isEnable = false,
                    ) { isSuccess, error ->
                        error?.let {
                            // logTag here resolves from the static type of its implicit receiver.
                            getLogger().e(
                                logTag(),
                                " showLinkDisableConfirmDialog set weblink disable error, ${error.message}",
                            )
                        }

                        if (isSuccess) {
                            // Launched on Main so that popBackStack runs on the main thread,
                            // whichever thread delivers the callback.
                            CoroutineScope(Dispatchers.Main).launch {
                                // If the fragment is detached, fragmentManager is null and nothing
                                // is popped.
                                fragmentManager?.popBackStack()
                            }
                        }
                    }
                }.show()
        }
    }
}
