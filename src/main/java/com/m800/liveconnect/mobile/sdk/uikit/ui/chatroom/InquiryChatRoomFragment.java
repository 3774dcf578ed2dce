/*
 * Specializes the chat room screen for inquiry rooms. A ViewPager2 shows one page per related
 * inquiry conversation plus one last page for the live room. Page position p maps to conversation
 * index size - p - 1, and position size is the live room. Page callbacks move mCurrentPosition and
 * mPreviousPosition and ask the presenter to load a page's messages the first time it or a
 * neighbour comes into view. Results return through view callbacks such as
 * onRelatedMessagesInserted and setCurrentRoomAllLoaded, which notify mRelatedChatAdapter per
 * inquiry id. The same inquiry state drives the toolbar call buttons, inquiry pin and panel,
 * waiting and transferring banners, monitor panel, WhatsApp panels, terminate dialog and AI label
 * panel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.M800ViewPagerMode;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryContract;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.RoomContactUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.LiveConnectCallLogPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label.AiSuggestLabelBottomDialogListener;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label.AiSuggestLabelBottomSheetDialog;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label.ChatroomSuggestionLabelViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryHistory.LiveConnectChatRoomInquiryFilterPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.InquiryTransferViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.LabelHelperKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.SelectTemplatePageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.WhatsAppTemplateManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CallUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomizeAnimationUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DialogUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.InquiryUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PokeInquiryCallback;
import com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.label.M800Label;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.network.data.InquiryData;
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData;
import com.m800.sdk.core.internal.room.BaseInquiry;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.visitor.LiveConnectOmniType;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements ChatInquiryContract.View on top of ChatRoomFragment, so the inquiry presenter calls
 * back into this class while the base class keeps the live room's message list and input panel.
 */
public class InquiryChatRoomFragment extends ChatRoomFragment implements ChatInquiryContract.View {
    private static final String TAG = InquiryChatRoomFragment.class.getSimpleName();
    /**
     * Matched against the eid passed to showInquiryTerminateDialog; when equal, the dialog uses
     * the system-close message instead of the visitor-left one.
     */
    public static final String VALUE_SYSTEM = "system";

    /**
     * Built once in initTerminateInquiryDialog and replaced by a new instance each time
     * showInquiryTerminateDialog passes its guards. onDestroy dismisses it if it is still showing.
     */
    protected AlertDialog mInquiryTerminateDialog;
    /**
     * A null value means the last file state click belongs to the live room. A non-null value
     * holds the inquiry id of a history page. invokeFileStateAction uses it to choose between the
     * message presenter and the inquiry presenter.
     */
    private String mClickedInquiryId;
    private InquiryTransferViewModel mInquiryTransferViewModel;
    private VisitorProfileViewModel mVisitorProfileViewModel;
    /**
     * Starts at -1, meaning no page change has happened yet. updatePagePosition copies the old
     * mCurrentPosition into it before setting the new one. onPageScrollStateChanged compares it
     * with mCurrentPosition to decide which neighbour to refresh.
     */
    private int mPreviousPosition = -1;
    //Label
    private ChatroomSuggestionLabelViewModel mSuggestLabelViewModel;
    /**
     * A new dialog is created on each tap of the AI label panel; onDestroy dismisses the latest
     * one.
     */
    protected AiSuggestLabelBottomSheetDialog mAiSuggestBottomDialog;

