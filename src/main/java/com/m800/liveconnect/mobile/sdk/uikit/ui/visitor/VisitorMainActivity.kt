/*
 * Hosts the visitor screens. On creation it roots the shared navigator in the main frame and shows
 * the directory. It then settles the pre-chat form before handing the launching intent to
 * launchPage, which opens a call, a chat room, a tag action, a reply-inquiry directory or an
 * automatic single-tag start. launchPage runs once pre-chat is settled and again, with no pre-chat
 * check, for every later intent. Tags come from TagListViewModel and the ongoing room from
 * VisitorMainViewModel. Network measuring runs from onResume to onPause, and a background job
 * refreshes the visitor configuration and appearance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.permission.PermissionProvider
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.action.ActionMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.action.LiveConnectActionManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigator
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat.PreChatPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat.PreChatPostChatFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.TagListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view.LiveConnectDirectoryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallOrChatFailGeneralErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showVisitorNoNetworkErrorDialog
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.network.data.PreChatPostChatData
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.util.NetworkQuality
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Builds the "LC#" log tag from the simple name of the receiver's static type. */
private inline fun <reified T : Any> T.logTag(): String {
    // The tag comes from the static type at the call site, so a call inside a launch block, whose
    // implicit receiver is the CoroutineScope, is named after that type.
    val name = when {
        // An anonymous class name has the form "pkg.Outer$1", so cutting between the last '.' and
        // the first '$' gives "Outer"; for example "a.b.VisitorMainActivity$onCreate$1" becomes
        // "VisitorMainActivity".
        T::class.java.isAnonymousClass -> T::class.java.name.let {
            it.substring(it.indexOfLast { c -> c == '.' } + 1, it.indexOfFirst { c -> c == '$' })
        }
        // A companion is named after its enclosing class, not "Companion".
        T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
        else -> T::class.java.simpleName
    }
    return "LC#$name"
}

class VisitorMainActivity : AppCompatActivity() {
    /**
     * Holds the last refresh job so that refreshVisitorConfig starts a new one only when none is
     * active.
     */
    private var configRefreshJob: Job? = null
    private lateinit var tagViewModel: TagListViewModel

    /**
     * Set in onCreate before any page is shown; every launch and dialog path calls it, so they
     * must run only after onCreate.
     */
    private lateinit var navigator: Navigator

    private lateinit var mViewModel: VisitorMainViewModel

    /**
     * True only when the provider reports no ungranted manifest permissions.
     */
    private fun allPermissionsGranted(): Boolean {
        val permissionProvider = PermissionProvider(this)
        return permissionProvider.loadUngrantedManifestPermissions().isEmpty()
    }

    /**
     * When direct staff routing is off and exactly one enabled tag offers exactly one channel,
     * starts that tag at once: a call if its channel is CALL, otherwise IM. Example: A(IM, CALL)
     * enabled, B(IM) enabled and C(CALL) disabled filter down to just B, so imTag(B) runs. If the
     * tag list has not loaded yet (null), nothing starts.
     */
    private fun checkOneTagActive() {
        val liveConnectCore = LiveConnectCore.getDefaultInstance() ?: return
        val visitorManager = liveConnectCore.visitorManager ?: return
        visitorManager.getConfiguration(false) { liveConnectVisitorConfiguration, liveConnectError ->
            if (liveConnectVisitorConfiguration != null &&
                    !liveConnectVisitorConfiguration.settings.isDirectStaffRoutingEnabled) {
                val tags = tagViewModel.tags.value?.filter {tag ->
                    tag.isEnabled && tag.channelTypes.size == 1
                }
                if (tags?.size == 1) {
                    if (tags[0].channelTypes.contains(LiveConnectChannelType.CALL)) {
                        tagViewModel.callTag(tags[0].id)
                    } else {
                        tagViewModel.imTag(tags[0].id)
                    }
                }
            }
            // Only logged; a configuration can be null here without an error, and then nothing
            // happens.
            if (liveConnectError != null) {
                logger.errorException(
                        logTag(),
                        "Check one tag active getConfiguration error",
                        liveConnectError
                )
            }
        }
    }

