/*
 * Shows a bottom sheet of chat-room actions whose buttons are chosen by the options value in the
 * fragment arguments. onCreate runs first and records the parent ChatRoomFragment plus the
 * options, message id, phone number and notification preference. setupDialog then inflates the
 * menu layout, adds buttons for that option set through setUpButton or setUpCallBackButton, and
 * installs the content. Each active button forwards its click to a ChatRoomFragment method and
 * dismisses the sheet, so clicks depend on the dialog being shown as a child of a
 * ChatRoomFragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.BsdButtonBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CallBackButtonBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference;

public class M800BottomSheetDialog extends BottomSheetDialogFragment {
    private static final String TAG = M800BottomSheetDialog.class.getSimpleName();
    /**
     * These are the argument keys read in onCreate; callers put the option set, message id, phone
     * and notification preference under these names.
     */
    public static final String KEY_OPTIONS = "options";
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_NOTIFICATION_PREFERENCE = "notificationPreference";
    /**
     * Option sets are the values expected under KEY_OPTIONS; they share numbers with the private
     * button types below but are only ever switched on in setupDialog.
     */
    public static final int SHARE_OPTIONS = 0x1;
    public static final int CAMERA_OPTIONS = 0x2;
    public static final int VISITOR_OPTIONS = 0x3;
    public static final int CALL_LOG_OPTIONS = 0x4;
    public static final int MUTE_OPTIONS = 0x5;

    /**
     * Button types are only passed to setUpButton and setUpCallBackButton; for example 1 here
     * means the gallery button, while option value 1 means the whole share set.
     */
    private static final int SHOW_GALLERY_CHOOSER = 0x1;
    private static final int SHOW_GOOGLE_MAPS = 0x2;
    private static final int CAPTURE_IMAGE = 0x3;
    private static final int RECORD_VIDEO = 0x4;
    private static final int SHOW_FILE_CHOOSER = 0x5;
    private static final int VISITOR_CLOSE_INQUIRY = 0x6;
    private static final int VISITOR_MINIMIZE_ROOM = 0x7;
    private static final int CALL_LOG_DIAL_BACK = 0x8;
    private static final int MUTE_CHATROOM_TITLE = 0x9;
    private static final int MUTE_CHATROOM = 0xa;

    private int mOptions;
    /**
     * Stays null unless the parent fragment is a ChatRoomFragment; every click listener calls into
     * it.
     */
    private ChatRoomFragment mChatRoomFragment;
    private String mMessageId;
    private String mPhoneNumber;
    /**
     * Compared with M800RoomNotificationPreference.MUTE.getValue() to choose between the mute and
     * unmute labels; it is 0 when the argument is absent.
     */
    private int mNotificationPreference;

    /**
     * The public no-argument constructor lets the fragment manager re-create the dialog; all
     * inputs arrive through the arguments Bundle instead.
     */
    public M800BottomSheetDialog() {

    }

    /**
     * Inflates one bsd_button for buttonType, labels it, wires its click and appends it to parent,
     * so buttons appear in the order of the calls.
     */
    private void setUpButton(ViewGroup parent, int buttonType) {
        switch (buttonType) {
            case SHOW_GALLERY_CHOOSER: {
                // Inflating against parent without attaching gives the button parent's layout
                // params; addView below does the actual attach.
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.uikit_photo_or_video));
                // Every wired button follows the same pattern: call the ChatRoomFragment action,
                // then dismiss the sheet.
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            mChatRoomFragment.tryShowingGalleryOrAskPermission();
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case SHOW_GOOGLE_MAPS: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.uikit_share_location));
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case CAPTURE_IMAGE: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.uikit_take_a_photo));
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            mChatRoomFragment.showCaptureImageWindow();
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case RECORD_VIDEO: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.uikit_record_a_video));
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            mChatRoomFragment.showRecordVideoWindow();
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case SHOW_FILE_CHOOSER: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.uikit_share_file));
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            mChatRoomFragment.tryShowingFilesOrAskPermission();
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case VISITOR_CLOSE_INQUIRY: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.lc_journey_text_closeInquiry));
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            mChatRoomFragment.showVisitorTerminateInquiryDialog();
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case VISITOR_MINIMIZE_ROOM: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.lc_chat_room_minimize_room_btn_title));
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            mChatRoomFragment.minimizeRoom();
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case CALL_LOG_DIAL_BACK: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.lc_call_back_action));
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            // Uses the message id from the arguments, which is null if
                            // KEY_MESSAGE_ID was not supplied.
                            mChatRoomFragment.makeCallFromMessage(mMessageId);
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case MUTE_CHATROOM_TITLE: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                // This title row has dark body text and no click listener, so it only labels the
                // mute action added after it.
                bsdButtonBinding.bsdButton.setTextColor(CustomManager.getColorBodyBlack());
                bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.lc_chat_mute_bottom_sheet_title));
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            case MUTE_CHATROOM: {
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                // The label reflects the current state: when the stored preference equals MUTE's
                // value the button offers unmute, and for any other value it offers mute; the
                // click toggles either way.
                if (mNotificationPreference == M800RoomNotificationPreference.MUTE.getValue()) {
                    bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.lc_chat_mute_bottom_sheet_unmute));
                } else {
                    bsdButtonBinding.bsdButton.setText(parent.getContext().getText(R.string.lc_chat_mute_bottom_sheet_mute));
                }
                bsdButtonBinding.bsdButton.setOnClickListener((v) -> {
                            mChatRoomFragment.switchMuteConferenceRoom();
                            dismiss();
                        }
                );
                parent.addView(bsdButtonBinding.bsdButton);
                break;
            }
            default: {
                // An unknown type still adds an inflated button, with no text or click action,
                // after logging.
                BsdButtonBinding bsdButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bsd_button, parent, false);
                MiscUtilsKt.getLogger().d(TAG, "setUpButton default case");
                parent.addView(bsdButtonBinding.bsdButton);
            }
        }
    }

    /**
     * Builds the call-back row from call_back_button; the row is added to parent whatever
     * buttonType is, but only CALL_LOG_DIAL_BACK fills its text and click action.
     */
    private void setUpCallBackButton(ViewGroup parent, int buttonType) {
        CallBackButtonBinding callBackButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.call_back_button, parent, false);
        switch (buttonType) {
            case CALL_LOG_DIAL_BACK: {
                // Formats lc_call_back_to_phone with mPhoneNumber as its argument so the row shows
                // the stored number; the call itself is placed from mMessageId.
                callBackButtonBinding.tvCall.setText(String.format(parent.getContext().getString(R.string.lc_call_back_to_phone), mPhoneNumber));
                callBackButtonBinding.clCallBack.setOnClickListener((v) -> {
                            mChatRoomFragment.makeCallFromMessage(mMessageId);
                            dismiss();
                        }
                );
                break;
            }
            default: {
                MiscUtilsKt.getLogger().d(TAG, "setUpButton default case");
            }
        }
        parent.addView(callBackButtonBinding.clCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a ChatRoomFragment parent is kept; any other parent, or none, leaves
        // mChatRoomFragment null.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ChatRoomFragment) {
            mChatRoomFragment = (ChatRoomFragment) fragment;
        }
        // Without arguments every field keeps its default: mOptions 0 falls to setupDialog's
        // default case and the sheet is shown empty.
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so a missing option value behaves like having no
            // arguments at all.
            mOptions = getArguments().getInt(KEY_OPTIONS);
            mMessageId = getArguments().getString(KEY_MESSAGE_ID);
            mPhoneNumber = getArguments().getString(KEY_PHONE);
            mNotificationPreference = getArguments().getInt(KEY_NOTIFICATION_PREFERENCE);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent, so the root's own layout params are not applied; setContentView
        // below places it in the dialog.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bottomsheet_menu, null);
        LinearLayout linearLayout = contentView.findViewById(R.id.bottom_sheet_layout);
        // Each option set adds its buttons to the LinearLayout in the order they are listed here.
        switch (mOptions) {
            case SHARE_OPTIONS: {
                setUpButton(linearLayout, SHOW_GALLERY_CHOOSER);
                setUpButton(linearLayout, SHOW_FILE_CHOOSER);
                break;
            }
            case CAMERA_OPTIONS: {
                setUpButton(linearLayout, CAPTURE_IMAGE);
                setUpButton(linearLayout, RECORD_VIDEO);
                break;
            }
            case VISITOR_OPTIONS: {
                setUpButton(linearLayout, VISITOR_CLOSE_INQUIRY);
                setUpButton(linearLayout, VISITOR_MINIMIZE_ROOM);
                break;
            }
            case CALL_LOG_OPTIONS: {
                // With a phone number the sheet shows the call-back row naming it; without one it
                // shows a plain labelled button. Both call makeCallFromMessage with mMessageId.
                if (mPhoneNumber != null) {
                    setUpCallBackButton(linearLayout, CALL_LOG_DIAL_BACK);
                } else {
                    setUpButton(linearLayout, CALL_LOG_DIAL_BACK);
                }
                break;
            }
            case MUTE_OPTIONS: {
                setUpButton(linearLayout, MUTE_CHATROOM_TITLE);
                setUpButton(linearLayout, MUTE_CHATROOM);
                break;
            }
            default: {
                // Unknown option values only log, leaving the menu with no buttons.
                MiscUtilsKt.getLogger().d(TAG, "setupDialog default case");
            }
        }

        // Installed only after all buttons are added, so the sheet opens with its full content.
        dialog.setContentView(contentView);
    }

}
