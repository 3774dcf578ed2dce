/*
 * Builds and shows themed dialogs through LiveConnectAlertDialogBuilder: a title-and-message alert
 * described by a DialogInfo value, a plain item menu that reports clicks through a DialogInterface
 * listener, and a list menu whose clicks go to an AdapterView listener. Only the list-menu dialogs
 * are kept in mOpenedDialogs, so closeDialogs dismisses those and leaves alerts and plain menus to
 * close on their own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    @NonNull
    private final Context mContext;

    @NonNull
    private final List<Dialog> mOpenedDialogs;

    public DialogUtils(@NonNull Context context) {
        mOpenedDialogs = new ArrayList<>();
        mContext = context;
    }

    public void showAlertDialog(@NonNull DialogInfo info) {
        LiveConnectAlertDialogBuilder dialogBuilder = new LiveConnectAlertDialogBuilder(mContext, info.mThemeId);
        dialogBuilder.setTitle(info.mTitle);
        dialogBuilder.setMessage(info.mMessage);
        // A button is added only when both its label and its listener are set; a label with no
        // listener gives no button at all.
        if (info.mPositiveBtnName != null &&
                info.mOnPositiveBtnClickListener != null) {
            dialogBuilder.setPositiveButton(info.mPositiveBtnName, info.mOnPositiveBtnClickListener);
        }
        if (info.mNegativeBtnName != null
                && info.mOnNegativeBtnClickListener != null) {
            dialogBuilder.setNegativeButton(info.mNegativeBtnName, info.mOnNegativeBtnClickListener);
        }
        dialogBuilder.show();
    }

    public void showSingleLevelMenuDialog(int themeRes,
                                          @Nullable String title,
                                          @NonNull String[] items,
                                          @NonNull DialogInterface.OnClickListener listener) {
        LiveConnectAlertDialogBuilder dialogBuilder = new LiveConnectAlertDialogBuilder(mContext, themeRes);
        // A null or empty title is skipped, so the menu then shows only its items.
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }
        dialogBuilder.setItems(items, listener);
        dialogBuilder.show();
    }

    public void showMultiLevelMenuDialog(int themeRes,
                                         @NonNull String[] items,
                                         @NonNull final AdapterView.OnItemClickListener listener) {
        LiveConnectAlertDialogBuilder listBuilder = new LiveConnectAlertDialogBuilder(mContext, themeRes);
        // Items are set with no listener and the dialog is created before it is shown, because its
        // list view exists only after create(); the caller's item listener is then set directly on
        // that list view, replacing the builder's own item handling.
        listBuilder.setItems(items, null);
        AlertDialog dialog = listBuilder.create();
        dialog.getListView().setOnItemClickListener(listener);
        dialog.show();
        mOpenedDialogs.add(dialog);
    }

    public void closeDialogs() {
        // Dismisses each tracked dialog, then empties the list so a later call does not dismiss
        // them again.
        for (int i = 0; i < mOpenedDialogs.size(); i++) {
            mOpenedDialogs.get(i).dismiss();
        }
        mOpenedDialogs.clear();
    }

    /**
     * Carries the theme style, texts and optional buttons for showAlertDialog, which reads these
     * private fields directly as the enclosing class.
     */
    public static class DialogInfo {

        private final String mTitle;
        private final String mMessage;
        private final String mPositiveBtnName;
        private final String mNegativeBtnName;

        private final int mThemeId;
        @Nullable
        private final DialogInterface.OnClickListener mOnNegativeBtnClickListener;
        @Nullable
        private android.content.DialogInterface.OnClickListener mOnPositiveBtnClickListener;

        public DialogInfo(@StyleRes int themeId,
                          @NonNull String title,
                          @NonNull String message,
                          @NonNull String positiveBtnName,
                          @Nullable DialogInterface.OnClickListener onPositiveBtnClickListener,
                          @Nullable String negativeBtnName,
                          @Nullable DialogInterface.OnClickListener onNegativeBtnClickListener) {
            this.mTitle = title;
            this.mMessage = message;
            this.mPositiveBtnName = positiveBtnName;
            this.mOnPositiveBtnClickListener = onPositiveBtnClickListener;
            this.mNegativeBtnName = negativeBtnName;
            this.mOnNegativeBtnClickListener = onNegativeBtnClickListener;
            this.mThemeId = themeId;
        }
    }
}