    /**
     * Each time the fragment becomes visible again, checks whether the current staff was removed
     * from the inquiry and, if so, shows the removed dialog.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MiscUtilsKt.getLogger().i(TAG, "onHiddenChanged hidden: %s", hidden);
        if (!hidden) {
            checkInquiryMonitorType();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        MiscUtilsKt.getLogger().i(TAG, "initView");
        // The inquiry panel starts hidden. updateHistoryInquiry shows it when a history page is
        // selected, and updateCurrentRoomInquiry hides it again for the live room.
        mBinding.layoutInquiryPanel.rlInquiryPanel.setVisibility(View.GONE);

        // Monitor mode replaces the normal composer with the private message panel from the start,
        // before the inquiry itself has loaded.
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            mBinding.viewInputPanel.initMonitorPrivateMessagePanel();
        }

        // The AI suggested label panel only gets its click handler for staff users, and only when
        // the feature flag in the presentation model is on.
        if (!mChatInquiryPresentationModel.isVisitor() && mChatInquiryPresentationModel.isAiSuggestedLabelEnable()) {
            setupAiSuggestLabelPanel();
        }
        // Both listeners read mCurrentPosition and the pager's current item when clicked, so they
        // always act on whichever page is showing at that moment.
        setInquiryPinViewClickListener();
        setInquiryInputViewClickListener();
        initTerminateInquiryDialog();
    }

    /**
     * Prepares the terminate dialog with the default visitor-left message, so the field is usable
     * before any terminate event arrives. With no context attached, the field is left unassigned.
     */
    private void initTerminateInquiryDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        mInquiryTerminateDialog = new LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_terminateInquiry_visitorLeft)
                .setMessage(R.string.lc_terminateInquiry_visitorLeft_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.lc_terminateInquiry_leaveRoom, (dialog, which) -> {
                    // Leaving the room pops the fragment back stack. Without a fragment manager,
                    // the dialog is only dismissed and the user stays.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    } else {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.lc_terminateInquiry_stayRoom, (dialog, which) -> dialog.dismiss())
                .create();
    }

    @Override
    protected void setupMenuButton() {
        // Read-only access, a closed inquiry and monitor mode all hide the call, video call and
        // more items outright, and skip the per-inquiry rules below.
        if (mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly() ||
                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed() ||
                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            getToolbar().getMenu().findItem(R.id.call).setVisible(false);
            getToolbar().getMenu().findItem(R.id.video_call).setVisible(false);
            getToolbar().getMenu().findItem(R.id.more).setVisible(false);
            return;
        }
        handleInquiryRoomMenuButton();
        handleInRoomSearchMenuButton();
    }

    /**
     * Resolves which inquiry sets the call buttons. It tries the loaded inquiry first, then the
     * room's active inquiry, then the inquiry in the page args. If none exists, the menu is left
     * as the base class set it.
     */
    private void handleInquiryRoomMenuButton() {
        LiveConnectChatRoomPageArgs args = (LiveConnectChatRoomPageArgs) getPageArgs();
        LiveConnectInquiry inquiry;
        if (mChatInquiryPresentationModel.getInquiry() != null) {
            inquiry = mChatInquiryPresentationModel.getInquiry();
        } else if (mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiry() != null) {
            inquiry = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiry();
        } else if (args != null && args.getInquiryInfo().getInquiry() != null) {
            inquiry = args.getInquiryInfo().getInquiry();
        } else {
            return;
        }
        updateToolBarCallButton(inquiry);
    }

    /**
     * Decides call and video call visibility from the inquiry. Without call support, both are
     * hidden. On any omni type other than MAAIICONNECT, only WhatsApp visitors can get a voice
     * call, and only when the current user is the pickup staff; video is always hidden there. For
     * example, a WhatsApp inquiry picked up by this user shows call and hides video.
     */
    private void updateToolBarCallButton(LiveConnectInquiry inquiry) {
        if (!inquiry.isCallSupport()) {
            getToolbar().getMenu().findItem(R.id.call).setVisible(false);
            getToolbar().getMenu().findItem(R.id.video_call).setVisible(false);
        } else {
            if (inquiry.getOmniType() != LiveConnectOmniType.MAAIICONNECT) {
                if (InquiryUtilsKt.isWhatsappVisitor(inquiry)) {
                    if (!mChatInquiryPresentationModel.isPickupStaff(inquiry)) {
                        getToolbar().getMenu().findItem(R.id.call).setVisible(false);
                    } else {
                        getToolbar().getMenu().findItem(R.id.call).setVisible(true);
                    }
                } else {
                    getToolbar().getMenu().findItem(R.id.call).setVisible(false);
                }
                getToolbar().getMenu().findItem(R.id.video_call).setVisible(false);

            } else if (mChatInquiryPresentationModel.isAddStaffMode(mChatRoomPresentationModel.getRoomType())) {
                if (!mChatInquiryPresentationModel.isPickupStaff(inquiry)) {
                    getToolbar().getMenu().findItem(R.id.call).setVisible(false);
                } else {
                    getToolbar().getMenu().findItem(R.id.call).setVisible(true);
                }
                getToolbar().getMenu().findItem(R.id.video_call).setVisible(false);
                getToolbar().getMenu().findItem(R.id.more).setVisible(false);
            } else if (mChatInquiryPresentationModel.isFromPstn()) {
                getToolbar().getMenu().findItem(R.id.call).setVisible(true);
                getToolbar().getMenu().findItem(R.id.video_call).setVisible(false);
            } else {
                getToolbar().getMenu().findItem(R.id.call).setVisible(true);
                getToolbar().getMenu().findItem(R.id.video_call).setVisible(true);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Base teardown runs first. This class then dismisses the terminate dialog, detaches the
        // inquiry presenter so its callbacks stop reaching this view, and closes the AI label
        // sheet.
        super.onDestroy();
        MiscUtilsKt.getLogger().i(TAG, "onDestroy");

        if (mInquiryTerminateDialog != null && mInquiryTerminateDialog.isShowing()) {
            mInquiryTerminateDialog.dismiss();
        }
        if (mChatInquiryPresenter != null) {
            mChatInquiryPresenter.detachView();
        }
        if (mAiSuggestBottomDialog != null) {
            mAiSuggestBottomDialog.disMiss();
        }
    }

    @Override
    public void initNonOffnetInputPanel() {
        // While a transfer is in progress, the transferring UI replaces the normal input panel, so
        // a later input panel rebuild cannot re-enable typing mid-transfer.
        if (mChatInquiryPresentationModel.isTransferring()) {
            showInquiryTransferringUI();
        } else {
            super.initNonOffnetInputPanel();
        }
    }

    @Override
    public void setHalfMode() {
        // Half mode needs at least one history conversation; with an empty list there is no page
        // to show above the live room, so the pager mode is left unchanged.
        if (isBindingNull() || isCurrentPageBindingNull()) {
            return;
        }
        if (mChatInquiryPresentationModel.getInquiryConversations().isEmpty()) {
            return;
        }
        if (mBinding.viewPager.getMode() == M800ViewPagerMode.NORMAL) {
            mBinding.viewPager.setMode(M800ViewPagerMode.HALF, true);
        }
        // Moves the live page's guideline to 0.5 so its content takes half the height.
        // onPageSelected restores it to 1.0 when the pager is back in NORMAL mode.
        mCurrentPageBinding.guideline.setGuidelinePercent(0.5F);
        scrollToHalfMode();
    }

    @Override
    public void onCurrentRoomMessagesLoaded(boolean needScrollUp) {
        super.onCurrentRoomMessagesLoaded(needScrollUp);
        if (isBindingNull()) {
            return;
        }
        if (needScrollUp) {
            if (mCurrentPosition > 0) {
                if (mBinding.viewPager.getMode() == M800ViewPagerMode.HALF) {
                    mBinding.viewPager.setMode(M800ViewPagerMode.NORMAL, true);
                    scrollToBottomOfPage(mChatInquiryPresentationModel.getInquiryConversations().size() - 1);
                } else {
                    mBinding.viewPager.setCurrentItem(mCurrentPosition - 1, true);
                }
            }
        }
    }

    /**
     * Lines up half mode. The last history page, at position size - 1, is anchored to its bottom
     * if its list fits. The live room's list is reset to its first item when that item is not
     * already fully visible.
     */
    private void scrollToHalfMode() {
        int position = mChatInquiryPresentationModel.getInquiryConversations().size() - 1;
        scrollToHalfPageBottom(position);
        if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            mLinearLayoutManager.setStackFromEnd(false);
            mLinearLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isBindingNull()) {
            return;
        }

        // Any scroll whose leading page is not the live room (position != size) in NORMAL mode
        // collapses the attachment and audio panels and hides the keyboard, so input UI does not
        // linger over history pages.
        if (position != mChatInquiryPresentationModel.getInquiryConversations().size()) {
            if (mBinding.viewPager.getMode() == M800ViewPagerMode.NORMAL) {
                mBinding.viewInputPanel.collapseAttachmentAndAudioPanel();
                ViewHelper.hideKeyboard(getActivity());
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (isBindingNull() || isCurrentPageBindingNull()) {
            return;
        }

        // Swiping is turned off on every selection. It comes back through onUserInputEnabledChange
        // once scrolling goes idle in NORMAL mode, or from checkRoomAllLoaded.
        mBinding.viewPager.setUserInputEnabled(false);
        // If we are in half mode, we should set scrolling to bottom
        if (mBinding.viewPager.getMode() == M800ViewPagerMode.HALF) {
            // In HALF mode the selection is treated as the live room (position = size), whichever
            // page the pager reported, and the half layout is re-aligned.
            position = mChatInquiryPresentationModel.getInquiryConversations().size();
            scrollToHalfMode();
        } else if (mBinding.viewPager.getMode() == M800ViewPagerMode.NORMAL) {
            mCurrentPageBinding.guideline.setGuidelinePercent(1.0F);
        }

        // Runs only on a real change of position. The first call stores the old position in
        // mPreviousPosition and refreshes the pages around the new one. The second call repeats
        // the neighbour check for the same new position, passing the old position as the neighbour
        // to skip, and leaves mPreviousPosition equal to mCurrentPosition. Both branches pass the
        // current mPreviousPosition, so -1 reaches it only when the old position was -1.
        if (mCurrentPosition != position) {
            updatePagePosition(position, mPreviousPosition);

            if (mPreviousPosition == -1) {
                updatePagePosition(mCurrentPosition, -1);
            } else {
                updatePagePosition(mCurrentPosition, mPreviousPosition);
            }

            // Once the positions are settled, updates the unread indicator, pin, date indicator
            // and filter view for the newly selected page.
            onPageChange(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (isBindingNull()) {
            return;
        }
        // Once the pager stops moving, NORMAL mode re-enables swiping for the page now showing.
        // The two checks below then refresh the single neighbour that was skipped earlier when it
        // sits on the matching side of the current item.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (mBinding.viewPager.getMode() == M800ViewPagerMode.NORMAL) {
                onUserInputEnabledChange(mBinding.viewPager.getCurrentItem());
            }

            // Matches when the previous position is exactly one page before the current position
            // and lies before the pager's current item. That page is then loaded, or scrolled to
            // its bottom if it already has messages.
            if (mCurrentPosition - 1 == mPreviousPosition && mPreviousPosition >= 0 && mPreviousPosition < mBinding.viewPager.getCurrentItem()) {
                onPreviousPageChange(mPreviousPosition);
            }

            // The mirror case: the previous position is one page after and lies beyond the current
            // item, so that page is loaded or scrolled to its top.
            if (mCurrentPosition + 1 == mPreviousPosition && mPreviousPosition >= 0 && mPreviousPosition > mBinding.viewPager.getCurrentItem()) {
                onNextPageChange(mPreviousPosition);
            }
        }
    }

    /**
     * Order matters: the old current position must be saved before it is overwritten, because
     * onPageChangeData reads the new value right after.
     */
    private void updatePagePosition(int currentPosition, int nearbyPosition) {
        mPreviousPosition = mCurrentPosition;
        mCurrentPosition = currentPosition;
        onPageChangeData(mCurrentPosition, nearbyPosition);
    }

    /**
     * For the given page, handles its previous neighbour, itself and its next neighbour, skipping
     * whichever neighbour equals nearbyPosition. Does nothing when there are no inquiry
     * conversations. Example with 3 conversations and currentPosition 3, the live room: page 2 is
     * handled as previous, the current step is skipped because 3 is not below 3, and page 4 goes
     * to onNextPageChange, which only attempts a scroll.
     */
    private void onPageChangeData(int currentPosition, int nearbyPosition) {
        if (mChatInquiryPresentationModel.getInquiryConversations().size() > 0) {
            if (currentPosition - 1 >= 0 && currentPosition - 1 != nearbyPosition) {
                onPreviousPageChange(currentPosition - 1);
            }

            if (currentPosition < mChatInquiryPresentationModel.getInquiryConversations().size()) {
                onCurrentPageChange(currentPosition);
            }

            if (currentPosition + 1 != nearbyPosition) {
                onNextPageChange(currentPosition + 1);
            }
        }
    }

    /**
     * Turns a page position into a conversation index (size - position - 1). If that inquiry has
     * no messages yet, it asks the presenter for them; otherwise it scrolls that page's list to
     * its bottom. Example: size 3, position 0 reads conversation 2.
     */
    private void onPreviousPageChange(int position) {
        String inquiryId = mChatInquiryPresentationModel.getInquiryConversation(
                mChatInquiryPresentationModel.getInquiryConversations().size() - position - 1).getInquiry().getId();

        if (mChatInquiryPresentationModel.getRelatedItemCount(inquiryId) == 0) {
            mChatInquiryPresenter.loadMoreInquiryMessages(inquiryId);
        } else {
            scrollToBottomOfPage(position);
        }
    }

    /**
     * For the selected page, only triggers the first load. Its scroll position is left alone so
     * the user's place is kept.
     */
    private void onCurrentPageChange(int position) {
        String inquiryId = mChatInquiryPresentationModel.getInquiryConversation(
                mChatInquiryPresentationModel.getInquiryConversations().size() - position - 1).getInquiry().getId();

        if (mChatInquiryPresentationModel.getRelatedItemCount(inquiryId) == 0) {
            mChatInquiryPresenter.loadMoreInquiryMessages(inquiryId);
        }
    }

    /**
     * Positions at or beyond size (the live room or past it) never load. For history pages, an
     * empty inquiry is loaded, and the scroll to top is skipped so it does not run against an
     * empty list; a page that already has messages is scrolled to its top.
     */
    private void onNextPageChange(int position) {
        boolean isLoadingMore = false;
        if (position < mChatInquiryPresentationModel.getInquiryConversations().size()) {
            String inquiryId = mChatInquiryPresentationModel.getInquiryConversation(
                    mChatInquiryPresentationModel.getInquiryConversations().size() - position - 1).getInquiry().getId();

            if (mChatInquiryPresentationModel.getRelatedItemCount(inquiryId) == 0) {
                mChatInquiryPresenter.loadMoreInquiryMessages(inquiryId);
                isLoadingMore = true;
            }
        }
        if (!isLoadingMore) {
            scrollToTopOfPage(position);
        }
    }

    /**
     * The neighbour page may not be laid out yet, so findViewByPosition can return null. In that
     * case one retry is posted to the pager's message queue. If the view is still missing then,
     * nothing happens.
     */
    private void scrollToBottomOfPage(int position) {
        if (isBindingNull()) {
            return;
        }

        View view = mBinding.viewPager.findViewByPosition(position);

        if (view != null) {
            scrollToBottomOfView(view, position);
        } else {
            mBinding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    View view =  mBinding.viewPager.findViewByPosition(position);

                    if (view != null) {
                        scrollToBottomOfView(view, position);
                    }
                }
            });
        }
    }

    /**
     * A list that fits entirely on screen, with both its first and last items fully visible, is
     * anchored at the top without stacking from the end. A longer list is stacked from the end and
     * jumped to its last item, so the newest messages show.
     */
    private void scrollToBottomOfView(View view, int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (((RecyclerView)view.findViewById(R.id.messages_list)).getLayoutManager());

        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
            linearLayoutManager.setStackFromEnd(false);
            linearLayoutManager.scrollToPosition(0);
        } else {
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.scrollToPosition(linearLayoutManager.getItemCount() - 1);
        }
    }

    /**
     * Same deferred lookup as scrollToBottomOfPage: tries at once, then retries once after the
     * pager's next layout pass.
     */
    private void scrollToTopOfPage(int position) {
        if (isBindingNull()) {
            return;
        }

        View view = mBinding.viewPager.findViewByPosition(position);

        if (view != null) {
            scrollToTopOfView(view, position);
        } else {
            mBinding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    View view =  mBinding.viewPager.findViewByPosition(position);

                    if (view != null) {
                        scrollToTopOfView(view, position);
                    }
                }
            });
        }
    }

    /**
     * Always anchors from the start and jumps to the first item, whatever the list length.
     */
    private void scrollToTopOfView(View view, int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (((RecyclerView)view.findViewById(R.id.messages_list)).getLayoutManager());

        linearLayoutManager.setStackFromEnd(false);
        linearLayoutManager.scrollToPosition(0);
    }

    /**
     * Used only for half mode, with no posted retry. It acts only when the whole list fits on
     * screen, and then stacks it from the end so the few messages sit at the bottom next to the
     * live room.
     */
    private void scrollToHalfPageBottom(int position) {
        if (isBindingNull()) {
            return;
        }

        View view = mBinding.viewPager.findViewByPosition(position);

        if (view != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (((RecyclerView)view.findViewById(R.id.messages_list)).getLayoutManager());
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                    linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                linearLayoutManager.setStackFromEnd(true);
                linearLayoutManager.scrollToPosition(linearLayoutManager.getItemCount() - 1);
            }
        }
    }

    /**
     * The unread indicator is refreshed only for history pages (position < size). Staff users also
     * get the pin, panel and date indicator updated. The filter view is posted so it runs after
     * the indicator row has been laid out.
     */
    private void onPageChange(int position) {
        if (isBindingNull()) {
            return;
        }
        if (position < mChatInquiryPresentationModel.getInquiryConversations().size()) {
            showUnreadIndicator();
        }

        if (mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom() != null) {
            if (!mChatInquiryPresentationModel.isVisitor()) {
                onPageChangeUI(position);
                setDateIndicator(position);
                mBinding.rlIndicator.post(new Runnable() {
                    @Override
                    public void run() {
                        setInquiryFilterView();
                    }
                });
            }
        }
    }

    /**
     * Position size means the live room; any lower position is a history inquiry. The pin stays
     * hidden in monitor mode, read-only mode and closed inquiries, so in those states users cannot
     * jump to the inquiry filter page.
     */
    private void onPageChangeUI(int position) {
        if (isBindingNull()) {
            return;
        }
        if (position == mChatInquiryPresentationModel.getInquiryConversations().size()) {
            updateCurrentRoomInquiry();
        } else {
            updateHistoryInquiry(position);
        }

        if (!mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode() &&
                !mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly() &&
                !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed()) {
            mBinding.llInquiryPin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restyles the pin for the live room's active inquiry, with its case number and avatar, but
     * only when the user can write and an active inquiry exists. In every case it resets the input
     * panel, hides the history inquiry panel and re-evaluates the WhatsApp panels for the loaded
     * inquiry.
     */
    private void updateCurrentRoomInquiry() {
        if (isBindingNull()) {
            return;
        }
        if (!mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly()
                && mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom() != null
                && mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiry() != null) {
            LiveConnectInquiry liveConnectInquiry = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiry();
            mBinding.llInquiryPin.setBackground(CustomManager.getLayerDrawable(R.drawable.chat_inquiry_current_pin_bg));
            ImageViewCompat.setImageTintList(mBinding.ivInquiryArrow, ColorStateList.valueOf(CustomManager.getColorSecondary()));
            mBinding.tvInquiryPin.setText(String.format(mBinding.tvInquiryPin.getContext().getString(R.string.lc_inquiry_room_current_pin_message), mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiry().getDisplayCaseNumber()));
            mBinding.tvInquiryPin.setTextColor(CustomManager.getColorSecondary());

            if (liveConnectInquiry != null) {
                AvatarUtilsKt.showEnquiryAvatar(mBinding.ivInquiryPin, liveConnectInquiry, false);
            }
        }

        mBinding.viewInputPanel.onUpdateCurrentRoomInquiry();

        if (mBinding.layoutInquiryPanel.rlInquiryPanel.getVisibility() != View.GONE) {
            mBinding.layoutInquiryPanel.rlInquiryPanel.setVisibility(View.GONE);
        }
        mChatInquiryPresenter.setupWhatsAppPanel(mChatInquiryPresentationModel.getInquiry());
    }

    /**
     * Styles the pin and panel from the history inquiry's status string. CLOSED gives the archived
     * look with an enabled panel. GROUPED or MISSED gives the missed look with an alert tint and a
     * disabled panel. Any other status is ongoing, and the panel is enabled only when the current
     * user's eid is among the picked-up staff targets.
     */
    private void updateHistoryInquiry(int position) {
        if (isBindingNull()) {
            return;
        }
        InquiryData.GetInquiryDataResult inquiry = mChatInquiryPresentationModel.getInquiryConversation(
                mChatInquiryPresentationModel.getInquiryConversations().size() - position - 1).getInquiry();

        if (inquiry.getCurrentStatus().equals("CLOSED")) {
            updateInquiryInputUI(true);
            mBinding.llInquiryPin.setBackground(CustomManager.getLayerDrawable(R.drawable.chat_inquiry_archived_pin_bg));
            ImageViewCompat.setImageTintList(mBinding.ivInquiryArrow, ColorStateList.valueOf(CustomManager.getColorIcon()));
            mBinding.tvInquiryPin.setText(String.format(mBinding.tvInquiryPin.getContext().getString(R.string.lc_inquiry_room_archived_pin_message), inquiry.getDisplayCaseNumber()));
            mBinding.tvInquiryPin.setTextColor(CustomManager.getColorBody());
            mBinding.layoutInquiryPanel.tvInquiry.setText(String.format(mBinding.layoutInquiryPanel.tvInquiry.getResources().getString(R.string.lc_inquiry_room_archived_panel), inquiry.getDisplayCaseNumber()));
        } else if (inquiry.getCurrentStatus().equals("GROUPED") || inquiry.getCurrentStatus().equals("MISSED")) {
            updateInquiryInputUI(false);
            mBinding.llInquiryPin.setBackground(CustomManager.getLayerDrawable(R.drawable.chat_inquiry_ongoing_pin_bg));
            mBinding.llInquiryPin.getBackground().setTint(CustomManager.getColorAlert(0.1));
            ImageViewCompat.setImageTintList(mBinding.ivInquiryArrow, ColorStateList.valueOf(CustomManager.getColorIcon()));
            mBinding.tvInquiryPin.setText(String.format(mBinding.tvInquiryPin.getContext().getString(R.string.lc_inquiry_room_missed_pin_message), inquiry.getDisplayCaseNumber()));
            mBinding.tvInquiryPin.setTextColor(CustomManager.getColorLabelDarkRed());
            mBinding.layoutInquiryPanel.tvInquiry.setText(String.format(mBinding.layoutInquiryPanel.tvInquiry.getResources().getString(R.string.lc_inquiry_room_missed_panel), inquiry.getDisplayCaseNumber()));
        } else {
            // Example: staff targets ["a", "b"] with current user "b" gives true, the enabled
            // panel and the ongoing panel text. No picked-up record, or no match, keeps false and
            // shows the no-permission text.
            boolean belongToUserEid = false;

            if (inquiry.getAgent().getPickedUp() != null) {
                for (String staffTarget: inquiry.getAgent().getPickedUp().getStaffTargets()) {
                    if (staffTarget.equals(mChatRoomPresentationModel.getCurrentUserEid())) {
                        belongToUserEid = true;
                    }
                }
            }

            updateInquiryInputUI(belongToUserEid);
            mBinding.llInquiryPin.setBackground(CustomManager.getLayerDrawable(R.drawable.chat_inquiry_ongoing_pin_bg));
            ImageViewCompat.setImageTintList(mBinding.ivInquiryArrow, ColorStateList.valueOf(CustomManager.getColorLabelDarkGreen()));
            mBinding.tvInquiryPin.setText(String.format(mBinding.tvInquiryPin.getContext().getString(R.string.lc_inquiry_room_ongoing_pin_message), inquiry.getDisplayCaseNumber()));
            mBinding.tvInquiryPin.setTextColor(CustomManager.getColorLabelDarkGreen());
            if (belongToUserEid) {
                mBinding.layoutInquiryPanel.tvInquiry.setText(String.format(mBinding.layoutInquiryPanel.tvInquiry.getResources().getString(R.string.lc_inquiry_room_ongoing_panel), inquiry.getDisplayCaseNumber()));
            } else {
                mBinding.layoutInquiryPanel.tvInquiry.setText(String.format(mBinding.layoutInquiryPanel.tvInquiry.getResources().getString(R.string.lc_inquiry_room_ongoing_panel_no_permission), inquiry.getDisplayCaseNumber()));
            }
        }

        // The avatar comes from that inquiry's own room rather than from the live room.
        LiveConnectRoom room = mChatInquiryPresentationModel.getInquiryRoom(inquiry.getId());
        if (room.getActiveInquiry() != null) {
            AvatarUtilsKt.showEnquiryAvatar(mBinding.ivInquiryPin, room.getActiveInquiry(), false);
        }
        mBinding.viewInputPanel.onUpdateHistoryInquiry();

        // The WhatsApp expired and engagement panels are hidden on history pages;
        // updateCurrentRoomInquiry re-evaluates them when the user returns to the live room.
        if (mBinding.layoutInquiryPanel.rlInquiryPanel.getVisibility() != View.VISIBLE) {
            mBinding.layoutInquiryPanel.rlInquiryPanel.setVisibility(View.VISIBLE);
        }
        show360DialogConversationExpiredPanel(false);
        showWhatsAppEngagementPanel(false);
    }

    /**
     * The panel's enabled state is what setInquiryInputViewClickListener checks before entering
     * another room. A disabled panel also gets its text drawn in the 0.4 variant of the secondary
     * color.
     */
    private void updateInquiryInputUI(boolean isBelongToUser) {
        if (isBindingNull()) {
            return;
        }
        if (isBelongToUser) {
            mBinding.layoutInquiryPanel.rlInquiryPanel.setEnabled(true);
            mBinding.layoutInquiryPanel.tvInquiry.setTextColor(CustomManager.getColorSecondary());
        } else {
            mBinding.layoutInquiryPanel.rlInquiryPanel.setEnabled(false);
            mBinding.layoutInquiryPanel.tvInquiry.setTextColor(CustomManager.getColorSecondary(0.4));
        }
    }

    /**
     * Shows the day of the first visible message on the selected page. History pages read their
     * own list and use the inquiry's formatted day. The live room uses the main layout manager. If
     * the history page view is not laid out, or the day has not changed, the indicator stays as it
     * is.
     */
    private void setDateIndicator(int position) {
        if (isBindingNull()) {
            return;
        }
        String formatDay = null;
        int start = 0;

        if (position < mChatInquiryPresentationModel.getInquiryConversations().size()) {
            View view = mBinding.viewPager.findViewByPosition(position);

            if (view != null) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (((RecyclerView)view.findViewById(R.id.messages_list)).getLayoutManager());
                String inquiryId = mChatInquiryPresentationModel.getInquiryConversation(
                        mChatInquiryPresentationModel.getInquiryConversations().size() - position - 1).getInquiry().getId();
                start = linearLayoutManager.findFirstVisibleItemPosition();
                formatDay = mChatInquiryPresentationModel.getInquiryFormattedDay(inquiryId, start);
            }
        } else {
            start = mLinearLayoutManager.findFirstVisibleItemPosition();
            formatDay = mChatMessagePresentationModel.getFormattedDay(start);
        }

        if (formatDay != null) {
            if (!TextUtils.equals(mCurrentFormattedDay, formatDay)) {
                mCurrentFormattedDay = formatDay;
                mBinding.tvDateIndicator.setVisibility(View.VISIBLE);
                mBinding.tvDateIndicator.setText(mCurrentFormattedDay);
            }
        }
    }

    /**
     * When the inquiry has a footer view type other than -1, the whole inquiry list is refreshed.
     * Otherwise only the new range is inserted.
     */
    @Override
    public void onNewRelatedMessages(String inquiryId, int positionStart, int itemCount) {
        MiscUtilsKt.getLogger().i(TAG, "onNewRelatedMessages inquiryId %s positionStart: %s, itemCount: %s", inquiryId, positionStart, itemCount);

        if (mChatInquiryPresentationModel.getFooterViewType(inquiryId) != -1) {
            mRelatedChatAdapter.notifyDataSetChanged(inquiryId);
        } else {
            mRelatedChatAdapter.notifyInquiryRangeInserted(inquiryId, positionStart, itemCount);
        }
    }

    @Override
    public void onSyncMessages(String inquiryId) {
        MiscUtilsKt.getLogger().i(TAG, "onSyncMessages %s", inquiryId);
        mRelatedChatAdapter.notifyDataSetChanged(inquiryId);
    }

    /**
     * Handles a loaded batch for a history inquiry. It finds the batch's page, stops that page's
     * pull-to-refresh spinner and inserts the rows. For a page other than the current one, it
     * fixes the scroll anchoring. It then decides whether the history is fully loaded and sets an
     * overflow header if one applies.
     */
    @Override
    public void onRelatedMessagesInserted(LiveConnectRoom room, int positionStart, int itemCount, int pendingRecords) {
        MiscUtilsKt.getLogger().i(TAG, "onRelatedMessagesInserted positionStart: %s, itemCount: %s, total: %s", positionStart, itemCount, pendingRecords);
        if (isBindingNull()) {
            return;
        }

        int inquiryPage = mChatInquiryPresentationModel.findInquiryPage(room.getActiveInquiryId());
        View view = mBinding.viewPager.findViewByPosition(inquiryPage);

        if (view != null) {
            ((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh)).setRefreshing(false);
        }

        dismissMessagePopupMenu();

        if (itemCount > 0) {
            mRelatedChatAdapter.notifyInquiryRangeInserted(room.getActiveInquiryId(), positionStart, itemCount);

            // The current page is skipped so an insert does not move the list under the user.
            if (inquiryPage != mCurrentPosition) {
                if (view != null) {
                    onRelatedMessagesUpdateUI(view, inquiryPage, itemCount);
                }
            }
        }

        checkRoomAllLoaded(pendingRecords, room, view, inquiryPage);

        if (mChatInquiryPresentationModel.isMessageOverflowPlan(room.getActiveInquiryId())) {
            MiscUtilsKt.getLogger().i(TAG, "onRelatedMessagesInserted showMessageOverflowHeader HEADER_PLAN_UPGRADE");
            // Header type 10 goes with the plan overflow check and 11 with the retained overflow
            // check, the same pairing used in showMessageOverflowHeader(String).
            showMessageOverflowHeader(room.getActiveInquiryId(), 10);
        } else if (mChatInquiryPresentationModel.isMessageOverflowRetained(room.getActiveInquiryId())) {
            MiscUtilsKt.getLogger().i(TAG, "onRelatedMessagesInserted showMessageOverflowHeader HEADER_RETAINED_BEFORE");
            showMessageOverflowHeader(room.getActiveInquiryId(), 11);
        }
    }

    /**
     * Acts only on a page whose list has not laid out any row yet and whose item count equals this
     * batch, meaning its first load. After layout, a page before the current one is stacked from
     * the end and scrolled to its last item unless the whole list fits. A page after the current
     * one is anchored at the top.
     */
    private void onRelatedMessagesUpdateUI(View view, int pageIndex, int pageCount) {
        RecyclerView recyclerView = view.findViewById(R.id.messages_list);
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (linearLayoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION &&
                linearLayoutManager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION &&
                linearLayoutManager.getItemCount() == pageCount) {

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (pageIndex < mCurrentPosition) {
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0 &&
                                linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                            linearLayoutManager.setStackFromEnd(false);
                        } else {
                            linearLayoutManager.setStackFromEnd(true);
                            linearLayoutManager.scrollToPosition(linearLayoutManager.getItemCount() - 1);
                        }
                    } else if(pageIndex > mCurrentPosition) {
                        linearLayoutManager.setStackFromEnd(false);
                    }
                }
            });
        }
    }

    /**
     * Marks the inquiry as fully loaded when any of four tests holds: either overflow condition,
     * no pending records, or the first message arriving less than 10000 ms (10 s) after the
     * inquiry was created. Example: creation at 12:00:00 and first message at 12:00:04 gives 4000
     * < 10000. The first message is only read when the earlier tests all fail.
     */
    private void checkRoomAllLoaded(int pendingRecords, LiveConnectRoom room, View view, int inquiryPage) {
        //The first message create time close to the inquiry create time
        if (mChatInquiryPresentationModel.isMessageOverflowPlan(room.getActiveInquiryId()) ||
                mChatInquiryPresentationModel.isMessageOverflowRetained(room.getActiveInquiryId()) ||
                pendingRecords == 0 ||
                mChatInquiryPresentationModel.getRelatedChatMessage(room.getActiveInquiryId(), 0).getDate().getTime() - room.getActiveInquiryCreatedTime().getTime() < 10000L) {
            mChatInquiryPresentationModel.setLoadedAllMessages(room.getActiveInquiryId());

            // Once everything is loaded, pull-to-refresh is disabled on that page. If it is the
            // current page and its top or bottom is 0, swiping is re-enabled through
            // onUserInputEnabledChange.
            if (view != null) {
                if (inquiryPage == mCurrentPosition && (view.getTop() == 0 || view.getBottom() == 0)) {
                    onUserInputEnabledChange(inquiryPage);
                }
                ((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh)).setEnabled(false);
            }
        }
    }

    /**
     * Called when the live room's own history is complete. It keeps one page loaded on each side,
     * refreshes every page and jumps without animation to page size - currentItem. For example,
     * with 3 conversations and mCurrentPosition -1, currentItem is 0, so it shows page 3, the live
     * room, and then prepares page 2 as its previous neighbour.
     */
    @Override
    public void setCurrentRoomAllLoaded() {
        MiscUtilsKt.getLogger().i(TAG, "setCurrentRoomAllLoaded currentItem: %s, redirectPage: %s", mCurrentPosition, mChatInquiryPresentationModel.getInquiryConversations().size() - mCurrentPosition);
        if (isBindingNull()) {
            return;
        }

        mBinding.viewPager.setOffscreenPageLimit(1);
        int currentItem = mCurrentPosition >= 0 ? mCurrentPosition :0;
        mRelatedChatAdapter.notifyDataSetChanged();
        mBinding.viewPager.setCurrentItem(mChatInquiryPresentationModel.getInquiryConversations().size() - currentItem, false);

        if (mChatInquiryPresentationModel.getInquiryConversations().size() - currentItem - 1 >= 0) {
            onPreviousPageChange(mChatInquiryPresentationModel.getInquiryConversations().size() - currentItem - 1);
        }
        // Publishes the related inquiries to the shared inquiry panel view model so observers
        // outside this fragment get the list.
        mInquiryPanelViewModel.getRelatedInquiryRoom().postValue(mChatInquiryPresentationModel.getRelatedInquiries());
    }

    @Override
    public void onMessageUpdated(String inquiryId, int position) {
        MiscUtilsKt.getLogger().i(TAG, "onMessageUpdated inquiryId: %s, position: %s", inquiryId, position);
        mRelatedChatAdapter.notifyItemChanged(inquiryId, position);
    }

    @Override
    public void onMessageMoved(String inquiryId, int oldPosition, int newPosition) {
        MiscUtilsKt.getLogger().i(TAG, "onMessageMoved inquiryId: %s, messageOldPosition: %s, messageNewPosition: %s", inquiryId, oldPosition, newPosition);
        mRelatedChatAdapter.notifyItemMoved(inquiryId, oldPosition, newPosition);
    }

    /**
     * Negative positions are ignored, and in HALF mode no scroll happens. In NORMAL mode the list
     * on the inquiry's page is scrolled, but only when that page's view exists.
     */
    @Override
    public void scrollToPositionWithOffset(String inquiryId, int position, int offset) {
        if (isBindingNull()) {
            return;
        }
        if (position < 0) {
            return;
        }

        if (mBinding.viewPager.getMode() == M800ViewPagerMode.NORMAL) {
            dismissMessagePopupMenu();
            int inquiryPage = mChatInquiryPresentationModel.findInquiryPage(inquiryId);
            View view = mBinding.viewPager.findViewByPosition(inquiryPage);
            if (view != null) {
                ((LinearLayoutManager) ((RecyclerView) view.findViewById(R.id.messages_list)).getLayoutManager()).scrollToPositionWithOffset(position, offset);
            }
        }
    }

    @Override
    public void onMessageDeleted(String inquiryId, int position) {
        MiscUtilsKt.getLogger().i(TAG, "onMessageDeleted inquiryId %s, position: %s", inquiryId, position);
        dismissMessagePopupMenu();
        mRelatedChatAdapter.notifyItemRemoved(inquiryId, position);
    }

    /**
     * Finds the message row on the inquiry's page and sends its action image to the normal media
     * click handler. If the page or the row is not laid out, nothing plays.
     */
    @Override
    public void playVideo(String inquiryId, int position, MediaChatMessage mediaChatMessage) {
        if (isBindingNull()) {
            return;
        }
        int inquiryPage = mChatInquiryPresentationModel.findInquiryPage(inquiryId);
        View view = mBinding.viewPager.findViewByPosition(inquiryPage);
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.messages_list);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                onMediaMessageClick(viewHolder.itemView.findViewById(R.id.imageview_action), mediaChatMessage);
            }
        }
    }

    @Override
    public void refreshMessageList(String inquiryId) {
        MiscUtilsKt.getLogger().i(TAG, "refreshMessageList inquiryId: %s", inquiryId);
        mRelatedChatAdapter.notifyDataSetChanged(inquiryId);
    }

    /**
     * Shows nothing unless the chat page is in front, the back stack has an entry and no terminate
     * dialog is showing. The eid sets the outcome: "system" gives the system-close message. The
     * current user leaves at once without a dialog. Another user who is the picked-up staff, while
     * this user is not the room owner, gives the transfer message with that staff's name. Anyone
     * else gives the visitor-left message.
     */
    @Override
    public void showInquiryTerminateDialog(String eid) {
        dismissMessagePopupMenu();
        if (LiveConnectUIManager.INSTANCE.getNavigator().getCurrentPage() != Page.CHAT) {
            return;
        }
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0 && !mInquiryTerminateDialog.isShowing()) {

            String msg = getContext().getString(R.string.lc_terminateInquiry_visitorLeft_msg);

            if (VALUE_SYSTEM.equals(eid)) {
                msg = getContext().getString(R.string.lc_terminateInquiry_systemClose_msg);
            } else {
                if (mChatRoomPresentationModel.getCurrentUserEid().equals(eid)) {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                    return;
                } else {
                    if (!RoomUtilsKt.isInquiryRoomOwner(mChatInquiryPresentationModel.getInquiry())
                            && eid.equals(mChatInquiryPresentationModel.getInquiry().getPickedUpStaff().getEId())) {
                        RoomContactUtils.Companion companion = RoomContactUtils.Companion;
                        M800Contact transferredStaffContact = ContactUtils.INSTANCE.getContact(MiscUtilsKt.getCurrentServiceName(getContext()), eid, 1000L);
                        msg = String.format(getContext()
                                        .getString(R.string.dialog_description_leave_or_stay_enquiry),
                                companion.getContactFormattedName(transferredStaffContact));
                    }
                }
            }

            // A new dialog is built on every call, because its message depends on the eid; the
            // instance from initTerminateInquiryDialog is only its placeholder.
            mInquiryTerminateDialog = new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogTheme)
                    .setTitle(R.string.lc_terminateInquiry_visitorLeft)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.lc_terminateInquiry_leaveRoom, (dialog, which) -> {
                        FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStack();
                        }
                        else {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.lc_terminateInquiry_stayRoom, (dialog, which) -> dialog.dismiss())
                    .create();

            mInquiryTerminateDialog.show();
        }
    }

    @Override
    public void displayTerminatedInquiryUI() {
        if (isBindingNull()) {
            return;
        }
        dismissMessagePopupMenu();
        if (getActivity() != null) {
            mBinding.layoutInfoPanel.tvMsg.setText(R.string.lc_archived_room_info_bar_title);
            mBinding.layoutInfoPanel.rlChatroomInfoBar.setVisibility(View.VISIBLE);
            mBinding.viewInputPanel.setupDisableInputPanel();
            updateToolBarMenu();
            mBinding.viewUnreadPanel.setVisibility(View.GONE);
            if (mChatInquiryPresentationModel.isEmailRoom()) {
                mChatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateOmniRoomView() {
        MiscUtilsKt.getLogger().i(TAG, "updateOmniRoomView");
        if (getActivity() != null) {
            updateToolBarMenu();
        }
    }

    /**
     * After the inquiry arrives, email rooms refresh their list, monitor mode builds the monitor
     * panel, and the input panel sets up its type selector from the loaded data.
     */
    @Override
    public void onInquiryLoaded() {
        MiscUtilsKt.getLogger().i(TAG, "onInquiryLoaded");
        if (isBindingNull()) {
            return;
        }

        if (mChatInquiryPresentationModel.isEmailRoom()) {
            mChatAdapter.notifyDataSetChanged();
        }

        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            setupMonitorMode();
        }

        mBinding.viewInputPanel.setupTypeSelector();
    }

    /**
     * A null list is logged as size 0. Labels are placed on the panel only when the list is
     * non-empty and the feature is on, reordered by LabelHelperKt and limited to the width
     * available. The input panel is asked to update the label row's visibility in every case.
     */
    @Override
    public void onSuggestLabelListLoaded() {
        List<M800Label> labels = mChatInquiryPresentationModel.getSuggestionLabelList();
        int size = labels == null ? 0 : labels.size();
        MiscUtilsKt.getLogger().i("onSuggestLabelListLoaded list size: " + size);
        if (isBindingNull()) {
            return;
        }
        if (labels != null && !labels.isEmpty() && mChatInquiryPresentationModel.isAiSuggestedLabelEnable()) {
            List<M800Label> reorderedList = LabelHelperKt.reorderChatRoomLabelList(labels);
            mBinding.layoutAiSuggestLabel.lbAiSuggestLabel.setLabelsLimitedByWidth(reorderedList, true);
        }
        mBinding.viewInputPanel.setAiSuggestLabelVisible();
    }

    @Override
    public void goToInquiryChatRoom(LiveConnectChatRoomPageArgs chatRoomPageArgs) {
        // Replaces this page with a new inquiry chat page for the given args, used when monitor
        // mode hands over to the normal room.
        LiveConnectUIManager.INSTANCE.getNavigator().closeAndPresentPage(Page.INQUIRY_CHAT, chatRoomPageArgs, 0, 0, 0, 0, true, true);
    }

    @Override
    public void showTakeOverOrJoinFailDialog(boolean isFailByOnGoingCall) {
        DialogUtilsKt.showJoinOrTakeOverFailDialog(getContext(), isFailByOnGoingCall,
                mChatInquiryPresentationModel.getInquiry().getDisplayCaseNumber());
    }

    /**
     * Opens the inquiry filter page. It uses the loaded inquiry, or the room's active inquiry if
     * none is loaded. On the live page the highlighted id is that inquiry's own id. On a history
     * page it is the conversation at size - currentItem - 1, so the filter opens focused on what
     * is being viewed.
     */
    private void setInquiryPinViewClickListener() {
        mBinding.llInquiryPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBindingNull()) {
                    return;
                }
                LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();
                if (inquiry == null) {
                    inquiry = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiry();
                }

                String inquiryId = (mCurrentPosition == mChatInquiryPresentationModel.getInquiryConversations().size()) ?
                        inquiry.getId() : mChatInquiryPresentationModel.getInquiryConversations().get(mChatInquiryPresentationModel.getInquiryConversations().size() - mBinding.viewPager.getCurrentItem() - 1).getInquiry().getId();

                sendJumpToInquiryHistoryEvenLog();

                LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.INQUIRY_FILTER, new LiveConnectChatRoomInquiryFilterPageArgs(
                        inquiry, inquiryId, mChatInquiryPresentationModel.getRelatedInquiries()
                ), 0, 0, 0, 0, true);
            }
        });
    }

    /**
     * Taps do nothing unless updateInquiryInputUI enabled the panel and a history page is showing.
     * It then enters that inquiry's room through the shared inquiry panel view model.
     */
    private void setInquiryInputViewClickListener() {
        mBinding.layoutInquiryPanel.rlInquiryPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBindingNull()) {
                    return;
                }
                if (view.isEnabled()) {
                    if (mCurrentPosition < mChatInquiryPresentationModel.getInquiryConversations().size()) {
                        LiveConnectRoomData.ConversationData conversationData =
                                mChatInquiryPresentationModel.getInquiryConversation(mChatInquiryPresentationModel.getInquiryConversations().size() - mBinding.viewPager.getCurrentItem() - 1);
                        LiveConnectRoom room = mChatInquiryPresentationModel.getInquiryRoom(conversationData.getInquiry().getId());
                        mInquiryPanelViewModel.enterOtherInquiryRoom(room);
                    }
                }
            }
        });
    }

    /**
     * Picks the header type from the inquiry's overflow state: plan overflow gives 10, retained
     * overflow gives 11. With neither, nothing is shown.
     */
    @Override
    public void showMessageOverflowHeader(String inquiryId) {
        if (mChatInquiryPresentationModel.isMessageOverflowPlan(inquiryId)) {
            showMessageOverflowHeader(inquiryId, 10);
        } else if (mChatInquiryPresentationModel.isMessageOverflowRetained(inquiryId)) {
            showMessageOverflowHeader(inquiryId, 11);
        }
    }

    /**
     * Stores the header type per inquiry before refreshing, so the adapter reads the new type when
     * it rebinds that inquiry's list.
     */
    private void showMessageOverflowHeader(String inquiryId, int headerViewType) {
        dismissMessagePopupMenu();
        mChatInquiryPresentationModel.setHeaderViewType(inquiryId, headerViewType);
        mRelatedChatAdapter.notifyDataSetChanged(inquiryId);
    }

    /**
     * Monitor mode never shows the waiting banner. WAITVISITORREPLY shows the waiting text on a
     * light grey bar. Any other status shows the not-available text, and tapping the bar pokes the
     * inquiry. Both cases add an action line with a tappable close link and hand the input panel
     * its waiting state.
     */
    @Override
    public void showWaitingAccept(BaseInquiry inquiry) {
        if (isBindingNull()) {
            return;
        }
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            return;
        }

        LiveConnectInquiryStatus inquiryStatus = inquiry.getStatus();
        MiscUtilsKt.getLogger().i(TAG, "showWaitingAccept, inquiryStatus=" + inquiryStatus);

        Context context = getContext();
        if (context == null) {
            return;
        }
        boolean isWaitingVisitor = inquiryStatus == LiveConnectInquiryStatus.WAITVISITORREPLY;

        if (isWaitingVisitor) {
            mBinding.layoutInfoPanel.tvMsg.setText(R.string.lc_waiting_visitor_accept);
        } else {
            mBinding.layoutInfoPanel.tvMsg.setText(getString(R.string.lc_inquiry_status_notAvailable));
            mBinding.layoutInfoPanel.tvMsg.setOnClickListener(view -> {
                InquiryUtilsKt.pokeInquiry(inquiry.getId(), false, new PokeInquiryCallback() {
                    @Override
                    public void onGeneralError() {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }

                        // Error dialogs are posted to the main looper so they are built on the UI
                        // thread, whichever thread runs the poke callback. The context is captured
                        // and null-checked first, so a detached fragment shows nothing.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            new LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                    .setTitle(R.string.lc_miss_inquiry_faild_to_resume)
                                    .setMessage(R.string.lc_error_text_unexpectedError)
                                    .setPositiveButton(R.string.lc_common_text_OK, null)
                                    .setCancelable(false)
                                    .show();
                        });
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onAnotherInquiryError() {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }

                        new Handler(Looper.getMainLooper()).post(() -> {
                            new LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                    .setTitle(R.string.mc_inquiry_pickupError_anotherInquiry_title)
                                    .setMessage(R.string.mc_inquiry_pickupError_anotherInquiry_msg)
                                    .setPositiveButton(R.string.lc_common_text_OK, null)
                                    .setCancelable(false)
                                    .show();
                        });
                    }
                });
            });
        }

        ClickableSpan closeClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Tapping the link terminates the live room's inquiry through InquiryUtilsKt.
                InquiryUtilsKt.terminateInquiry(getContext(), mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(CustomManager.getColorSecondary());
                ds.setUnderlineText(false);
            }
        };

        SpannableString span = new SpannableString(getString(R.string.lc_chatroom_close_inquiry_close));
        span.setSpan(closeClickableSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // "%s" is turned into "^1" because TextUtils.expandTemplate keeps the spans of its
        // arguments, so the link stays clickable inside the translated sentence. String.format
        // would turn the span into plain text.
        String template = getString(R.string.lc_chatroom_close_inquiry_youCan).replace("%s", "^1");
        mBinding.layoutActionPanel.tvAction.setText(TextUtils.expandTemplate(template, span));
        // LinkMovementMethod is what passes taps to the ClickableSpan. The transparent highlight
        // removes the press flash.
        mBinding.layoutActionPanel.tvAction.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.layoutActionPanel.tvAction.setHighlightColor(Color.TRANSPARENT);

        mBinding.layoutInfoPanel.rlChatroomInfoBar.setBackgroundColor(isWaitingVisitor ? CustomManager.getColorLightGrey() :
                CustomManager.getColorBody());
        mBinding.layoutInfoPanel.rlChatroomInfoBar.setVisibility(View.VISIBLE);
        mBinding.layoutActionPanel.rlChatroomActionBar.setVisibility(View.VISIBLE);
        mBinding.viewInputPanel.onShowWaitingAccept();
        mBinding.viewUnreadPanel.setVisibility(View.GONE);
    }

    @Override
    public void hideWaitingAccept() {
        MiscUtilsKt.getLogger().i(TAG, "hideWaitingAccept");
        if (isBindingNull()) {
            return;
        }

        mBinding.layoutInfoPanel.rlChatroomInfoBar.setVisibility(View.GONE);
        mBinding.layoutActionPanel.rlChatroomActionBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            updateToolBarMenu();
        }
        onInitInputPanel();
        mBinding.viewInputPanel.onHideWaitingAccept();
        updateUnreadPanelVisibility();
    }

    @Override
    public void showJumpToMessageAnimation(String inquiryId, int position) {
        if (isBindingNull()) {
            return;
        }
        dismissMessagePopupMenu();
        int inquiryPage = mChatInquiryPresentationModel.findInquiryPage(inquiryId);
        View view = mBinding.viewPager.findViewByPosition(inquiryPage);
        if (view != null) {
            final RecyclerView recyclerView = view.findViewById(R.id.messages_list);
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.post(() -> {
                if (getContext() != null) {
                    View viewByPosition = linearLayoutManager.findViewByPosition(position);
                    if (viewByPosition != null) {
                        ViewGroup viewContainer = viewByPosition.findViewById(R.id.viewgroup_message_container);
                        View viewOverlay = viewByPosition.findViewById(R.id.view_message_container_overlay);

                        if (viewContainer != null && viewOverlay != null) {
                            viewOverlay.setVisibility(View.VISIBLE);
                            startFadeOutAnimation(viewOverlay, R.anim.lc_anim_fade_out);
                            CustomizeAnimationUtils.INSTANCE.horizontalShake(viewOverlay, 10.0f, 500L);
                            CustomizeAnimationUtils.INSTANCE.horizontalShake(viewContainer, 10.0f, 500L);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void displayInquiryTransferringUI() {
        // The flag is set before any UI work, so a later initNonOffnetInputPanel sees the transfer
        // and keeps input disabled.
        mChatInquiryPresentationModel.setTransferring(true);
        dismissMessagePopupMenu();

        if (getActivity() != null) {
            Snackbar transferSnackBar = LiveConnectSnackBar.INSTANCE.makeText(getContext(),
                    R.string.lc_inquiry_transferring_toast,
                    CustomManager.getLoadingAnimation(),
                    CustomManager.getColorIcon(), -1);

            if (transferSnackBar != null) {
                transferSnackBar.show();
            }
            showInquiryTransferringUI();
        }
    }

    /**
     * Shows the transferring bar, disables input, updates the transfer dim layout and rebuilds the
     * toolbar, where a TRANSFERRING status disables call buttons. Email rooms refresh their
     * message list.
     */
    private void showInquiryTransferringUI() {
        if (isBindingNull()) {
            return;
        }
        mBinding.layoutInfoPanel.tvMsg.setText(R.string.lc_inquiry_transferring_status_msg);
        mBinding.layoutInfoPanel.rlChatroomInfoBar.setVisibility(View.VISIBLE);
        mBinding.viewInputPanel.setupDisableInputPanel();
        updateTransferringDimLayout();
        updateToolBarMenu();
        if (mChatInquiryPresentationModel.isEmailRoom()) {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideInquiryTransferringUI() {
        if (isBindingNull()) {
            return;
        }
        // The flag is cleared even when detached, so a later attach rebuilds the normal panel; the
        // UI rebuild itself needs an activity.
        mChatInquiryPresentationModel.setTransferring(false);
        mBinding.layoutInfoPanel.rlChatroomInfoBar.setVisibility(View.GONE);

        if (getActivity() != null) {
            onInitInputPanel();
            mBinding.viewInputPanel.onHideInquiryTransferringUI();
            updateToolBarMenu();
            if (mChatInquiryPresentationModel.isEmailRoom()) {
                mChatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onInitInputPanel() {
        MiscUtilsKt.getLogger().i(TAG, "onInitInputPanel");
        if (!mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            super.onInitInputPanel();
        } else {
            setupMonitorMode();
        }
    }

    @Override
    public void displayInquiryReplyUI(M800Contact transferredFromStaffContact) {
        // Inquiry room don't need this function
    }

    @Override
    public void displayInquiryTransferSuccessUI(String staffName) {
        if (isBindingNull()) {
            return;
        }

        startAutoClosePage();
    }

    @Override
    public void showRemovedDialog() {
        // The callback returns to the root page whatever Boolean the dialog passes, so removal
        // always ends with leaving the room.
        DialogUtilsKt.showRemovedDialog(getContext(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isApply) {
                // Close room when user remove you from enquiry group
                LiveConnectUIManager.INSTANCE.getNavigator().backToRootPage();
                return null;
            }
        });
    }

    @Override
    public void showInquiryMissedDialog() {
        // ignore
    }

    @Override
    public void show360DialogConversationExpiredPanel(boolean isShow) {
        if (isBindingNull()) {
            return;
        }
        mBinding.layoutConversationExpiredPanel.getRoot().setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            mBinding.layoutConversationExpiredPanel.getRoot().findViewById(R.id.btn_send_template).setOnClickListener(view -> {
                String channelId = mChatInquiryPresentationModel.getInquiry().getInquiry().getChannel().getId();
                String whatsappSenderId = PhoneUtils.INSTANCE.checkPhoneNumberPrefix(mChatInquiryPresentationModel.getInquiry().getInquiry().getVendorData().getWhatsapp().getSenderID());
                String roomID = mChatInquiryPresentationModel.getInquiry().getInquiry().getRoom().getId();
                SelectTemplatePageArgs selectTemplatePageArgs = new SelectTemplatePageArgs(channelId, whatsappSenderId, roomID);
                LiveConnectUIManager.INSTANCE.getNavigator().presentPage(Page.SELECT_TEMPLATE, selectTemplatePageArgs, 0, 0, 0, 0, false, true);
            });
        } else {
            mBinding.layoutConversationExpiredPanel.getRoot().findViewById(R.id.btn_send_template).setOnClickListener(null);
        }
    }

    @Override
    public void showWhatsAppEngagementPanel(boolean isShow) {
        if (isBindingNull()) {
            return;
        }
        mBinding.layoutWhatsappEngagementPanel.getRoot().setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            mBinding.layoutWhatsappEngagementPanel.getRoot().findViewById(R.id.btn_send_template).setOnClickListener(view -> {
                try {
                    Context context = getContext();
                    if (context == null) {
                        throw new NullPointerException("context is null");
                    }
                    String visitorEid = mChatInquiryPresentationModel.getInquiry().getVisitor().getEId();
                    String visitorPhoneNumber = mChatInquiryPresentationModel.getInquiry().getVisitor().getProfile().getVendorPhone();
                    if (visitorPhoneNumber == null || TextUtils.isEmpty(visitorPhoneNumber)) {
                        visitorPhoneNumber = mChatInquiryPresentationModel.getInquiry().getVisitor().getProfile().getFromPstn();
                    }
                    if (visitorPhoneNumber == null || TextUtils.isEmpty(visitorPhoneNumber)) {
                        throw new NullPointerException("visitorPhoneNumber is null");
                    }
                    String channelID = mChatInquiryPresentationModel.getInquiry().getInquiry().getChannel().getId();
                    if (channelID == null || TextUtils.isEmpty(channelID)) {
                        throw new NullPointerException("channelId is null");
                    }
                    MiscUtilsKt.getLogger().e(TAG, "WhatsApp engagement panel go WhatsApp engagement flow: isStaff = %s, visitorPhoneNumber = %s, visitorEid = %s, channelId = %s", String.valueOf(false), visitorPhoneNumber, visitorEid, channelID);
                    WhatsAppTemplateManager.INSTANCE.goEngagementFlow(context, false, visitorPhoneNumber, visitorEid, channelID);
                    LiveConnectAnalytics.INSTANCE.sendWhatsAppEngagementEventLog(context, "action", M800AnalyticsParam.Action.REENGAGE_WHATSAPP);
                } catch (Exception e) {
                    MiscUtilsKt.getLogger().e(TAG, "WhatsApp engagement panel click error: %s", e.getMessage());
                }
            });
        } else {
            mBinding.layoutWhatsappEngagementPanel.getRoot().findViewById(R.id.btn_send_template).setOnClickListener(null);
        }
    }

    @Override
    public void showInquiryInsufficientBalanceDialog() {
        DialogUtilsKt.showInsufficientBalanceNormalDialog();
    }

    @Override
    public void hideInputBar() {
        mBinding.viewInputPanel.hideChatPanel();
    }

    @Override
    public void showInputBar() {
        mBinding.viewInputPanel.showInputControlView();
    }

    @Override
    public void onStateButtonClick(LiveConnectRoom room, int filePosition) {
        MiscUtilsKt.getLogger().i(TAG, "onStateButtonClick position: %s", filePosition);
        if (room == mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom()) {
            mClickedInquiryId = null;
        } else {
            mClickedInquiryId = room.getActiveInquiryId();
        }

        if (mClickedInquiryId == null) {
            super.onStateButtonClick(room, filePosition);
            return;
        }

        if (!mChatMessagePresentationModel.isMessageSelectMode()) {
            mClickedFilePosition = filePosition;
            invokeFileStateAction();
        }
    }

    @Override
    public void onStateButtonClick(LiveConnectRoom room, int filePosition, M800Message.FileInfo fileInfo) {
        MiscUtilsKt.getLogger().i(TAG, "onStateButtonClick position: %s", filePosition);
        if (room == mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom()) {
            mClickedInquiryId = null;
        } else {
            mClickedInquiryId = room.getActiveInquiryId();
        }

        super.onStateButtonClick(room, filePosition, fileInfo);
    }

    @Override
    public void onFileMessageClick(View view, LiveConnectRoom room, FileChatMessage fileChatMessage) {
        MiscUtilsKt.getLogger().i(TAG, "onFileMessageClick: %s", view.toString());

        if (!mChatMessagePresentationModel.isMessageSelectMode()) {
            if (room == mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom()) {
                mChatMessagePresenter.previewFile(null, fileChatMessage);
            } else {
                mChatMessagePresenter.previewFile(room.getActiveInquiryId(), fileChatMessage);
            }
        }
    }

    @Override
    public void showConferenceCallLog(SystemChatMessage message) {
        if(isBindingNull()){
            return;
        }
        clearCallLogPreviewGalleryViewModel();
        LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.CALL_LOG, new LiveConnectCallLogPageArgs(
                null,
                message,
                "",
                "",
                "",
                mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                getCurrentPageInquiryId(),
                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()), 0, 0, 0, 0, true);
    }

    @Override
    public void invokeFileStateAction() {
        if (!mChatMessagePresentationModel.isMessageSelectMode()) {
            if (mClickedInquiryId == null) {
                mChatMessagePresenter.invokeFileStateAction(mClickedFilePosition, mClickedFileInfo);
            } else {
                mChatInquiryPresenter.invokeFileStateAction(mClickedInquiryId, mClickedFilePosition, mClickedFileInfo);
            }
        }
    }

    @Override
    public void onCallContainerClick(View view, CallChatMessage callChatMessage) {
        MiscUtilsKt.getLogger().i(TAG, "onCallContainerClick message: %s", callChatMessage);
        if (isCurrentPageBindingNull()) {
            return;
        }

        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            return;
        }
        LiveConnectInquiry inquiry = getFocusedInquiry();
        if (inquiry != null && inquiry.getStatus() == LiveConnectInquiryStatus.CLOSED) {
            return;
        }

        if (inquiry != null && mChatInquiryPresentationModel.getInquiryRoom(inquiry.getId()) != null) {
            return;
        }

        if (mChatInquiryPresentationModel.isAddStaffMode(mChatRoomPresentationModel.getRoomType())) {
            if (!mChatInquiryPresentationModel.isPickupStaff(inquiry)) {
                return;
            }
        }
        super.onCallContainerClick(view, callChatMessage);
    }

    @Override
    public void onLogContainerClick(View view, CallChatMessage callChatMessage) {
        MiscUtilsKt.getLogger().i(TAG, "onLogContainerClick message: %s", callChatMessage);
        if(isBindingNull()){
            return;
        }
        CallUtilsKt.showCallLog(callChatMessage, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName(),
                mChatRoomPresentationModel.getArgs().getProfileInfo().getEId(),
                getCurrentPageInquiryId(),
                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode());
    }

    @Override
    public void onFileMessageUpdated(String inquiryId, int position) {
        MiscUtilsKt.getLogger().i(TAG, "onFileMessageUpdated inquiryId: %s, position: %s", inquiryId, position);
        if (TextUtils.isEmpty(inquiryId)) {
            onMessageUpdated(position);
        } else {
            onMessageUpdated(inquiryId, position);
        }
    }

    @Override
    public void updateToolButtonByCallHandlingState(boolean isCallHandling) {
        MiscUtilsKt.getLogger().i(TAG, "updateToolButtonByCallHandlingState isCallHandling: %s", isCallHandling);

        if (getToolbar().getMenu() == null) {
            return;
        }

        if (isCallHandling && !mChatInquiryPresentationModel.isAddStaffMode(mChatRoomPresentationModel.getRoomType())) {
            getToolbar().getMenu().findItem(R.id.call).setEnabled(false);
            getToolbar().getMenu().findItem(R.id.video_call).setEnabled(false);
        } else {
            if (mChatInquiryPresentationModel.getInquiry() != null) {
                updateInquiryMenuByStatus();
            } else {
                getToolbar().getMenu().findItem(R.id.call).setEnabled(true);
                getToolbar().getMenu().findItem(R.id.video_call).setEnabled(true);
            }
        }
    }

    /**
     * In add-staff mode only voice call is re-enabled. Otherwise the status decides. CLOSED
     * disables and hides both call buttons. TRANSFERRING disables them and the more menu.
     * WAITVISITORREPLY changes nothing. Any other status enables both. With no inquiry, nothing
     * changes.
     */
    private void updateInquiryMenuByStatus() {
        MenuItem callMenuItem = getToolbar().getMenu().findItem(R.id.call);
        MenuItem videoCallMenuItem = getToolbar().getMenu().findItem(R.id.video_call);
        MenuItem moreMenuItem = getToolbar().getMenu().findItem(R.id.more);

        if (mChatInquiryPresentationModel.isAddStaffMode(mChatRoomPresentationModel.getRoomType())) {
            callMenuItem.setEnabled(true);
        } else {
            LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();

            if (inquiry != null) {
                LiveConnectInquiryStatus status = inquiry.getStatus();
                switch (status) {
                    case CLOSED:
                        callMenuItem.setEnabled(false);
                        videoCallMenuItem.setEnabled(false);
                        callMenuItem.setVisible(false);
                        videoCallMenuItem.setVisible(false);
                        break;

                    case TRANSFERRING:
                        moreMenuItem.setEnabled(false);
                        callMenuItem.setEnabled(false);
                        videoCallMenuItem.setEnabled(false);
                        break;

                    case WAITVISITORREPLY:
                        break;

                    default:
                        callMenuItem.setEnabled(true);
                        videoCallMenuItem.setEnabled(true);
                        break;
                }
            }
        }
    }

    /**
     * On a history page, returns that page's inquiry id through the reverse index. On the live
     * room page, or when the conversation has no inquiry data, falls back to the loaded inquiry's
     * id. Example: 3 conversations with current item 1 reads conversation 1, and current item 3
     * falls back.
     */
    private String getCurrentPageInquiryId() {
        if (mChatInquiryPresentationModel.getInquiryConversations().size() > mBinding.viewPager.getCurrentItem()) {
            InquiryData.GetInquiryDataResult inquiryDataResult = mChatInquiryPresentationModel.getInquiryConversation(
                    mChatInquiryPresentationModel.getInquiryConversations().size() - mBinding.viewPager.getCurrentItem() - 1).getInquiry();

            if (inquiryDataResult != null) {
                return inquiryDataResult.getId();
            }
        }
        return mChatInquiryPresentationModel.getInquiryId();
    }

    @Override
    public void init() {
        super.init();
        initInquiryTransferViewModel();
        initVisitorProfileViewModel();
        initWhatsAppPanel();
        initChatroomSuggestionLabelViewModel();
    }

    /**
     * Sets up the WhatsApp panels from the inquiry in the page args. If the inquiry presenter is
     * not there yet, it is skipped.
     */
    private void initWhatsAppPanel() {
        LiveConnectInquiry inquiry = mChatRoomPresentationModel.getArgs().getInquiryInfo().getInquiry();
        if (mChatInquiryPresenter != null) {
            mChatInquiryPresenter.setupWhatsAppPanel(inquiry);
        }
    }

    @Override
    public void attachView() {
        mChatRoomPresenter.attachView(this);
        mChatMessagePresenter.attachView(this);
        mChatInquiryPresenter.attachView(this);
        mChatRoomPresenter.init();
    }

    private void initInquiryTransferViewModel() {
        // Scoped to the activity, so transfer state is shared with other screens. The map goes
        // from room id to transferring. A missing room counts as false, and the dim layout is only
        // updated when the value actually changes.
        mInquiryTransferViewModel = ViewModelProviders.of(getActivity()).get(InquiryTransferViewModel.class);
        mInquiryTransferViewModel.getTransferringRoomIds().observe(getViewLifecycleOwner(), new Observer<Map<String, Boolean>>() {
            @Override
            public void onChanged(Map<String, Boolean> stringBooleanMap) {
                boolean isTransferring = stringBooleanMap.getOrDefault(mChatRoomPresentationModel.getRoomId(), false);

                if (isTransferring != mChatInquiryPresentationModel.isTransferring()) {
                    mChatInquiryPresentationModel.setTransferring(isTransferring);
                    updateTransferringDimLayout();
                }
            }
        });
    }

    private void initVisitorProfileViewModel() {
        // Also activity scoped. Each flag is handled once and then reset to false with postValue,
        // so the same event is not handled again when the observer fires later. Both paths then
        // refetch connection data, first from cache and then by fetchLiveConnection(false).
        mVisitorProfileViewModel = ViewModelProviders.of(getActivity()).get(VisitorProfileViewModel.class);
        mVisitorProfileViewModel.isSaved().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSaved) {
                if (isSaved) {
                    mChatRoomPresenter.removeSaveNativeContactMessage();
                    mVisitorProfileViewModel.isSaved().postValue(false);
                    mConnectionViewModel.fetchLiveConnectionFromCache();
                    mConnectionViewModel.fetchLiveConnection(false);
                }
            }
        });

        mVisitorProfileViewModel.isLinked().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLinked) {
                if (isLinked) {
                    mChatRoomPresenter.loadPhoneNumber();
                    mVisitorProfileViewModel.isLinked().postValue(false);
                    mConnectionViewModel.fetchLiveConnectionFromCache();
                    mConnectionViewModel.fetchLiveConnection(false);
                }
            }
        });
    }

    /**
     * Returns the inquiry of the list the user is acting on. It only applies to INQUIRY and
     * OMNI_INQUIRY rooms and returns null otherwise. The live page's list gives the loaded
     * inquiry, or the room's active inquiry. A history list carries its inquiry id as its view
     * tag, which is resolved to that inquiry's room.
     */
    private LiveConnectInquiry getFocusedInquiry() {
        LiveConnectInquiry focusedInquiry = null;

        if (mChatRoomPresentationModel.getRoomType() == M800RoomType.INQUIRY || mChatRoomPresentationModel.getRoomType() == M800RoomType.OMNI_INQUIRY) {
            if (mSelectedRecyclerView == mCurrentPageBinding.messagesList) {
                focusedInquiry = mChatInquiryPresentationModel.getInquiry();

                if (focusedInquiry == null) {
                    LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();

                    if (room != null) {
                        focusedInquiry = room.getActiveInquiry();
                    }
                }
            } else {
                String focusedInquiryId = (String) mSelectedRecyclerView.getTag();

                if (!TextUtils.isEmpty(focusedInquiryId)) {
                    LiveConnectRoom focusedInquiryRoom = mChatInquiryPresentationModel.getInquiryRoom(focusedInquiryId);

                    if (focusedInquiryRoom != null) {
                        focusedInquiry = focusedInquiryRoom.getActiveInquiry();
                    }
                }
            }
        }
        return focusedInquiry;
    }

    /**
     * Always sets the private message panel. If the presentation model says the monitor panel is
     * hidden, it stops there. Otherwise it wires the three buttons and picks titles and button
     * visibility from the monitor type.
     */
    private void setupMonitorMode() {
        if (isBindingNull()) {
            return;
        }
        mBinding.viewInputPanel.initMonitorPrivateMessagePanel();
        if (mChatInquiryPresentationModel.isMonitorPanelHide()) {
            return;
        }

        mBinding.layoutMonitorPanel.llMonitorPanel.setVisibility(View.VISIBLE);
        mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(view.getContext(), "monitor_enquiry", M800AnalyticsParam.Action.GO_TO_ENQUIRY_ROOM);
                // The monitor flag is cleared on the shared args object itself before navigating,
                // so the new inquiry page opens in normal mode with the same args.
                LiveConnectChatRoomPageArgs liveConnectChatRoomPageArgs =  mChatRoomPresentationModel.getArgs();
                liveConnectChatRoomPageArgs.getInquiryOperationInfo().setMonitorMode(false);
                goToInquiryChatRoom(liveConnectChatRoomPageArgs);
            }
        });

        mBinding.layoutMonitorPanel.btnMonitorTakeOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName();
                String enquiryNumber = mChatInquiryPresentationModel.getInquiry().getDisplayCaseNumber();
                // Take-over and join both ask for confirmation. The presenter call only happens on
                // a true answer, and failures come back through showTakeOverOrJoinFailDialog.
                DialogUtilsKt.showTakeOverEnquiryRoomDialog(view.getContext(), userName, enquiryNumber, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isConfirm) {
                        if (isConfirm) {
                            mChatInquiryPresenter.takeOverInquiry();
                        }
                        return null;
                    }
                });
            }
        });

        mBinding.layoutMonitorPanel.btnMonitorJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName();
                String enquiryNumber = mChatInquiryPresentationModel.getInquiry().getDisplayCaseNumber();
                DialogUtilsKt.showJoinEnquiryRoomDialog(view.getContext(), userName, enquiryNumber, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isConfirm) {
                        if (isConfirm) {
                            mChatInquiryPresenter.joinInquiry();
                        }
                        return null;
                    }
                });
            }
        });

        // OWNER only offers proceeding to the room. JOINED offers going to the room, plus
        // take-over when join and take-over are enabled. BOT only offers take-over. Every other
        // type offers take-over and join but not going to the room.
        switch (mChatInquiryPresentationModel.getMonitorType()) {
            case OWNER:
                mBinding.layoutMonitorPanel.tvMonitorPanelTitle.setText(R.string.handling_enquiry_detail_title_gotochatroom);
                mBinding.layoutMonitorPanel.tvMonitorPanelSubtitle.setText(R.string.handling_enquiry_detail_description_intheroom);
                mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setText(R.string.common_button_proceed);
                mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setVisibility(View.VISIBLE);
                mBinding.layoutMonitorPanel.btnMonitorTakeOver.setVisibility(View.GONE);
                mBinding.layoutMonitorPanel.btnMonitorJoin.setVisibility(View.GONE);
                break;

            case JOINED:
                if (mChatInquiryPresentationModel.isJoinAndTakeOverEnable()) {
                    mBinding.layoutMonitorPanel.tvMonitorPanelTitle.setText(R.string.handling_enquiry_detail_title_assist);
                    mBinding.layoutMonitorPanel.tvMonitorPanelSubtitle.setText(R.string.handling_enquiry_detail_description_takeover);
                    mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setText(R.string.common_button_gotoroom);
                    mBinding.layoutMonitorPanel.btnMonitorTakeOver.setVisibility(View.VISIBLE);
                } else {
                    mBinding.layoutMonitorPanel.tvMonitorPanelTitle.setText(R.string.handling_enquiry_detail_title_gotochatroom);
                    mBinding.layoutMonitorPanel.tvMonitorPanelSubtitle.setText(R.string.handling_enquiry_detail_description_intheroom);
                    mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setText(R.string.common_button_proceed);
                    mBinding.layoutMonitorPanel.btnMonitorTakeOver.setVisibility(View.GONE);
                }

                mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setVisibility(View.VISIBLE);
                mBinding.layoutMonitorPanel.btnMonitorJoin.setVisibility(View.GONE);
                break;

            case BOT:
                mBinding.layoutMonitorPanel.tvMonitorPanelTitle.setText(R.string.handling_enquiry_detail_title_assist);
                mBinding.layoutMonitorPanel.tvMonitorPanelSubtitle.setText(R.string.handling_enquiry_detail_description_takeover);
                mBinding.layoutMonitorPanel.btnMonitorTakeOver.setVisibility(View.VISIBLE);
                mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setVisibility(View.GONE);
                mBinding.layoutMonitorPanel.btnMonitorJoin.setVisibility(View.GONE);
                break;

            default:
                mBinding.layoutMonitorPanel.tvMonitorPanelTitle.setText(R.string.handling_enquiry_detail_title_assist);
                mBinding.layoutMonitorPanel.tvMonitorPanelSubtitle.setText(R.string.handling_enquiry_detail_description_assist);
                mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setText(R.string.common_button_gotoroom);
                mBinding.layoutMonitorPanel.btnMonitorGoToChatroom.setVisibility(View.GONE);
                mBinding.layoutMonitorPanel.btnMonitorTakeOver.setVisibility(View.VISIBLE);
                mBinding.layoutMonitorPanel.btnMonitorJoin.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initChatroomSuggestionLabelViewModel() {
        // Scoped to this fragment, unlike the transfer and visitor view models, so label state
        // ends with the fragment.
        mSuggestLabelViewModel = ViewModelProviders.of(this).get(ChatroomSuggestionLabelViewModel.class);
    }

    /**
     * On tap it needs a non-empty suggestion list, a loaded inquiry and a context. It then sets
     * the inquiry on the label view model, works out the analytics source from the opening page
     * and inquiry status, and opens a new bottom sheet. The sheet's reload callback asks the
     * presenter for fresh suggestions for the same inquiry.
     */
    private void setupAiSuggestLabelPanel() {
        mBinding.layoutAiSuggestLabel.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<M800Label> labelList = mChatInquiryPresentationModel.getSuggestionLabelList();
                if (labelList.isEmpty()) return;
                LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();
                Context context = getContext();
                if (inquiry == null || context == null) return;

                mSuggestLabelViewModel.setCurrentInquiry(mChatInquiryPresentationModel.getInquiry(), mChatInquiryPresentationModel.getInquiryId());
                M800AnalyticsParam.McSource mcSource = LiveConnectGaHelper.INSTANCE.getAiLabelMcSource(mChatRoomPresentationModel.getArgs().getOperationInfo().getFromPage(), mChatInquiryPresentationModel.getInquiry().getStatus());
                mAiSuggestBottomDialog = new AiSuggestLabelBottomSheetDialog(context, InquiryChatRoomFragment.this, mSuggestLabelViewModel, getMFeaturePermissionHelper(), mcSource, new AiSuggestLabelBottomDialogListener() {
                    @Override
                    public void reloadAiList() {
                        mChatInquiryPresenter.loadSuggestionLabelList(mChatInquiryPresentationModel.getInquiryId());
                    }
                });
                mAiSuggestBottomDialog.show(mChatInquiryPresentationModel.getSuggestionLabelList());
            }
        });
    }

    /**
     * Shows the removed dialog when the loaded inquiry reports the current staff's removal. Does
     * nothing before the presentation model or the inquiry exists.
     */
    private void checkInquiryMonitorType() {
        if (mChatInquiryPresentationModel != null && mChatInquiryPresentationModel.getInquiry() != null) {
            if (mChatInquiryPresentationModel.getInquiry().hasOnStaffRemove()) {
                showRemovedDialog();
            }
        }
    }

    /**
     * The analytics event needs a context, so it is silently skipped when the fragment is
     * detached.
     */
    private void sendJumpToInquiryHistoryEvenLog() {
        Context context = getContext();

        if (context != null) {
            LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(context, "chat", M800AnalyticsParam.Action.JUMP_RELATE_ENQUIRY);
        }
    }
}