    /**
     * Decides whether a pre-chat survey must come before the requested page. An error shows a
     * dialog whose button navigates back. An enabled form setting or a present survey list goes to
     * getPreChatSurvey, and anything else goes straight to launchPage.
     */
    private fun checkPreChatForms(intent: Intent) {
        val liveConnectCore = LiveConnectCore.getDefaultInstance() ?: return
        val visitorManager = liveConnectCore.visitorManager ?: return
        visitorManager.getPreChatPostChatForms { formResponse, liveConnectError ->
            if (liveConnectError != null) {
                logger.e(logTag(), "getPreChatPostChatForms fail", liveConnectError)
                showGeneralErrorDialog(this,
                        DialogInterface.OnClickListener { _, _ ->
                            navigator.back()
                        })
                return@getPreChatPostChatForms
            } else if ((formResponse?.surveyFormSetting.let { PreChatPostChatFormSetting ->
                        PreChatPostChatFormSetting != null && PreChatPostChatFormSetting.prechatFormEnable
                    }) || formResponse?.preChatSurvey != null) {
                // If the form setting is enabled but preChatSurvey is null, this let does nothing
                // and launchPage is not called.
                formResponse?.preChatSurvey?.let { preChatSurvey ->
                    getPreChatSurvey(intent, preChatSurvey)
                }
            } else {
                launchPage(intent)
            }
        }
    }

