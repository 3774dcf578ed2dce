/*
 * Drives the visitor side of an inquiry chat room on top of InquiryChatRoomFragment, turning
 * inquiry events from the base class and the presentation models into dialogs, toolbar state and
 * navigation. Transfer events set a transferring flag on mChatInquiryPresentationModel, disable
 * the input panel and show a reusable progress dialog until a success or hide event closes it.
 * When staff leaves, the visitor can either continue by routing again to the same staff member or
 * tag through activity-scoped view models, or leave. Closing or missing an inquiry leads through
 * checkPostChat and getPostChatSurvey either to the post-chat page or to a one-field feedback
 * dialog, whose text is submitted as a survey before the page closes. The mIsUserCloseInquiry flag
 * links the visitor's own close to the missed-inquiry callback, so that a close the visitor
 * started does not also show the missed dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom;





import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutVisitorTransferringDialogBinding;
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore;
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ContactChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout;
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat.PostChatPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat.PreChatPostChatFragment;
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.StaffListViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.TagListViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.network.data.PreChatPostChatData;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;
import com.m800.sdk.core.util.NetworkQuality;
import com.m800.sdk.core.internal.visitor.PreChatPostChatForm;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.m800.sdk.core.internal.staff.LiveConnectBotTypeKtKt;
import com.m800.sdk.core.visitor.LiveConnectChannelType;
import com.m800.sdk.core.visitor.LiveConnectTag;
import com.m800.sdk.core.internal.network.data.PreChatPostChatData.PreChatPostChatSurvey;

public class VisitorChatRoomFragment extends InquiryChatRoomFragment {
  private static final String TAG = "VisitorChatRoomFragment";
  /**
   * Rebuilt on every showFollowUpDialog call. Only the latest instance is kept, and that is the
   * one hideWaitingAccept dismisses.
   */
  private AlertDialog mFollowUpDialog;
  /**
   * Built lazily once and reused for every transfer, so its layout and progress view are inflated
   * only the first time.
   */
  private AlertDialog mTransferringDialog;
  /**
   * Built once and reused. confirmMissInquiry dismisses it when an accepted reply succeeds.
   */
  private AlertDialog mMissInquiryDialog;
  /**
   * Built once with the survey result passed on its first showing. Later showings reuse that
   * dialog, so its OK handler keeps the first result.
   */
  private AlertDialog mPostChatOffDialog;
  /**
   * Set just before the visitor's own terminate request, and consumed by the next
   * showInquiryMissedDialog call, which then returns without a dialog. It is reset on a failed
   * terminate so that a later genuine miss still shows the dialog.
   */
  private Boolean mIsUserCloseInquiry = false;
  /**
   * Handed to the post-chat page in PostChatPageArgs. When that page is dismissed, the same
   * end-of-inquiry navigation runs as for a non-pending close.
   */
  private PreChatPostChatFragment.PreChatPostChatListener preChatPostChatListener =
      dismissed -> handleInquiryTerminateEnd();

  @Override
  protected void initView() {
    super.initView();
    MiscUtilsKt.getLogger().i(TAG, "initView");
    // A visitor never sees AI suggestions, so the label is hidden whatever state the base class
    // left it in.
    mBinding.layoutAiSuggestLabel.lbAiSuggestLabel.setVisibility(View.GONE);

    mBinding.viewInputPanel.onInitVisitorView();
  }

  /**
   * Needs a context for inflation and the builder. Without one the transfer proceeds without the
   * dialog, while showInquiryTransferringUI still disables input.
   */
  private void showTransferringDialog() {
    if (getContext() == null) {
      return;
    }
    if (mTransferringDialog == null) {
      LayoutVisitorTransferringDialogBinding viewBinding =
          LayoutVisitorTransferringDialogBinding.inflate(LayoutInflater.from(getContext()));
      View view = viewBinding.getRoot();
      ProgressBar progressBar = view.findViewById(R.id.progressbar_circular_loading);

      progressBar.animate();
      mTransferringDialog =
          new LiveConnectAlertDialogBuilder(
                  getContext(), R.style.LiveConnectAlertDialogSingleButtonTheme)
              .setTitle(R.string.lc_chatroom_inquiry_transferring_dialog_title)
              .setMessage(R.string.lc_chatroom_inquiry_transferring_dialog_message)
              .setView(view)
              .setCancelable(false)
              .create();
    }
    mTransferringDialog.show();
  }

  /**
   * Shows the staff member who wants to follow up on a missed inquiry. The visitor's choice goes
   * to confirmMissInquiry as accept or decline, and a null contact or absent context shows
   * nothing.
   */
  private void showFollowUpDialog(M800Contact m800Contact) {
    if (getContext() == null) {
      return;
    }
    if (m800Contact == null) {
      return;
    }
    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.layout_visitor_followup_dialog, null);
    AppCompatImageView mAvailability = view.findViewById(R.id.iv_availability);
    LiveConnectAvatar mUserAvatar = view.findViewById(R.id.lc_dialog_user_avatar);
    TextView mUserName = view.findViewById(R.id.lc_dialog_user_name);

    // Internal bots get the bot default avatar; every other contact gets the name-based default
    // when no icon is available.
    UserData userData =
        new UserData(
            m800Contact.getFirstName(),
            m800Contact.getLastName(),
            m800Contact.getIcon(),
            LiveConnectBotTypeKtKt.isInternalBot(m800Contact.getBotType())
                ? AvatarDefaultType.BOT
                : AvatarDefaultType.USER_NAME);

    // The dot colour comes from both presence and staff availability, so a contact that is online
    // but unavailable can differ from one that is online and available.
    mAvailability.setColorFilter(
        MiscUtilsKt.getAvailabilityColor(m800Contact.getPresence(), m800Contact.getStaffAvailability()));
    mUserAvatar.setData(userData);
    mUserName.setText(userData.getName());
    mFollowUpDialog =
        new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogTheme)
            .setTitle(R.string.lc_chatroom_followup_dialog_title)
            .setView(view)
            .setPositiveButton(
                R.string.lc_chatroom_followup_dialog_confirm_but_title,
                (dialog, which) -> {
                  confirmMissInquiry(true);
                  dialog.dismiss();
                })
            .setNegativeButton(
                R.string.lc_chatroom_followup_dialog_cancel_but_title, (dialog, which) -> {
                  confirmMissInquiry(false);
                  dialog.dismiss();
                })
            .create();
    mFollowUpDialog.show();
  }

  /**
   * Re-opens contact with whoever served the ended inquiry, using the same channel type. Without a
   * network connection, only the no-network dialog is shown.
   */
  private void continueInquiry() {
    if (!NetworkQuality.INSTANCE.isConnected()) {
      MiscUtilsKt.showVisitorNoNetworkErrorDialog(getActivity());
      return;
    }
    try {
      // A direct-routed inquiry goes back to the picked-up staff member. Any other inquiry goes
      // back through its tag, so the visitor may reach a different staff member.
      if (mChatInquiryPresentationModel.getInquiry().isDirectStaffRouting()) {
        String staffEid = mChatInquiryPresentationModel.getInquiry().getPickedUpStaff().getEId();
        String currentServiceName = MiscUtilsKt.getCurrentServiceName(getModuleManager().getContext());
        // The contact lookup only gates the retry: if it yields null, nothing happens and no error
        // is shown.
        M800Contact m800Contact =
            ContactUtils.INSTANCE.getContact(currentServiceName, staffEid, 1000l);
        if (m800Contact == null) {
          return;
        }
        // Scoped to the activity, so the request runs in the same view model instance that the
        // directory screens of this activity observe.
        StaffListViewModel staffListViewModel =
            ViewModelProviders.of(getActivity()).get(StaffListViewModel.class);
        // An IM inquiry reopens as a chat. Any other channel type is retried as a call.
        if (mChatInquiryPresentationModel.getInquiry().getChannelType()
            == LiveConnectChannelType.IM) {
          staffListViewModel.imStaff(staffEid, currentServiceName, null);
        } else {
          staffListViewModel.callStaff(staffEid, null);
        }
      } else {
        TagListViewModel tagListViewModel =
            ViewModelProviders.of(getActivity()).get(TagListViewModel.class);
        LiveConnectTag thirdFolderTag = mChatInquiryPresentationModel.getInquiry().getTag();
        // Without a tag there is nothing to route to, so the method returns silently.
        if (thirdFolderTag == null) {
          return;
        }
        if (mChatInquiryPresentationModel.getInquiry().getChannelType()
            == LiveConnectChannelType.IM) {
          tagListViewModel.imTag(thirdFolderTag.getId(), null);
        } else {
          tagListViewModel.callTag(thirdFolderTag.getId(), null);
        }
      }
    } catch (Exception e) {
      MiscUtilsKt.showGeneralErrorDialog(getActivity());
    }
  }

  /**
   * Sends the visitor's follow-up answer for the current inquiry. The callback may run after the
   * fragment state has changed, so it reads the dialog field again instead of relying on any state
   * captured earlier.
   */
  private void confirmMissInquiry(Boolean isAccept) {
    LiveConnectCore instance =
            LiveConnectCore.Companion.getInstance(MiscUtilsKt.getCurrentServiceName(getContext()));
    instance.getVisitorManager().replyInquiry(mChatInquiryPresentationModel.getInquiry().getId(), isAccept,
            new Function2<Boolean, Throwable, Unit>() {
              @Override
              public Unit invoke(Boolean isSuccess, Throwable error) {
                // A failed reply is only logged: the visitor gets no feedback and the missed
                // dialog stays as it was.
                if (error != null) {
                  MiscUtilsKt.getLogger().e(TAG, "replyInquiry error", error);
                  return null;
                }
                if (isSuccess) {
                  // Only an accepted, successful reply closes the missed-inquiry dialog. A decline
                  // leaves it for the visitor to acknowledge, which then runs checkPostChat.
                  if (isAccept && mMissInquiryDialog != null && mMissInquiryDialog.isShowing()) {
                    mMissInquiryDialog.dismiss();
                  }
                }
                return null;
              }
            });
  }

  private void closeTransferringDialog() {
    if (mTransferringDialog != null && mTransferringDialog.isShowing()) {
      mTransferringDialog.dismiss();
    }
  }

  @Override
  protected void setupMenuButton() {
    // The voice call item appears only while the inquiry is ONGOING. A pending, transferring or
    // ended inquiry hides it, and a null inquiry counts as not ongoing.
    if (mChatInquiryPresentationModel.getInquiry() != null
        && mChatInquiryPresentationModel.getInquiry().getStatus() == LiveConnectInquiryStatus.ONGOING) {
      getToolbar().getMenu().findItem(R.id.call).setVisible(true);
      setMenuItemMasterColor(getToolbar().getMenu().findItem(R.id.call).getIcon());
    } else {
      getToolbar().getMenu().findItem(R.id.call).setVisible(false);
    }
    // Video calls are never offered to visitors, whatever the inquiry status.
    getToolbar().getMenu().findItem(R.id.video_call).setVisible(false);
    getToolbar().getMenu().findItem(R.id.more).setVisible(true);
    setMenuItemMasterColor(getToolbar().getMenu().findItem(R.id.more).getIcon());
  }

  private void setMenuItemMasterColor(Drawable menuIcon) {
    // Does nothing until the appearance has a value, so icons keep their default tint before the
    // theme loads.
    if (menuIcon != null && AppearanceManager.INSTANCE.getAppearance().getValue() != null) {
      // mutate gives this drawable its own state, so the colour filter does not tint other views
      // that share the same icon resource.
      menuIcon.mutate();
      menuIcon.setColorFilter(
              AppearanceManager.INSTANCE.getAppearance().getValue()
                      .getMasterColor(),
              PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * Picks the panel for the current state. While a transfer is in progress, input stays disabled
   * instead of being reset to the normal visitor panel, so a panel rebuilt mid-transfer does not
   * re-enable typing.
   */
  @Override
  public void onInitInputPanel() {
    MiscUtilsKt.getLogger().i(TAG, "onInitInputPanel");
    if (isBindingNull()) {
      return;
    }

    if (getContext() != null) {
      if (mChatInquiryPresentationModel.isTransferring()) {
        showInquiryTransferringUI();
      } else {
        mBinding.viewInputPanel.initVisitorInputPanel();
        updateTransferringDimLayout();
      }
    }
  }

  /**
   * Shown when a participant leaves the inquiry. It is skipped when the chat page is not in front,
   * or when the leaver's id equals the current user, which is the visitor's own close.
   */
  @Override
  public void showInquiryTerminateDialog(String staffEId) {
    dismissMessagePopupMenu();
    if (LiveConnectUIManager.INSTANCE.getNavigator().getCurrentPage() != Page.CHAT) {
      return;
    }

    if (mChatRoomPresentationModel.getCurrentUserEid().equals(staffEId)) {
      return;
    }

    Context context = getContext();
    if (context == null) {
      return;
    }
    String roomName = mChatRoomPresentationModel.getTitle();
    // Assigned to the base class field, so base class code can reach the dialog. Not cancelable,
    // so the visitor must either continue or leave.
    mInquiryTerminateDialog =
        new LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
            .setTitle(String.format(getString(R.string.lc_system_event_room_leaves), roomName))
            .setMessage(getString(R.string.lc_visitor_inquiryTerminatedMessage))
            .setCancelable(false)
            .setPositiveButton(
                R.string.lc_continue_inquiry_but_title,
                (dialog, which) -> {
                  dialog.dismiss();
                  // Dismissed first, so a no-network or error dialog from continueInquiry is not
                  // stacked under this one.
                  continueInquiry();
                })
            .setNegativeButton(
                R.string.lc_leave_but_title,
                (dialog, which) -> {
                  dialog.dismiss();
                  closePage();
                })
            .show();
  }

  /**
   * Tells the visitor that nobody answered the inquiry, then moves on to the post-chat flow when
   * they acknowledge it.
   */
  @Override
  public void showInquiryMissedDialog() {
    // A miss that follows the visitor's own close is swallowed once, because the terminate
    // callback already drives the post-chat flow.
    if (mIsUserCloseInquiry) {
      mIsUserCloseInquiry = false;
      return;
    }
    dismissMessagePopupMenu();
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (mMissInquiryDialog == null) {
      mMissInquiryDialog =
          new LiveConnectAlertDialogBuilder(
                  context, R.style.LiveConnectAlertDialogSingleButtonTheme)
              .setTitle(getString(R.string.lc_common_text_sorry))
              .setMessage(getString(R.string.lc_visitor_inquiryMissedMessage))
              .setCancelable(false)
              .setPositiveButton(
                  R.string.lc_common_text_OK,
                  (dialog, which) -> {
                    dialog.dismiss();
                    checkPostChat();
                  })
              .create();
    }
    mMissInquiryDialog.show();
  }

  /**
   * Once the inquiry is known, the input panel can build its type selector, which depends on
   * inquiry data not available at initView.
   */
  @Override
  public void onInquiryLoaded() {
    MiscUtilsKt.getLogger().i(TAG, "onInquiryLoaded");
    if (isBindingNull()) {
      return;
    }
    mBinding.viewInputPanel.setupTypeSelector();
  }

  @Override
  public void hideWaitingAccept() {
    MiscUtilsKt.getLogger().i(TAG, "hideWaitingAccept");
    super.hideWaitingAccept();
    // A follow-up dialog that is still open is dropped once waiting for acceptance ends, so a
    // stale accept or decline cannot be sent.
    if (mFollowUpDialog != null && mFollowUpDialog.isShowing()) {
      mFollowUpDialog.dismiss();
    }
  }

  @Override
  public void displayInquiryTransferringUI() {
    // The flag is set before any UI work, so a later onInitInputPanel keeps the disabled panel
    // even if the view is rebuilt during the transfer.
    mChatInquiryPresentationModel.setTransferring(true);
    dismissMessagePopupMenu();

    // With no activity, only the flag is recorded. The UI then follows from it when the input
    // panel is next initialised.
    if (getActivity() != null) {
      showTransferringDialog();
      showInquiryTransferringUI();
    }
  }

  private void showInquiryTransferringUI() {
    if (isBindingNull()) {
      return;
    }
    mBinding.viewInputPanel.setupDisableInputPanel();
    updateTransferringDimLayout();
    // Refreshes the toolbar so setupMenuButton can hide the call item for the new state.
    updateToolBarMenu();
  }

  @Override
  public void hideInquiryTransferringUI() {
    // The base class restores the non-transferring UI, and then the progress dialog is closed if
    // it is showing.
    super.hideInquiryTransferringUI();
    closeTransferringDialog();
  }

  @Override
  public void displayInquiryTransferSuccessUI(String senderName) {
    // On success only the progress dialog is closed. The sender name is not shown by this class.
    closeTransferringDialog();
  }

  /**
   * Called when staff answer a missed inquiry. The follow-up dialog lets the visitor accept or
   * decline.
   */
  @Override
  public void displayInquiryReplyUI(M800Contact m800Contact) {
    showFollowUpDialog(m800Contact);
  }

  @Override
  public void onContactMessageLinkClick(View v, ContactChatMessage message) {
    MiscUtilsKt.getLogger().i(TAG, "onContactMessageLinkClick message: %s",message);
    M800Message.ContactInfo contactInfo = message.getContactInfo();
    if (contactInfo != null) {
      getModuleManager().getChatModule().getAuthenticationManager().getVerificationCode((code, exception) -> {
        // A failed code request is only logged. The link is still opened, with the placeholder
        // code below in place of a real one.
        if (exception != null) {
          MiscUtilsKt.getLogger().errorException(TAG, "onContactMessageLinkClick getVerificationCode error", exception);
        }
        String currentServiceName = MiscUtilsKt.getCurrentServiceName(getModuleManager().getContext());
        // The web chat domain is the service name without its first label
        String[] parts = currentServiceName.split("\\.");
        // For a service name a.b.c the parts are [a, b, c] and the base domain is b.c. A name
        // without a dot yields an empty base domain.
        String baseDomain = String.join(".", Arrays.copyOfRange(parts, 1, parts.length));
        String baseLinkUrl = "https://cxwc." + baseDomain + "/app.html#/" + currentServiceName + "/staff/" + contactInfo.getEid() +
                "/im?visitorId=" + mChatRoomPresentationModel.getCurrentUserEid() + "&businessCard=true";
        String linkUrl;
        // Covers both a null code and an empty code, as happens after the request error above.
        if (TextUtils.isEmpty(code)) {
          linkUrl = baseLinkUrl + "&verificationCode=" + "invalidCode";
        } else {
          linkUrl = baseLinkUrl + "&verificationCode=" + code;
        }
        MiscUtilsKt.getLogger().i(TAG, "onContactMessageLinkClick parser url is : %s", baseLinkUrl);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(linkUrl));
        startActivity(browserIntent);
        return Unit.INSTANCE;
      });
    }
  }

  /**
   * Only delegates to the base class, which keeps the base navigation as it is.
   */
  @Override
  public void popCurrentPage() {
    super.popCurrentPage();
  }

  /**
   * Common end of an inquiry that was closed or completed. A business-card visitor has no
   * directory to return to, so the activity is finished. Any other visitor is taken to the
   * directory page.
   */
  private void handleInquiryTerminateEnd() {
    if (mChatInquiryPresentationModel.isBusinessCardVisitor()) {
      if (getActivity() != null) {
        getActivity().finish();
      }
    } else {
      LiveConnectUIManager.INSTANCE
              .getNavigator()
              .closeAndPresentPage(
                      Page.DIRECTORY, null, 0, 0, 0, 0, true, false);
    }
  }

  /**
   * Asks the visitor to confirm closing the inquiry. Nothing is shown while the call controller is
   * handling this room, so an active call cannot be ended through this dialog.
   */
  public void showVisitorTerminateInquiryDialog() {
    if (LiveConnectCallController.Companion.getInstance()
        .isHandlingRoomId(mChatRoomPresentationModel.getRoomId())) {
      return;
    }

    if (getContext() == null) {
      return;
    }
    new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogTheme)
        .setTitle(R.string.lc_terminateInquiry_dialog_title)
        .setMessage(R.string.lc_visitor_close_inquiry_dialig_message)
        .setCancelable(false)
        .setPositiveButton(
            R.string.lc_common_text_close,
            (dialog, which) -> {
              // The button leaves the dialog open when there is no inquiry, since it only closes
              // by dismissal or by the terminate flow.
              if (mChatInquiryPresentationModel.getInquiry() == null) {
                return;
              }
              mIsUserCloseInquiry = true;
              LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();
              // Read before terminate is called, so the choice of follow-up below does not depend
              // on the inquiry's status after termination.
              Boolean isPendingInquiry = inquiry.getStatus() == LiveConnectInquiryStatus.PENDING;
              inquiry.terminate(
                  (isTerminated, exception) -> {
                    if (exception != null) {
                      // Error 3120105 is treated as a successful termination
                      if (MiscUtilsKt.getCode(exception).intValue() == 3120105) {
                        // The inquiry then continues into the same post-chat or end flow as a
                        // successful terminate.
                        isTerminated = true;
                      } else {
                        // The flag is cleared so that a later real miss is not swallowed, and the
                        // visitor is told the close failed.
                        mIsUserCloseInquiry = false;
                        showCloseInquiryFailedDialog();
                        MiscUtilsKt.getLogger().i(TAG, "Terminate inquiry, terminate error: " + exception);
                        return null;
                      }
                    }
                    // A pending inquiry goes through the post-chat check, as after a miss. An
                    // inquiry that was already served ends directly without a survey.
                    if (isTerminated) {
                      if (isPendingInquiry) {
                        checkPostChat();
                      } else {
                        handleInquiryTerminateEnd();
                      }
                    }
                    return null;
                  });
            })
        .setNegativeButton(
            R.string.lc_common_text_cancel, (dialog, which) -> dialog.dismiss())
        .show();
  }

  /**
   * Loads the post-chat form settings and passes them on. If loading fails, the page is closed
   * without any survey.
   */
  private void checkPostChat() {
    MiscUtilsKt.checkPostChatForms(
        new Function2<PreChatPostChatForm, Throwable, Unit>() {
          @Override
          public Unit invoke(PreChatPostChatForm result, Throwable exception) {
            Boolean isPostChatEnable = false;
            if (exception != null) {
              MiscUtilsKt.getLogger().e(TAG, "getPreChatPostChatForms fail");
              closePage();
              return null;
            }
            // Post-chat counts as enabled only when the setting is on and a survey list exists.
            // With the setting on but a null list, the flow falls back to the feedback dialog.
            isPostChatEnable = (result.getSetting().getPostchatFormEnable()
                    && result.getPostChatSurveyList() != null);
            getPostChatSurvey(result.getPostChatSurveyList(), isPostChatEnable);
            return null;
          }
        });
  }

  /**
   * Fetches any answers the visitor already gave. These either prefill the post-chat page or are
   * merged with the free-text message in setPostChatSurveyMessage.
   */
  private void getPostChatSurvey(List<PreChatPostChatSurvey> postChatSurveyList, Boolean isPostChatEnable) {
    String eId = LiveConnectCore.Companion.getDefaultInstance().getAuthenticationManager().getCurrentUser()
            .getEId();
    // With no current user id, nothing happens and the page stays open.
    if (eId == null) {
      return;
    }
    getModuleManager().getChatModule()
            .getVisitorManager()
            .getPreChatPostChatSurvey(
                    eId,
                    false,
                    new Function2<PreChatPostChatData.PreChatSurveyResult, Throwable, Unit>() {
                      @Override
                      public Unit invoke(PreChatPostChatData.PreChatSurveyResult fieldAnswers, Throwable exception) {
                        // A failed fetch closes the page, so the visitor is not left on an ended
                        // inquiry.
                        if (exception != null) {
                          MiscUtilsKt.getLogger().e(TAG, "getPostChatSurvey fail");
                          closePage();
                        } else {
                          if (isPostChatEnable) {
                            // When there is no previous result, the page opens with null answers.
                            PostChatPageArgs pageArgs = fieldAnswers != null ?
                                    new PostChatPageArgs(postChatSurveyList, fieldAnswers.getFieldAnswers(), mChatRoomPresentationModel.getRoomId(), preChatPostChatListener)
                                    : new PostChatPageArgs(postChatSurveyList, null, mChatRoomPresentationModel.getRoomId(), preChatPostChatListener);
                            LiveConnectUIManager.INSTANCE
                                    .getNavigator()
                                    .closeAndPresentPage(
                                            Page.PRE_CHAT_POST_CHAT, pageArgs, 0, 0, 0, 0, true, false);
                          } else {
                            // Survey pages are off, so the visitor gets a single free-text field.
                            // The fetched answers are passed on so the message can be stored
                            // together with them.
                            showPostChatOffDialog(fieldAnswers);
                          }
                        }
                        return null;
                      }

                    });
  }

  /**
   * Asks for a free-text comment when post-chat surveys are off. It is shown only to a visitor and
   * only when a context exists.
   */
  private void showPostChatOffDialog(PreChatPostChatData.PreChatSurveyResult result) {
    dismissMessagePopupMenu();
    Context context = getContext();
    if (!mChatInquiryPresentationModel.isVisitor() || context == null) {
      return;
    }
    if (mPostChatOffDialog == null) {
      View view = LayoutInflater.from(context).inflate(R.layout.layout_visitor_post_chat_off_dialog, null);
      LiveConnectEditTextLayout messageInput = view.findViewById(R.id.et_post_chat_message);
      mPostChatOffDialog =
              new LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                      .setView(view).setCancelable(false).setPositiveButton(R.string.lc_common_text_OK, (dialog, which) -> {
                        dialog.dismiss();
                        // An empty comment just closes the page. Whitespace-only text is not
                        // empty, so it is submitted.
                        if (!Objects.equals(messageInput.getEditText().getText().toString(), "")) {
                          setPostChatSurveyMessage(result, messageInput.getEditText().getText().toString());
                        } else {
                          closePage();
                        }
                      }).create();
    }
    mPostChatOffDialog.show();
  }

  /**
   * Shown when terminate fails with any code other than the one accepted as success. It only
   * informs the visitor, and the inquiry stays open.
   */
  private void showCloseInquiryFailedDialog() {
    if (getContext() == null) {
      return;
    }
    new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setTitle(R.string.lc_close_inquiry_fail_alert_title)
        .setMessage(R.string.lc_close_inquiry_fail_alert_description)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
        .show();
  }

  /**
   * Stores the visitor's comment under the key message. If earlier answers exist, they are updated
   * together with the comment. Otherwise a new postChatSurvey record is added for the room.
   */
  private void setPostChatSurveyMessage(PreChatPostChatData.PreChatSurveyResult fieldAnswers, String message) {
    String userId = LiveConnectCore.Companion.getDefaultInstance().getAuthenticationManager().getCurrentUser()
            .getEId();
    Map<String, Object> messageMap = new HashMap<>();

    if (userId != null) {
      if (fieldAnswers != null && fieldAnswers.getFieldAnswers() != null) {
        // The comment is put after the earlier answers, so it replaces any earlier value under
        // message. For example, {q1: yes} with comment thanks becomes {q1: yes, message: thanks}.
        messageMap.putAll(fieldAnswers.getFieldAnswers());
        messageMap.put("message", message);
        getModuleManager().getChatModule().getVisitorManager().updatePostChatSurvey(
                userId,
                messageMap,
                mChatRoomPresentationModel.getRoomId(),
                new Function2<Boolean, Throwable, Unit>() {
                  @Override
                  public Unit invoke(Boolean aBoolean, Throwable throwable) {
                    // The page closes whether or not the update succeeded. The activity check
                    // skips closing once the fragment is detached.
                    if (getActivity() != null) {
                      closePage();
                    }
                    return null;
                  }
                });
      } else {
        messageMap.put("message", message);

        getModuleManager().getChatModule().getVisitorManager().addPreChatPostChatSurvey(userId,
                messageMap,
                "postChatSurvey",
                mChatRoomPresentationModel.getRoomId(),
                new Function2<Boolean, Throwable, Unit>() {
                  @Override
                  public Unit invoke(Boolean aBoolean, Throwable throwable) {
                    // The same rule as for the update: the page closes on either outcome, provided
                    // an activity is still attached.
                    if (getActivity() != null) {
                      closePage();
                    }
                    return null;
                  }
                });

      }
    }
  }

  /**
   * Leaves the inquiry running and only finishes the hosting activity, which takes the visitor out
   * of the room without closing the inquiry.
   */
  public void minimizeRoom() {
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  protected void onBackPressed() {
    minimizeRoom();
  }

  @Override
  public void displayTerminatedInquiryUI() {

  }
}
