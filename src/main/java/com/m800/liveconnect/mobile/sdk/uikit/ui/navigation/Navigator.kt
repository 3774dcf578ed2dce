/*
 * Drives page changes through the support FragmentManager of the activity given to setRoot, into
 * one container view. setRoot must be called before anything else: until then, or once the
 * activity is collected, every method returns without doing anything. A Page becomes a fragment
 * through getFragmentForPage. That fragment's simple class name serves as both its tag and its
 * back stack entry name, so the lookups by page (backToExistingPage, popBackPage) recompute that
 * name the same way. presentPage replaces the container's content, addPage stacks over it with the
 * old fragment hidden, and the back methods pop entries by name or id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.navigation

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import java.lang.ref.WeakReference

/**
 * Navigation over the fragment manager of the root activity. Each page gets a new fragment from
 * the PageCreator; back stack entries and fragment tags are named after the fragment's simple
 * class name, so callers can pop to a page with FragmentManager.popBackStack(name, flags).
 */
open class Navigator(private val pageCreator: PageCreator) : Navigation {

    // Held weakly: the navigator outlives the activity it was rooted in.
    private var rootActivity: WeakReference<FragmentActivity>? = null

    /**
     * 0 until setRoot runs; used for every lookup and transaction in the container.
     */
    @IdRes
    private var containerId: Int = 0

    /**
     * Read fresh on each use. It is null before setRoot or after the activity is gone, which turns
     * each method into a no-op.
     */
    private val fragmentManager: FragmentManager?
        get() = rootActivity?.get()?.supportFragmentManager

    /**
     * A later call replaces the earlier activity and container; fragments in the old one are not
     * touched.
     */
    override fun setRoot(activity: FragmentActivity, @IdRes containerId: Int) {
        this.rootActivity = WeakReference(activity)
        this.containerId = containerId
    }

    override fun presentPage(
        page: Page,
        args: PageArgs?,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
        clearBackStack: Boolean,
        addToBackStack: Boolean
    ) {
        // Read once into a local, so the whole method works on one manager even if the weak
        // reference clears meanwhile.
        val fragmentManager = fragmentManager ?: return
        // popBackStack is queued, not run at once, and the replace committed below is queued after
        // it. The pop therefore happens first: with entries A, B, C, all three are popped and then
        // the new page replaces what remains. Because the pop has not run yet, the lookup below
        // still finds the fragment that is about to go.
        if (clearBackStack) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val fragment = getFragmentForPage(page)
        // Set before commit, so the fragment already holds its arguments when the manager attaches
        // it.
        fragment.pageArgs = args
        val name = fragment::class.java.simpleName
        // The first page over an empty container has nothing under it to go back to, so it is not put on the back
        // stack; the root activity's own views in the container (the app's main screen) are what it goes back to.
        val hasPageUnder = fragmentManager.findFragmentById(containerId) != null ||
            (rootActivity?.get()?.findViewById<ViewGroup>(containerId)?.childCount ?: 0) > 0
        // setCustomAnimations must come before replace to apply to it. commit runs the transaction
        // later on the main thread and, like any commit, throws if the activity's state is already
        // saved. With addToBackStack true but no page under, no entry is added, so back on this
        // page finishes the activity.
        fragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            .replace(containerId, fragment, name)
            .apply { if (addToBackStack && hasPageUnder) addToBackStack(name) }
            .commit()
    }

    /**
     * Unlike presentPage, the page under it stays added, only hidden, so it keeps its view state.
     * The entry is added whenever addToBackStack is set, even on an empty container.
     */
    override fun addPage(
        page: Page,
        args: PageArgs?,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
        addToBackStack: Boolean
    ) {
        val fragmentManager = fragmentManager ?: return
        val fragment = getFragmentForPage(page)
        fragment.pageArgs = args
        val name = fragment::class.java.simpleName
        // The top fragment in the container, or null when it is empty, in which case nothing is
        // hidden. Popping the entry added here removes the new fragment and shows this one again.
        val current = fragmentManager.findFragmentById(containerId)
        fragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            .apply { current?.let { hide(it) } }
            .add(containerId, fragment, name)
            .apply { if (addToBackStack) addToBackStack(name) }
            .commit()
    }

