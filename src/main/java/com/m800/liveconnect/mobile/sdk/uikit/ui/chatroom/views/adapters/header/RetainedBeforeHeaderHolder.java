/*
 * Binds a RecyclerView header row about messages kept only after a cutoff date. The title shows
 * the cutoff, formatted by the injected DateUtils. The description switches between admin and
 * non-admin wording, based on the upgrade manager's admin flag as read at bind time.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager;

import java.util.Date;

public class RetainedBeforeHeaderHolder extends RecyclerView.ViewHolder{

    private final Context mContext;
    private final TextView mRetainedBeforeTitleTextView;
    private final TextView mRetainedBeforeDescriptionTextView;
    /**
     * Formats the cutoff date for the title; it is passed in by whoever creates the holder rather
     * than built here.
     */
    private final DateUtils mDateUtils;

    public RetainedBeforeHeaderHolder(View itemView, DateUtils dateUtils) {
        super(itemView);
        mContext = itemView.getContext();
        mDateUtils = dateUtils;
        mRetainedBeforeTitleTextView = itemView.findViewById(R.id.tv_retained_before_title);
        mRetainedBeforeDescriptionTextView = itemView.findViewById(R.id.tv_retained_before_description);
    }

    /**
     * A null retainedBefore leaves the title as it was, which on a recycled holder may be text
     * from an earlier bind. The isAdmin value must be set, or unboxing it fails on null.
     */
    public void bindData(ChatRoomPresentationModel chatRoomPresentationModel, Date retainedBefore) {
        if(retainedBefore != null){
            // The formatted date goes into the title string as its format argument.
            mRetainedBeforeTitleTextView.setText(String.format(mContext.getString(R.string.lc_history_retained_before_hints_title), mDateUtils.getDefaultFormattedDate(retainedBefore)));
        }
        // The flag is read on every bind, so a change to it appears the next time the row is
        // bound.
        if(UpgradeManager.INSTANCE.isAdmin().getValue()){
            mRetainedBeforeDescriptionTextView.setText(R.string.lc_history_retained_before_admin_hints_description);
        } else {
            mRetainedBeforeDescriptionTextView.setText(R.string.lc_history_retained_before_hints_description);
        }
    }
}
