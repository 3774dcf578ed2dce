/*
 * Wires the chat_bubble_text views, together with two included bindings, and colors them from
 * CustomManager. mapBindings fills 11 slots, where slot 0 hosts the preview-info include at 6 and
 * the thread include at 7, and views found by id sit at 8 to 10. Dirty bit 0x2 requests a full
 * refresh of this binding's colors. Bit 0x1 is set when clPreviewInfo, watched as local field 0,
 * reports a BR._all change. executeBindings applies the colors only for 0x2, then always runs both
 * includes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleTextBindingImpl extends ChatBubbleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and it contains chat_bubble_preview_info_item in slot 6 and
        // layout_view_thread in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"chat_bubble_preview_info_item", "layout_view_thread"},
            new int[] {6, 7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_preview_info_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_view_thread});
        sViewsWithIds = new android.util.SparseIntArray();
        // The views found by id take slots 8 to 10, after the seven slots for the root and the
        // tagged views.
        sViewsWithIds.put(R.id.fl_reply_preview, 8);
        sViewsWithIds.put(R.id.cl_detail, 9);
        sViewsWithIds.put(R.id.tv_keyword, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding mboundView01;

    private long mDirtyFlags = -1L;

    public ChatBubbleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatBubbleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for clPreviewInfo, which onFieldChange matches.
        // The slot order is 9 detail row, 6 preview include, 8 reply preview, 5 icon, 4 detail
        // text, 1 forward owner, 10 keyword, 3 body and 2 separator.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePreviewInfoItemBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Both includes are registered as children, but only the preview-info include is public,
        // while the thread include stays in mboundView01.
        setContainedBinding(this.clPreviewInfo);
        this.ivDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding) bindings[7];
        setContainedBinding(this.mboundView01);
        this.tvDetail.setTag(null);
        this.tvForwardOwner.setTag(null);
        this.tvMsgBody.setTag(null);
        this.vContentSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, because the includes get their own invalidateAll calls and bit
                // 0x1 is kept for change notices from clPreviewInfo.
                mDirtyFlags = 0x2L;
        }
        clPreviewInfo.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's flags first, then the preview include and then the thread include,
        // and returns true at the first one that is pending.
        if (clPreviewInfo.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.clPreviewInfo.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is clPreviewInfo, and any other id reports no change.
                return onChangeClPreviewInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePreviewInfoItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClPreviewInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePreviewInfoItemBinding ClPreviewInfo, int fieldId) {
        // Only the catch-all BR._all notice marks this binding dirty, while a specific field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs in the bit so that a pending 0x2 is kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after invalidateAll the flags are 0x2, so 0x2 & 0x2 is nonzero and the
        // colors are applied. If clPreviewInfo alone reported BR._all, the flags are 0x1, 0x1 &
        // 0x2 is 0, and only the includes below run.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                // The image tint is applied only on API 21 and above.
                this.ivDetail.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            this.tvDetail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvForwardOwner.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // tvForwardOwner and getColorBodyBlack go to setDrawableTint, separately from the text
            // color set just above.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvMsgBody.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // Both includes run on every pass, after this binding's own colors, whatever the flags
        // were.
        executeBindingsOn(clPreviewInfo);
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): clPreviewInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