    /**
     * With entries A, B on the stack, B's entry is popped and then the page is presented over A.
     * With no entries the current root page is not popped; presentPage's replace removes it
     * instead.
     */
    override fun closeAndPresentPage(
        page: Page,
        args: PageArgs?,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
        clearBackStack: Boolean,
        addToBackStack: Boolean
    ) {
        val fragmentManager = fragmentManager ?: return
        // Only a back stack entry can be popped. A page committed without one is left to be
        // replaced by presentPage.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
        presentPage(page, args, enterAnim, exitAnim, popEnterAnim, popExitAnim, clearBackStack, addToBackStack)
    }

    /**
     * Works on the activity itself, not on fragmentManager, because with no entries left it
     * finishes the activity instead.
     */
    override fun back() {
        val activity = rootActivity?.get() ?: return
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    /**
     * Flag 0 keeps the matching entry: with A, B, C on the stack, asking for A pops B and C and
     * shows A. The name is the fragment class name that getFragmentForPage gives for this page.
     */
    override fun backToExistingPage(page: Page) {
        // A page that is not in the back stack leaves the stack as it is.
        fragmentManager?.popBackStack(getFragmentForPage(page)::class.java.simpleName, 0)
    }

    /**
     * Pops every entry. A root page shown without an entry stays, since it never was on the stack.
     */
    override fun backToRootPage() {
        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Walks entries from the top down and counts those with the page's name. It stops at the
     * count-th match, or keeps the deepest match if there are fewer; that entry and all entries
     * above it are popped together. With entries A, B, A, C, A (bottom to top) and count 2, it
     * stops at the middle A, leaving A, B. A count of 0 or less never stops the loop, so the pop
     * starts from the lowest A, emptying that stack. With no match entryId stays -1 and nothing is
     * popped.
     */
    override fun popBackPage(page: Page, count: Int) {
        val fragmentManager = fragmentManager ?: return
        val name = getFragmentForPage(page)::class.java.simpleName
        var found = 0
        var entryId = -1
        for (i in fragmentManager.backStackEntryCount - 1 downTo 0) {
            val entry = fragmentManager.getBackStackEntryAt(i)
            if (entry.name == name) {
                entryId = entry.id
                if (++found == count) break
            }
        }
        if (entryId >= 0) {
            fragmentManager.popBackStack(entryId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * findFragmentById returns the most recently added fragment in the container, so after addPage
     * this is the added page, not the hidden one. It is null without an activity, with an empty
     * container, or when the fragment is not a LiveConnectBaseFragment.
     */
    override fun getCurrentPage(): Page? =
        (fragmentManager?.findFragmentById(containerId) as? LiveConnectBaseFragment)?.getPage()

    /**
     * The when has no else, so a Page constant not listed here stops the build until it is mapped.
     * As an override in an open class, a subclass can map pages to other fragments.
     */
    override fun getFragmentForPage(page: Page): LiveConnectBaseFragment = when (page) {
        Page.DIRECTORY -> pageCreator.directoryFragment
        Page.TAG -> pageCreator.tagFragment
        Page.CONNECTION -> pageCreator.connectionFragment
        Page.CONTACT -> pageCreator.contactFragment
        Page.KEYPAD -> pageCreator.keypadFragment
        Page.CALLER_ID -> pageCreator.callerIdFragment
        Page.CHAT -> pageCreator.chatFragment
        Page.INQUIRY_CHAT -> pageCreator.inquiryChatFragment
        Page.VISITOR_CHAT -> pageCreator.visitorChatFragment
        Page.CHAT_EMAIL_DETAIL -> pageCreator.chatEmailDetailFragment
        Page.CALL -> pageCreator.callFragment
        Page.COUNTRY -> pageCreator.countryFragment
        Page.PERMISSION -> pageCreator.permissionFragment
        Page.WEBVIEW -> pageCreator.webviewFragment
        Page.VERIFICATION_NUMBER -> pageCreator.verificationNumberFragment
        Page.VERIFICATION_CODE -> pageCreator.verificationCodeFragment
        Page.VERIFICATION_RESULT -> pageCreator.verificationResultFragment
        Page.STAFF_PROFILE -> pageCreator.staffProfileFragment
        Page.VISITOR_CONTACT -> pageCreator.visitorContactFragment
        Page.VISITOR_CONTACT_EDIT -> pageCreator.visitorContactEditFragment
        Page.NATIVE_CONTACT_PROFILE -> pageCreator.nativeContactProfileFragment
        Page.VISITOR_JOURNEY -> pageCreator.visitorJourneyFragment
        Page.INQUIRY_DETAIL -> pageCreator.inquiryDetailFragment
        Page.CHANGE_LOG -> pageCreator.changeLogFragment
        Page.CHANGE_LOG_DETAIL -> pageCreator.changeLogDetailFragment
        Page.SHARE -> pageCreator.shareFragment
        Page.SHARE_PREVIEW -> pageCreator.sharePreviewFragment
        Page.CALL_FORWARDING -> pageCreator.callForwardingFragment
        Page.CALL_FORWARD_TO -> pageCreator.callForwardToFragment
        Page.PREVIEW_GALLERY -> pageCreator.previewGalleryFragment
        Page.SELECT -> pageCreator.selectListFragment
        Page.SPACE -> pageCreator.spaceFragment
        Page.MEMBER_LIST -> pageCreator.memberListFragment
        Page.OPEN_SPACE -> pageCreator.openSpaceFragment
        Page.CALL_LOG -> pageCreator.callLogFragment
        Page.SEND_SMS -> pageCreator.sendSmsFragment
        Page.CAMERA -> pageCreator.cameraFragment
        Page.SELECT_SENDER_ID -> pageCreator.selectSenderIdFragment
        Page.SELECT_RECEIVER_NUMBER -> pageCreator.selectReceiverNumberFragment
        Page.INSERT_SMS_TAG -> pageCreator.selectSMSTagFragment
        Page.SMS_LOG -> pageCreator.smsLogFragment
        Page.CONFERENCE_PARTICIPANTS -> pageCreator.conferenceParticipantsFragment
        Page.CONFERENCE_ADD_PARTICIPANTS -> pageCreator.conferenceAddParticipantsFragment
        Page.NOTI_PREF_SETTING -> pageCreator.notiPrefSettingFragment
        Page.MESSAGE_FORWARD -> pageCreator.messageForwardFragment
        Page.MESSAGE_DETAIL -> pageCreator.messageDetailFragment
        Page.GLOBAL_SEARCH -> pageCreator.globalSearchFragment
        Page.OVERVIEW_SEARCH_RESULT -> pageCreator.globalSearchResultFragment
        Page.SEARCH_RESULT -> pageCreator.filterSearchResultFragment
        Page.CALL_HISTORY -> pageCreator.callHistoryFragment
        Page.CALL_SETTING -> pageCreator.callSettingFragment
        Page.INQUIRY_TRANSFER -> pageCreator.inquiryTransferFragment
        Page.MEDIA_PAGER -> pageCreator.chatRoomMediaPagerFragment
        Page.MEDIA_PREVIEW -> pageCreator.mediaPreviewFragment
        Page.PASS_CODE_PAGER -> pageCreator.passCodePageFragment
        Page.CHATROOM_INFO -> pageCreator.chatRoomInfoFragment
        Page.CUSTOMER_INFO -> pageCreator.customerInfoFragment
        Page.INQUIRY_INFO -> pageCreator.inquiryInfoFragment
        Page.OTHER_INFO -> pageCreator.otherInfoFragment
        Page.CONTACT_SETTING -> pageCreator.contactSettingFragment
        Page.OAUTH_SETUP -> pageCreator.oAuthSetupPageFragment
        Page.OAUTH_SETUP_SUCCESS -> pageCreator.oAuthSetupSuccessPageFragment
        Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW -> pageCreator.openIDLoginWebViewFragment
        Page.OVER_OTHER_APPS_PERMISSION -> pageCreator.overOtherAppsPermissionFragment
        Page.BATTERY_OPTIMIZATION_PERMISSION -> pageCreator.batteryOptimizationPermissionFragment
        Page.CALL_PAGER -> pageCreator.callLogMediaPagerFragment
        Page.CONTACT_MERGE -> pageCreator.mergeContactFragment
        Page.VISITOR_STAFF_PROFILE -> pageCreator.visitorSideStaffProfileFragment
        Page.CALL_TRANSFER_SELECT_TARGET -> pageCreator.callTransferTargetSelectFragment
        Page.ADD_VISITOR_DATA -> pageCreator.addVisitorSocialMediaFragment
        Page.PREVIEW_ICON -> pageCreator.previewIconFragment
        Page.INQUIRY_FILTER -> pageCreator.inquiryFilterFragment
        Page.PRE_CHAT_POST_CHAT -> pageCreator.preChatPostChatFragment
        Page.RATE_CALL_ENGINEERING -> pageCreator.rateCallEngineeringFragment
        Page.PHONE_NUM_CONFIRM -> pageCreator.phoneNumberConfirmFragment
        Page.FREE_TRIAL_DAY_REMINDER -> pageCreator.freeTrialDayReminderFragment
        Page.VERIFY_EMAIL -> pageCreator.verifyEmailFragment
        Page.CHANGE_EMAIL -> pageCreator.changeEmailFragment
        Page.CHANGE_EMAIL_RESULT -> pageCreator.changeEmailResultFragment
        Page.SUGGESTION_LIST -> pageCreator.suggestionFragment
        Page.SERVICE_SUSPENDED -> pageCreator.serviceSuspendedFragment
        Page.ADD_VISITOR_ADDRESS_DATA -> pageCreator.addAddressDataFragment
        Page.SALES_FORCE_ON_BOARDING -> pageCreator.salesForceOnBoardingFragment
        Page.LINKED_SALES_FORCE -> pageCreator.linkedSalesForceFragment
        Page.SALES_FORCE_CONTACT -> pageCreator.salesContactFragment
        Page.MANUAL_LINK_CONTACT -> pageCreator.manualLinkContactFragment
        Page.CONTACT_SYNC -> pageCreator.contactSyncingFragment
        Page.PIN -> pageCreator.pinMessageFragment
        Page.SEND_EMAIL -> pageCreator.sendEmailFragment
        Page.ADD_EMAIL_WEB_LINK -> pageCreator.insertEmailWebLinkFragment
        Page.INQUIRY_LABEL_EDIT -> pageCreator.inquiryLabelEditFragment
        Page.INQUIRY_CASE_ID_EDIT -> pageCreator.inquiryCaseIdEditFragment
        Page.TEXT_PREVIEW -> pageCreator.textPreviewFragment
        Page.INVITE_PARTICIPANT -> pageCreator.inviteParticipantFragment
        Page.CALL_DEBUG -> pageCreator.callDebugFragment
        Page.CALL_DEBUG_DETAIL_LIST -> pageCreator.callDebugDetailList
        Page.THREAD_LIST -> pageCreator.threadListFragment
        Page.CANNED_MESSAGE -> pageCreator.cannedMessageFragment
        Page.SCHEDULE_CONFERENCE_LIST -> pageCreator.scheduleConferenceListFragment
        Page.SCHEDULE_CONFERENCE_SETUP -> pageCreator.scheduleConferenceSetupFragment
        Page.SCHEDULE_CONFERENCE_DETAIL -> pageCreator.scheduleConferenceDetailFragment
        Page.SCHEDULE_CONFERENCE_RECIPIENT -> pageCreator.scheduleConferenceRecipientFragment
        Page.SCHEDULE_CONFERENCE_DESCRIPTION -> pageCreator.scheduleConferenceDescriptionFragment
        Page.SCHEDULE_CONFERENCE_INVITATION -> pageCreator.scheduleConferenceInvitationFragment
        Page.FEEDBACK -> pageCreator.feedbackFragment
        Page.PHOTO_EDITOR -> pageCreator.photoEditorFragment
        Page.SELECT_TEMPLATE -> pageCreator.selectTemplateFragment
        Page.TEMPLATE_DETAIL -> pageCreator.templateDetailFragment
        Page.SELECT_WHATSAPP_ENGAGEMENT_CHANNEL -> pageCreator.selectWhatsappEngagementChannelFragment
        Page.YOUTUBE_PREVIEW_WEBVIEW -> pageCreator.youtubePreviewWebViewFragment
        Page.EXTERNAL_CONTACT_LABEL_EDIT -> pageCreator.externalContactLabelEditFragment
        Page.CALL_LOG_SUMMARY_DETAIL -> pageCreator.callLogSummaryDetailFragment
        Page.SMS_INBOX_CALLER_ID -> pageCreator.smsCallerIdFragment
    }
}