    /**
     * ViewModelProviders returns the same instance for this activity, so this is the tagViewModel
     * from onCreate. A null channel type does nothing; a failed call or IM shows the failure
     * dialog for that channel.
     */
    private fun doCtaByTagId(ctaType: LiveConnectChannelType?, tagId: String) {
        val viewModel = ViewModelProviders.of(this).get(TagListViewModel::class.java)

        lifecycleScope.launch {
            when (ctaType) {
                LiveConnectChannelType.CALL -> viewModel.callTag(tagId) { error ->
                    if (error != null) {
                        showCallOrChatFailGeneralErrorDialog(
                                this@VisitorMainActivity, LiveConnectChannelType.CALL)
                    }
                }
                LiveConnectChannelType.IM -> viewModel.imTag(tagId) { error ->
                    if (error != null) {
                        showCallOrChatFailGeneralErrorDialog(
                                this@VisitorMainActivity, LiveConnectChannelType.IM)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each null in the core, manager, user or eId chain returns quietly. With stored answers, the
     * field answers are saved and the page launches at once. With none, the pre-chat page is
     * shown, and it launches the page on success or finishes the activity on failure. An error
     * shows a dialog whose button navigates back.
     */
    fun getPreChatSurvey(intent: Intent,
            surveyList: List<PreChatPostChatData.PreChatPostChatSurvey>) {
        // Load survey answer from server
        val liveConnectCore = LiveConnectCore.getDefaultInstance() ?: return
        val authenticationManager = liveConnectCore.authenticationManager ?: return
        val currentUser = authenticationManager.currentUser ?: return
        val liveConnectAgentId = currentUser.eId ?: return

        val liveConnectCore1 = LiveConnectCore.getDefaultInstance() ?: return
        val visitorManager = liveConnectCore1.visitorManager ?: return
        visitorManager.getPreChatPostChatSurvey(liveConnectAgentId, true) { surveyAnswer, liveConnectError ->
            if (liveConnectError != null) {
                logger.e(logTag(), "getPreChatPostChatForms fail", liveConnectError)
                showGeneralErrorDialog(this,
                        DialogInterface.OnClickListener { _, _ ->
                            navigator.back()
                        })
                return@getPreChatPostChatSurvey
            }
            if (surveyAnswer == null) {
                val pageArgs = PreChatPageArgs(surveyList,
                        object :
                                PreChatPostChatFragment.PreChatPostChatListener {
                            override fun onPreChatPostChatComplete(isSuccess: Boolean) {
                                if (isSuccess) {
                                    launchPage(intent)
                                } else {
                                    finish()
                                }
                            }
                        })
                navigator.presentPage(
                        Page.PRE_CHAT_POST_CHAT,
                        pageArgs,
                        0,
                        0,
                        false,
                        true
                )
            } else {
                // Saved on the shared LiveConnectActionManager instance, then the launch goes on
                // as if the form had just been completed.
                LiveConnectActionManager.instance.preChatFieldAnswers = surveyAnswer.fieldAnswers
                launchPage(intent)
            }
        }
    }

    /**
     * Gets the ongoing room in lifecycleScope. With no room it logs and falls back to the
     * directory. Otherwise the chat arguments are built from the active inquiry: staff eId,
     * display name, avatar and tag name. When the inquiry or its picked-up staff is absent, those
     * values pass through as null.
     */
    private fun launchChatRoom() {
        lifecycleScope.launch {
            val room = mViewModel.getOngoingRoom()
            if (room == null) {
                logger.e(logTag(), "launchChatRoom, no room!!")
                launchDirectory()
                return@launch
            }

            val inquiry = room.activeInquiry
            val staff = inquiry?.pickedUpStaff
            val staffProfile = staff?.getProfile(false)
            val staffName = getStaffNameForVisitor(staffProfile)
            val staffAvatar = getStaffAvatar(staffProfile)
            navigator.presentPage(
                    Page.CHAT,
                    LiveConnectChatRoomPageArgs(
                            room.id,
                            room,
                            staff?.eId,
                            staffName,
                            null,
                            null,
                            inquiry?.tag?.let { getTagName(it, true) },
                            staffAvatar = staffAvatar,
                            roomType = LiveConnectRoomType.INQUIRY,
                            inquiry = inquiry
                    ),
                    0, 0, false, true
            )
        }
    }

    /**
     * A null argument gives the plain directory; reply-inquiry arguments open it for that inquiry.
     * It closes the current page before presenting.
     */
    private fun launchDirectory(pageArgs: LiveConnectDirectoryPageArgs? = null) {
        navigator.closeAndPresentPage(Page.DIRECTORY, pageArgs, 0, 0, false, false)
    }

    /**
     * Checks run in a fixed order. First the network check, which is skipped only in DIRECTORY
     * mode. Next a reply-inquiry request carrying both ids, which takes precedence over the action
     * mode. Last a dispatch by action mode, where a missing or unknown mode does nothing.
     */
    fun launchPage(intent: Intent) {
        val actionMode = intent.getSerializableExtra(EXTRA_ACTION_MODE) as? ActionMode
        logger.i(logTag(), "launchPage, actionMode=$actionMode")

        // Example: offline with CHAT shows the no-network dialog and stops; offline with DIRECTORY
        // carries on.
        if (!NetworkQuality.isConnected() && actionMode != ActionMode.DIRECTORY) {
            showVisitorNoNetworkErrorDialog(this)
            return
        }
        // Missing extras give 0, so only the reply-inquiry request code selects this branch.
        val requestCode = intent.getIntExtra(INTENT_REQUEST_KEY, 0)
        if (requestCode == INTENT_REQUEST_REPLY_INQUIRY) {
            val replyInquiryId = intent.getStringExtra(KEY_REPLY_INQUIRY_ID)
            val pickedUpStaffEId = intent.getStringExtra(KEY_PICKED_UP_STAFF_EID)
            logger.i(logTag(), "launchPage, replyInquiryId=$replyInquiryId, pickedUpStaffEId=$pickedUpStaffEId")

            // If either id is missing, control falls through to the action-mode dispatch below.
            if (replyInquiryId != null && pickedUpStaffEId != null) {
                launchDirectory(LiveConnectDirectoryPageArgs(replyInquiryId, pickedUpStaffEId))
                return
            }
        }

        when (actionMode) {
            ActionMode.CTA, ActionMode.TTA -> {
                val tagId = intent.getStringExtra(EXTRA_TAG)
                val extras = intent.extras
                // Read as a raw extra; any value that is not a LiveConnectChannelType becomes
                // null, which doCtaByTagId ignores. Without a tag id nothing runs.
                val channelType = extras?.get(CHANNEL_TYPE)
                val ctaType = if (channelType is LiveConnectChannelType) {
                    channelType
                } else {
                    null
                }
                tagId?.let {
                    doCtaByTagId(ctaType, it)
                }
            }
            ActionMode.CALL -> {
                LiveConnectUIManager.getNavigator().presentPage(Page.CALL, null, 0, 0, false, true)
            }
            ActionMode.CHAT -> {
                launchChatRoom()
            }
            ActionMode.DIRECTORY -> {
                // The directory is already shown from onCreate, so this mode only tries the
                // automatic single-tag start.
                checkOneTagActive()
            }
            else -> {
            }
        }
    }

    /**
     * Starts only when no job exists or the previous one is no longer active. The job runs on the
     * IO dispatcher in its own scope, not in lifecycleScope. On a configuration result the
     * appearance is reloaded; an error is only logged.
     */
    private fun refreshVisitorConfig() {
        if (configRefreshJob == null || configRefreshJob != null && !configRefreshJob!!.isActive) {
            configRefreshJob = CoroutineScope(Dispatchers.IO).launch {
                var configError: Throwable? = null
                val visitorConfig = deferize<LiveConnectVisitorConfiguration> {
                    val liveConnectCore = LiveConnectCore.getDefaultInstance()
                    val visitorManager = liveConnectCore?.visitorManager
                    visitorManager?.getConfiguration(true) { config, error ->
                        configError = error
                        complete(config)
                    }
                }.await()
                visitorConfig?.let {
                    logger.d(logTag(), "getConfiguration refresh success $it")
                    AppearanceManager.loadAppearance()
                }
                configError?.let { logger.d(logTag(), "getConfiguration failed $it") }
            }
        }
    }

    /**
     * The layout must be set before setRoot uses main_frame. The view models must exist before
     * checkOneTagActive reads the tags. The directory goes in first as the base page, then the
     * pre-chat check picks what goes on top.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.i(logTag(), "onCreate")

        setContentView(R.layout.main_activity)
        mViewModel = ViewModelProvider(this).get(VisitorMainViewModel::class.java)
        tagViewModel = ViewModelProviders.of(this).get(TagListViewModel::class.java)
        // Loading starts early so the tags may be ready when checkOneTagActive reads them; if they
        // are not, no tag starts automatically.
        tagViewModel.loadTags()

        if (!LiveConnectUIManager.isInitialized()) {
            LiveConnectUIManager.initialize()
        }
        navigator = LiveConnectUIManager.getNavigator()
        navigator.setRoot(this, R.id.main_frame)

        launchDirectory()
        val intent = getIntent()
        checkPreChatForms(intent)

        refreshVisitorConfig()
    }

    /**
     * Goes straight to launchPage without the pre-chat check; a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logger.i(logTag(), "onNewIntent, intent=$intent")
        intent?.let(this@VisitorMainActivity::launchPage)
    }

    override fun onPause() {
        NetworkQuality.stopMeasuring()
        super.onPause()
    }

    /**
     * The permission page is presented on every resume while any manifest permission is ungranted.
     * Network measuring starts only when a core instance exists; if the base manager is not an
     * M800InternalCore, a null context is passed.
     */
    override fun onResume() {
        super.onResume()

        if (!allPermissionsGranted()) {
            navigator.presentPage(Page.PERMISSION)
        }

        if (LiveConnectCore.getDefaultInstance() != null) {
            NetworkQuality.startMeasuring((M800BaseManager.getDefaultInstance() as? M800InternalCore)?.getM800Context())
        }
    }

    /**
     * The public keys are for callers building the intent. INTENT_REQUEST_REPLY_INQUIRY is the
     * only request code that launchPage acts on.
     */
    companion object {
        const val EXTRA_TAG = "extra_tag"
        const val EXTRA_ACTION_MODE = "extra_action_mode"
        const val CHANNEL_TYPE = "channel_type"
        const val KEY_REPLY_INQUIRY_ID = "replyInquiryId"
        const val KEY_PICKED_UP_STAFF_EID = "pickedUpStaffEId"
        private const val INTENT_REQUEST_KEY = "REQUEST_CODE"
        private const val INTENT_REQUEST_REPLY_INQUIRY = 811
    }
}
