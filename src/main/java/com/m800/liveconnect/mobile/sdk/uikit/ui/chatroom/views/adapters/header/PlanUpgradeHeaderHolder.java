/*
 * Binds a RecyclerView header row that shows a plan hint containing a maximum number of query
 * days. The constructor caches the views and makes a tap anywhere on the row open the shared
 * upgrade dialog for chat history. bindData then picks admin or non-admin wording from the shared
 * upgrade manager's admin flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.header;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager;

public class PlanUpgradeHeaderHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    private final TextView mPlanUpgradeDescriptionTextView;
    private final FrameLayout mPlanUpgradeKnowMoreFrameLayout;

    public PlanUpgradeHeaderHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mPlanUpgradeDescriptionTextView = itemView.findViewById(R.id.tv_plan_upgrade_description);
        mPlanUpgradeKnowMoreFrameLayout = itemView.findViewById(R.id.fl_plan_upgrade_know_more);

        // The click handler does not depend on bound data, so setting it once here carries over
        // when the holder is recycled.
        itemView.setOnClickListener(view -> {
            UpgradeManager.INSTANCE.showUpgradeDialog(Upgrade.CHAT_HISTORY);
        });
    }

    /**
     * Unboxing throws if isAdmin has no value yet. Admins get the upgrade hint plus the
     * "know more" frame; others get the agent text with the frame removed from layout.
     */
    public void bindData(int maxQueryDays){
        if(UpgradeManager.INSTANCE.isAdmin().getValue()){
            // The day count fills the format string, e.g. bindData(30) puts 30 into the admin
            // hint.
            mPlanUpgradeDescriptionTextView.setText(String.format(mContext.getString(R.string.lc_history_plan_hints_description), maxQueryDays));
            mPlanUpgradeKnowMoreFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mPlanUpgradeDescriptionTextView.setText(String.format(mContext.getString(R.string.lc_agent_history_plan_hints_description), maxQueryDays));
            mPlanUpgradeKnowMoreFrameLayout.setVisibility(View.GONE);
        }
    }
}
