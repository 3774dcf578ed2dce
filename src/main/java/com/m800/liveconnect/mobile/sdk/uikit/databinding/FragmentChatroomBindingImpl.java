/*
 * Connects the chatroom screen's inflated view tree to typed fields and keeps fourteen included
 * sub-layout bindings in step with it. The two static tables tell mapBindings where each include
 * and each id-mapped view lands in a 38-slot array, and the private constructor casts those slots
 * into the fields of the parent class. One long of dirty bits, guarded by synchronizing on this,
 * records what needs redoing: bits 0 to 12 are set when an observed child binding reports a
 * whole-object change, and bit 13 marks that the six theme-driven backgrounds must be rebuilt.
 * executeBindings snapshots and clears the bits, repaints those backgrounds only when bit 13 is
 * set, and then runs every child binding. Invalidation, pending-binding checks and the lifecycle
 * owner are passed down to the same fourteen children.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class FragmentChatroomBindingImpl extends FragmentChatroomBinding {

    /**
     * Lists the fourteen included layouts by the slot of the view that contains them: the include
     * tags, the slot each child binding takes in the bindings array, and the layout resource each
     * is inflated from.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 23 to 37 of the bindings array, so mapBindings finds these
     * views by id and the private constructor can cast them by slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 38 is the total slot count: slots 0 to 8 hold the tagged views whose tags are cleared in
        // the constructor, 9 to 22 the included bindings, and 23 to 37 the id-mapped views; it
        // must equal the count passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // Six includes nested in the linear layout at slot 1; the three arrays are matched by
        // position, so toolbar_chat takes slot 9 with R.layout.toolbar_chat, info_bar slot 10, and
        // so on up to slot 14.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_chat", "info_bar", "lc_chatroom_info_bar", "lc_chatroom_action_bar", "layout_chat_conference_call_panel", "layout_chat_thread_original_message_panel"},
            new int[] {9, 10, 11, 12, 13, 14},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar_chat, com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_info_bar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_chatroom_action_bar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_chat_conference_call_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_chat_thread_original_message_panel});
        // Eight includes nested in the constraint layout at slot 2, filling slots 15 to 22 in the
        // same positional way; adding or reordering one shifts the slots that the casts in the
        // private constructor expect.
        sIncludes.setIncludes(2, 
            new String[] {"layout_unread_indicator", "layout_reply_panel", "layout_inquiry_panel", "layout_join_panel", "layout_input_monitor_mode_panel", "layout_input_360dialog_24h_limit_panel", "layout_whatsapp_engagement_panel", "layout_ai_suggest_label"},
            new int[] {15, 16, 17, 18, 19, 20, 21, 22},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_unread_indicator, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_reply_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_inquiry_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_join_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_monitor_mode_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_360dialog_24h_limit_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_whatsapp_engagement_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_ai_suggest_label});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an id with its slot, and the constructor's casts rely on these exact
        // numbers: slot 25 must be the M800ViewPager, slot 33 the Barrier and slot 34 the
        // ChatInputPanelView, or the cast throws.
        sViewsWithIds.put(R.id.view_unread_panel, 23);
        sViewsWithIds.put(R.id.chatroom_pb, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
        sViewsWithIds.put(R.id.rl_indicator, 26);
        sViewsWithIds.put(R.id.ll_inquiry_pin, 27);
        sViewsWithIds.put(R.id.iv_inquiry_pin, 28);
        sViewsWithIds.put(R.id.tv_inquiry_pin, 29);
        sViewsWithIds.put(R.id.iv_inquiry_arrow, 30);
        sViewsWithIds.put(R.id.rl_mention_panel, 31);
        sViewsWithIds.put(R.id.rl_canned_message_panel, 32);
        sViewsWithIds.put(R.id.barrier_panel, 33);
        sViewsWithIds.put(R.id.view_input_panel, 34);
        sViewsWithIds.put(R.id.v_bottom, 35);
        sViewsWithIds.put(R.id.transfer_container, 36);
        sViewsWithIds.put(R.id.transfer_unread_count_place_holder, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The info_bar include from slot 10 is kept here rather than in the parent class, so this
     * class alone invalidates it, runs it and passes it the lifecycle owner; it has no observer
     * case in onFieldChange.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;

    /**
     * Walks root with the two static tables to fill a 38-element array, then hands it to the
     * private constructor; root must be the view inflated from the chatroom layout for the slot
     * casts to hold.
     */
    public FragmentChatroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentChatroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed local fields, one for each case 0 to 12 of onFieldChange;
        // the casts follow the parent constructor's parameter order, not slot order, so slot 33
        // comes first and slot 0 fourth.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.Barrier) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[28]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomActionBarBinding) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAiSuggestLabelBinding) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatConferenceCallPanelBinding) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInput360dialog24hLimitPanelBinding) bindings[20]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoBarBinding) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInquiryPanelBinding) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutJoinPanelBinding) bindings[18]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputMonitorModePanelBinding) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutReplyPanelBinding) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatThreadOriginalMessagePanelBinding) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutUnreadIndicatorBinding) bindings[15]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWhatsappEngagementPanelBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarChatBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.Space) bindings[37]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[35]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel.ChatInputPanelView) bindings[34]
            , (androidx.viewpager2.widget.M800ViewPager) bindings[25]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.unreadpanel.ChatUnreadPanelView) bindings[23]
            );
        // Clears the binding tags that mapBindings used to locate these tagged views, leaving
        // their tag slot free once mapping is done.
        this.chatroomParentLayout.setTag(null);
        this.chatroomRootView.setTag(null);
        // Marks each include as contained by this binding, so a rebind requested by the child is
        // routed through this parent.
        setContainedBinding(this.layoutActionPanel);
        setContainedBinding(this.layoutAiSuggestLabel);
        setContainedBinding(this.layoutConferenceCallPanel);
        setContainedBinding(this.layoutConversationExpiredPanel);
        setContainedBinding(this.layoutInfoPanel);
        setContainedBinding(this.layoutInquiryPanel);
        setContainedBinding(this.layoutJoinPanel);
        setContainedBinding(this.layoutMonitorPanel);
        setContainedBinding(this.layoutReplyPanel);
        setContainedBinding(this.layoutThreadOriginalMessagePanel);
        setContainedBinding(this.layoutUnreadIndicator);
        setContainedBinding(this.layoutWhatsappEngagementPanel);
        // Slot 1 is the linear layout that holds the first six includes; it needs a field only so
        // its tag can be cleared.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 10's InfoBarBinding is registered as contained just like the includes held by the
        // parent class.
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[10];
        setContainedBinding(this.mboundView11);
        this.rvCannedMessage.setTag(null);
        this.rvFilePreview.setTag(null);
        this.rvMention.setTag(null);
        setContainedBinding(this.toolbar);
        this.transferDimToolbar.setTag(null);
        this.transferDimView.setTag(null);
        this.tvDateIndicator.setTag(null);
        // Tags root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Leaves bit 13 set so the first executeBindings pass paints every background and runs
        // every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any child-change bits 0 to 12 are dropped and only
                // bit 13 remains; each child is invalidated directly below instead.
                mDirtyFlags = 0x2000L;
        }
        // Same fourteen children, in the same order used by hasPendingBindings, setLifecycleOwner
        // and executeBindings.
        toolbar.invalidateAll();
        mboundView11.invalidateAll();
        layoutInfoPanel.invalidateAll();
        layoutActionPanel.invalidateAll();
        layoutConferenceCallPanel.invalidateAll();
        layoutThreadOriginalMessagePanel.invalidateAll();
        layoutUnreadIndicator.invalidateAll();
        layoutReplyPanel.invalidateAll();
        layoutInquiryPanel.invalidateAll();
        layoutJoinPanel.invalidateAll();
        layoutMonitorPanel.invalidateAll();
        layoutConversationExpiredPanel.invalidateAll();
        layoutWhatsappEngagementPanel.invalidateAll();
        layoutAiSuggestLabel.invalidateAll();
        // Schedules an executeBindings pass for later instead of running it inline.
        requestRebind();
    }

    /**
     * True if this binding's own bits are nonzero or any of the fourteen children still has
     * pending work; false only when all fifteen are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that change handlers use when they set bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock, stopping at the first one with pending bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (layoutInfoPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutActionPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutConferenceCallPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutThreadOriginalMessagePanel.hasPendingBindings()) {
            return true;
        }
        if (layoutUnreadIndicator.hasPendingBindings()) {
            return true;
        }
        if (layoutReplyPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutInquiryPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutJoinPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutMonitorPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutConversationExpiredPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutWhatsappEngagementPanel.hasPendingBindings()) {
            return true;
        }
        if (layoutAiSuggestLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored here: true is returned for every variableId and value, null
        // included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The parent class gets the owner first, then each of the fourteen children, so every
        // included layout shares this binding's owner, null included.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        layoutInfoPanel.setLifecycleOwner(lifecycleOwner);
        layoutActionPanel.setLifecycleOwner(lifecycleOwner);
        layoutConferenceCallPanel.setLifecycleOwner(lifecycleOwner);
        layoutThreadOriginalMessagePanel.setLifecycleOwner(lifecycleOwner);
        layoutUnreadIndicator.setLifecycleOwner(lifecycleOwner);
        layoutReplyPanel.setLifecycleOwner(lifecycleOwner);
        layoutInquiryPanel.setLifecycleOwner(lifecycleOwner);
        layoutJoinPanel.setLifecycleOwner(lifecycleOwner);
        layoutMonitorPanel.setLifecycleOwner(lifecycleOwner);
        layoutConversationExpiredPanel.setLifecycleOwner(lifecycleOwner);
        layoutWhatsappEngagementPanel.setLifecycleOwner(lifecycleOwner);
        layoutAiSuggestLabel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observed child number localFieldId to its handler; the numbering
     * matches the 13 local fields given to the parent constructor and the bit layout of
     * mDirtyFlags, so case 6 (toolbar) sets 0x40.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutJoinPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutJoinPanelBinding) object, fieldId);
            case 1 :
                return onChangeLayoutAiSuggestLabel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAiSuggestLabelBinding) object, fieldId);
            case 2 :
                return onChangeLayoutInquiryPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInquiryPanelBinding) object, fieldId);
            case 3 :
                return onChangeLayoutActionPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomActionBarBinding) object, fieldId);
            case 4 :
                return onChangeLayoutConferenceCallPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatConferenceCallPanelBinding) object, fieldId);
            case 5 :
                return onChangeLayoutMonitorPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputMonitorModePanelBinding) object, fieldId);
            case 6 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarChatBinding) object, fieldId);
            case 7 :
                return onChangeLayoutUnreadIndicator((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutUnreadIndicatorBinding) object, fieldId);
            case 8 :
                return onChangeLayoutWhatsappEngagementPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWhatsappEngagementPanelBinding) object, fieldId);
            case 9 :
                return onChangeLayoutReplyPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutReplyPanelBinding) object, fieldId);
            case 10 :
                return onChangeLayoutThreadOriginalMessagePanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatThreadOriginalMessagePanelBinding) object, fieldId);
            case 11 :
                return onChangeLayoutInfoPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoBarBinding) object, fieldId);
            case 12 :
                return onChangeLayoutConversationExpiredPanel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInput360dialog24hLimitPanelBinding) object, fieldId);
        }
        // An id outside 0 to 12 returns false, so the change requests no rebind.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0 and returns true; a specific field id
     * returns false and is ignored. executeBindings tests only bit 13, so this bit just keeps
     * hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeLayoutJoinPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutJoinPanelBinding LayoutJoinPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the join panel handler, with bit 1 (0x2).
     */
    private boolean onChangeLayoutAiSuggestLabel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAiSuggestLabelBinding LayoutAiSuggestLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 2 (0x4).
     */
    private boolean onChangeLayoutInquiryPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInquiryPanelBinding LayoutInquiryPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 3 (0x8).
     */
    private boolean onChangeLayoutActionPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomActionBarBinding LayoutActionPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 4 (0x10).
     */
    private boolean onChangeLayoutConferenceCallPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatConferenceCallPanelBinding LayoutConferenceCallPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 5 (0x20).
     */
    private boolean onChangeLayoutMonitorPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputMonitorModePanelBinding LayoutMonitorPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 6 (0x40).
     */
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarChatBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 7 (0x80).
     */
    private boolean onChangeLayoutUnreadIndicator(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutUnreadIndicatorBinding LayoutUnreadIndicator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 8 (0x100).
     */
    private boolean onChangeLayoutWhatsappEngagementPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWhatsappEngagementPanelBinding LayoutWhatsappEngagementPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 9 (0x200).
     */
    private boolean onChangeLayoutReplyPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutReplyPanelBinding LayoutReplyPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 10 (0x400).
     */
    private boolean onChangeLayoutThreadOriginalMessagePanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutChatThreadOriginalMessagePanelBinding LayoutThreadOriginalMessagePanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 11 (0x800).
     */
    private boolean onChangeLayoutInfoPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoBarBinding LayoutInfoPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 12 (0x1000), the last child bit; bit 13 is set only by invalidateAll.
     */
    private boolean onChangeLayoutConversationExpiredPanel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInput360dialog24hLimitPanelBinding LayoutConversationExpiredPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits under the lock, so a bit set while this pass runs stays in
        // mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when bit 13 is clear; they are read only inside the second block, which
        // has the same test.
        android.graphics.drawable.GradientDrawable chatroomCanvedAndroidGraphicsDrawableGradientDrawable = null;
        android.graphics.drawable.GradientDrawable chatroomMentionAndroidGraphicsDrawableGradientDrawable = null;
        android.graphics.drawable.GradientDrawable tvDateIndicatorAndroidGraphicsDrawableGradientDrawable = null;
        android.graphics.drawable.ColorDrawable rvFilePreviewAndroidGraphicsDrawableColorDrawable = null;
        android.graphics.drawable.ColorDrawable transferDimToolbarAndroidGraphicsDrawableColorDrawable = null;
        android.graphics.drawable.ColorDrawable transferDimViewAndroidGraphicsDrawableColorDrawable = null;

        // Builds the six backgrounds from CustomManager colors: a date-indicator shape from
        // getColorAccentuateDark, two chat_mention_list_bg shapes for the canned-message and
        // mention lists from R.color.white, getColorReceiveBackground and 1 dp in pixels truncated
        // by the int cast (2.75 px becomes 2), and three flat ColorDrawables, the chat background
        // for the file preview and getColorWhite(0.8f) for the two transfer dim views.
        if ((dirtyFlags & 0x2000L) != 0) {
        
                // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_chat_date_indicator_bg, CustomManager.getColorAccentuateDark())
                tvDateIndicatorAndroidGraphicsDrawableGradientDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_chat_date_indicator_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAccentuateDark());
                // read getColorFromResource(rvCannedMessage, R.color.white)
                int rvCannedMessageAndroidColorWhite = getColorFromResource(rvCannedMessage, R.color.white);
                // read CustomManager.getColorReceiveBackground()
                int customManagerGetColorReceiveBackground = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorReceiveBackground();
                // read ViewHelper.convertDpToPx(1f)
                float viewHelperConvertDpToPx = com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f);
                // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_mention_list_bg, rvCannedMessageAndroidColorWhite, ViewHelper.convertDpToPx(1f), customManagerGetColorReceiveBackground)
                chatroomCanvedAndroidGraphicsDrawableGradientDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_mention_list_bg, rvCannedMessageAndroidColorWhite, ((int) (viewHelperConvertDpToPx)), customManagerGetColorReceiveBackground);
                // read getColorFromResource(rvMention, R.color.white)
                int rvMentionAndroidColorWhite = getColorFromResource(rvMention, R.color.white);
                // read CustomManager.getColorReceiveBackground()
                int customManagerGetColorReceiveBackground1 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorReceiveBackground();
                // read CustomManager.getChatViewBackgroundColor()
                int customManagerGetChatViewBackgroundColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getChatViewBackgroundColor();
                // read ViewHelper.convertDpToPx(1f)
                float viewHelperConvertDpToPx1 = com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f);
                // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_mention_list_bg, rvMentionAndroidColorWhite, ViewHelper.convertDpToPx(1f), customManagerGetColorReceiveBackground1)
                chatroomMentionAndroidGraphicsDrawableGradientDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_mention_list_bg, rvMentionAndroidColorWhite, ((int) (viewHelperConvertDpToPx1)), customManagerGetColorReceiveBackground1);
                // read CustomManager.getColorWhite(0.8f)
                int transferDimViewAndroidGraphicsDrawableColorDrawableCustomManagerGetColorWhite = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.8f);
                // read CustomManager.getColorWhite(0.8f)
                int transferDimToolbarAndroidGraphicsDrawableColorDrawableCustomManagerGetColorWhite = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.8f);
                // read androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorWhite(0.8f))
                transferDimViewAndroidGraphicsDrawableColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(transferDimViewAndroidGraphicsDrawableColorDrawableCustomManagerGetColorWhite);

                // read androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getChatViewBackgroundColor())
                rvFilePreviewAndroidGraphicsDrawableColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(customManagerGetChatViewBackgroundColor);
                // read androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorWhite(0.8f))
                transferDimToolbarAndroidGraphicsDrawableColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(transferDimToolbarAndroidGraphicsDrawableColorDrawableCustomManagerGetColorWhite);
        }
        // Applies the backgrounds in a separate block under the same test; when bit 13 is clear,
        // as after a child-only change, the six views keep their current backgrounds.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rvCannedMessage, chatroomCanvedAndroidGraphicsDrawableGradientDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rvFilePreview, rvFilePreviewAndroidGraphicsDrawableColorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rvMention, chatroomMentionAndroidGraphicsDrawableGradientDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.transferDimToolbar, transferDimToolbarAndroidGraphicsDrawableColorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.transferDimView, transferDimViewAndroidGraphicsDrawableColorDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDateIndicator, tvDateIndicatorAndroidGraphicsDrawableGradientDrawable);
        }
        // Runs each child's pending bindings on every pass whatever bits were set, so a change in
        // any include is rendered here.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView11);
        executeBindingsOn(layoutInfoPanel);
        executeBindingsOn(layoutActionPanel);
        executeBindingsOn(layoutConferenceCallPanel);
        executeBindingsOn(layoutThreadOriginalMessagePanel);
        executeBindingsOn(layoutUnreadIndicator);
        executeBindingsOn(layoutReplyPanel);
        executeBindingsOn(layoutInquiryPanel);
        executeBindingsOn(layoutJoinPanel);
        executeBindingsOn(layoutMonitorPanel);
        executeBindingsOn(layoutConversationExpiredPanel);
        executeBindingsOn(layoutWhatsappEngagementPanel);
        executeBindingsOn(layoutAiSuggestLabel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayoutJoinPanel
        flag 1 (0x2L): LayoutAiSuggestLabel
        flag 2 (0x4L): LayoutInquiryPanel
        flag 3 (0x8L): LayoutActionPanel
        flag 4 (0x10L): LayoutConferenceCallPanel
        flag 5 (0x20L): LayoutMonitorPanel
        flag 6 (0x40L): toolbar
        flag 7 (0x80L): LayoutUnreadIndicator
        flag 8 (0x100L): LayoutWhatsappEngagementPanel
        flag 9 (0x200L): LayoutReplyPanel
        flag 10 (0x400L): LayoutThreadOriginalMessagePanel
        flag 11 (0x800L): LayoutInfoPanel
        flag 12 (0x1000L): LayoutConversationExpiredPanel
        flag 13 (0x2000L): null
    flag mapping end*/
}
