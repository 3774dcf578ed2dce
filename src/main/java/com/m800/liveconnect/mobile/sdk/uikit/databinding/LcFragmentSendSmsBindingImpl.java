/*
 * Binds the send-SMS screen layout, which has no data variables and only fixed styling. The
 * constructor maps the inflated view tree into 23 slots and passes the views to the superclass. It
 * then adopts the included toolbar and info bar bindings and marks itself dirty. When
 * executeBindings later runs, it reads colors and drawables from CustomManager, applies them as
 * backgrounds and text colors, and then runs both included bindings. The only mutable state is
 * mDirtyFlags, and every read or write of it happens while synchronized on the instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;

public class LcFragmentSendSmsBindingImpl extends LcFragmentSendSmsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 matches the slot count passed to mapBindings, so indexes 0 to 22 are all
        // valid slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Declares the includes nested under the root (slot 0): the "toolbar" include goes to slot
        // 13 and the "info_bar" include to slot 14, each inflated from the layout at the same
        // position in the last array.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {13, 14},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // Views that mapBindings finds by their resource id, each with its slot number; these take
        // slots 15 to 22, after the two includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_sms, 15);
        sViewsWithIds.put(R.id.tv_receiver_number, 16);
        sViewsWithIds.put(R.id.iv_receiver_number_dropdown, 17);
        sViewsWithIds.put(R.id.tv_sender_id, 18);
        sViewsWithIds.put(R.id.iv_sender_id_dropdown, 19);
        sViewsWithIds.put(R.id.tv_prepaid_total, 20);
        sViewsWithIds.put(R.id.tv_prepaid_amount, 21);
        sViewsWithIds.put(R.id.group_prepaid, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bindings of the two included layouts; every invalidate, rebind and lifecycle call on this
     * object is forwarded to both of them.
     */
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView13;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView14;

    public LcFragmentSendSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 23-element array, using sIncludes and
        // sViewsWithIds to decide which slot each view or include binding goes into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LcFragmentSendSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is bound. Each slot is cast to
        // the type at the matching parameter position, so the argument order must stay in step
        // with the superclass constructor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Clears the lookup tag that mapBindings used to find this view, leaving the tag free for
        // other code.
        this.clReceiverNumber.setTag(null);
        this.clSenderId.setTag(null);
        this.mboundView13 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[13];
        // Registers the child binding with this one, so the child is treated as part of this
        // binding.
        setContainedBinding(this.mboundView13);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.pbPrepaidRate.setTag(null);
        this.tvHint.setTag(null);
        this.tvNotMobileNumber.setTag(null);
        this.tvPostpaidCount.setTag(null);
        this.tvPrepaidCount.setTag(null);
        this.tvReceiverNumberTitle.setTag(null);
        this.tvSend.setTag(null);
        this.tvSenderIdTitle.setTag(null);
        this.tvUsNumber.setTag(null);
        this.vSeparator.setTag(null);
        // Ties this binding to the root view so that later bind calls on the same view can
        // retrieve it.
        setRootTag(root);
        // Forces a first pass so the styling is applied before the screen is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, 0x1L, stands for "rebind everything". The field starts as all ones, so
                // any nonzero value means work is pending.
                mDirtyFlags = 0x1L;
        }
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        // Schedules executeBindings instead of running it here, so several invalidations in a row
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or either included binding still has dirty
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing anything, because this layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included bindings follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step. An invalidateAll that arrives during
        // the binding pass then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable clSenderIdAndroidxDatabindingViewBindingAdapterBackgroundSenderId = null;
        android.graphics.drawable.Drawable tvNotMobileNumberAndroidxDatabindingViewBindingAdapterBackgroundNotMobileNumber = null;
        android.graphics.drawable.GradientDrawable getColorShapeChatSendSmsBgGetColorSecondary = null;
        android.graphics.drawable.Drawable tvUsNumberAndroidxDatabindingViewBindingAdapterBackgroundReceiverNumberAndroidMAndroidTemplateChatChatSmsReceiverUsNumberBg = null;
        android.graphics.drawable.Drawable clReceiverNumberAndroidxDatabindingViewBindingAdapterBackgroundReceiverNumber = null;

        // Builds the drawables only when the rebind bit is set. On a pass with clean flags, all
        // five stay null and none of them is used.
        if ((dirtyFlags & 0x1L) != 0) {



                    // read UsNumber
                    tvUsNumberAndroidxDatabindingViewBindingAdapterBackgroundReceiverNumberAndroidMAndroidTemplateChatChatSmsReceiverUsNumberBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.chat_sms_receiver_us_number_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorArchive());
                    // read SenderId
                    clSenderIdAndroidxDatabindingViewBindingAdapterBackgroundSenderId = (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.border_grey_outline, getColorFromResource(clSenderId, R.color.white), ViewHelper.convertDpToPx(1.0f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
                    // read NotMobileNumber
                    tvNotMobileNumberAndroidxDatabindingViewBindingAdapterBackgroundNotMobileNumber = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.chat_sms_receiver_not_mobile_number_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWarning());
                    // read ChatSendSmsBg_GetColorSecondary
                    getColorShapeChatSendSmsBgGetColorSecondary = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.chat_send_sms_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                    // read ReceiverNumber
                    clReceiverNumberAndroidxDatabindingViewBindingAdapterBackgroundReceiverNumber = (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.border_grey_outline, getColorFromResource(clReceiverNumber, R.color.white), ViewHelper.convertDpToPx(1.0f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
        // The same bit gates the writes, so each view is styled only on a full rebind.
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clReceiverNumber, clReceiverNumberAndroidxDatabindingViewBindingAdapterBackgroundReceiverNumber);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clSenderId, clSenderIdAndroidxDatabindingViewBindingAdapterBackgroundSenderId);
            // The second argument is the constant true.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbarBlack(this.pbPrepaidRate, true);
            this.tvHint.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvNotMobileNumber, tvNotMobileNumberAndroidxDatabindingViewBindingAdapterBackgroundNotMobileNumber);
            this.tvPostpaidCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPrepaidCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvReceiverNumberTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSend, getColorShapeChatSendSmsBgGetColorSecondary);
            this.tvSenderIdTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvUsNumber.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvUsNumber, tvUsNumberAndroidxDatabindingViewBindingAdapterBackgroundReceiverNumberAndroidMAndroidTemplateChatChatSmsReceiverUsNumberBg);
            // The divider color is turned into a drawable because setBackground takes a Drawable,
            // not a color integer.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // The child bindings run on every pass, even when this binding's own flags were zero,
        // because their own dirty state is separate.
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
