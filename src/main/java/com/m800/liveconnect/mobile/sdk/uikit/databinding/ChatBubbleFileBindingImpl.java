/*
 * Concrete binding for the file chat bubble. The constructor maps the inflated hierarchy into a
 * nineteen-slot array, casts each slot into the parent's fields and attaches the included thread
 * layout as a child binding. With no variables or observed fields, its only binding work is one
 * pass that colours icons, progress, text and separators from CustomManager. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings also act on the included binding, so
 * the thread section stays in step with the bubble.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChatBubbleFileBindingImpl extends ChatBubbleFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots, indices 0 to 18, cover the root, nine tagged views, the included layout
        // and eight id-only views. The include sits on the root (slot 0), and its binding fills
        // slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_view_thread"},
            new int[] {10},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_view_thread});
        // Views with ids but no expressions get fixed slots 11 to 18; tagged views in slots 1 to 9
        // are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_reply_preview, 11);
        sViewsWithIds.put(R.id.progressbar_processing, 12);
        sViewsWithIds.put(R.id.imageview_chat_bubble_file_icon, 13);
        sViewsWithIds.put(R.id.guideline_file, 14);
        sViewsWithIds.put(R.id.textview_chat_bubble_file_name, 15);
        sViewsWithIds.put(R.id.btn_container_action, 16);
        sViewsWithIds.put(R.id.cl_detail, 17);
        sViewsWithIds.put(R.id.tv_keyword, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding mboundView01;

    public ChatBubbleFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ChatBubbleFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.Button) bindings[16]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            ,(com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView) bindings[11]
            ,(androidx.constraintlayout.widget.Guideline) bindings[14]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[4]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[13]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[9]
            ,(android.widget.ProgressBar) bindings[5]
            ,(android.widget.ProgressBar) bindings[12]
            ,(android.widget.TextView) bindings[15]
            ,(android.widget.TextView) bindings[6]
            ,(com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[3]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[18]
            ,(android.view.View) bindings[2]
            ,(android.view.View) bindings[7]
            );
        // The mapping tag is cleared on every view that carries an expression: slots 1 to 9 and
        // the root.
        this.imageviewAction.setTag(null);
        this.ivDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding) bindings[10];
        // Registers the thread binding as contained, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.progressbarCircularTransferProgress.setTag(null);
        this.textviewChatBubbleFileTypeAndSize.setTag(null);
        this.tvCaption.setTag(null);
        this.tvDetail.setTag(null);
        this.tvForwardOwner.setTag(null);
        this.vContentSeparator.setTag(null);
        this.vDetailSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single colour pass is marked dirty and the thread binding is also
                // invalidated, so both run on the next scheduled rebind.
                mDirtyFlags = 0x1L;
        }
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
        // This binding's own flags are checked first, under the lock; only when they are clear
        // does the included binding's state decide the result.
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
        // Forwarded so the included binding observes with the same lifecycle owner as the bubble.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, then used outside it. An
            // invalidation that arrives during the pass sets them again and schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag, and only invalidateAll sets it, so the colours are reapplied
        // only after construction or an explicit invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            // tint lists need API 21
            if (getBuildSdkInt() >= 21) {
            this.imageviewAction.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
            this.ivDetail.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            this.progressbarCircularTransferProgress.setProgressTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
            }
            // Text colours, the link colour and the separator backgrounds apply on every API
            // level; only the tint lists above are gated.
            this.textviewChatBubbleFileTypeAndSize.setTextColor(CustomManager.getColorBodyBlack());
            this.tvCaption.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvDetail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvForwardOwner.setTextColor(CustomManager.getColorBody());
            // The forward-owner label gets both a text colour and a drawable tint, each from a
            // different CustomManager colour.
            BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDetailSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // This call sits outside the dirty check, so the thread binding runs its own pending work
        // even when this binding has none.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
