/*
 * Binds the image chat bubble layout and paints it with colours from CustomManager. The
 * constructor maps the inflated view tree into 23 slots, passes them to the superclass, wraps each
 * image slot in a ChatBubbleImageItemBinding, and registers the included thread layout as a child
 * binding. invalidateAll sets the single dirty bit and forwards to that child; executeBindings
 * takes and clears the bit under the lock, applies the colours, then runs the child. The layout
 * has no variables or observed fields, so only invalidation triggers a rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public class ChatBubbleImageBindingImpl extends ChatBubbleImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 must match the count given to mapBindings in the constructor, and the
        // include entry puts the layout_view_thread binding at slot 14 under the root view at slot
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"layout_view_thread"},
            new int[] {14},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_view_thread});
        // Views located only by id get slots 8 to 13 and 15 to 22. Slots 0 to 7 are the views that
        // the constructor later clears tags on, and slot 14 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.chat_bubble_image_full_iv, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.chat_bubble_image1_iv, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.chat_bubble_image2_iv, 10);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.chat_bubble_image3_iv, 11);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.chat_bubble_image4_iv, 12);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.chat_bubble_image_bottom_full_iv, 13);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.fl_reply_preview, 15);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.chat_bubble_count_tv, 16);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.imageview_action, 17);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.progressbar_circular_transfer_progress, 18);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.progressbar_processing, 19);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_container_action, 20);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cl_detail, 21);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_keyword, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every lifecycle step of this binding is forwarded to this one: invalidation, the pending
     * check, the lifecycle owner and execution.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding mboundView01;

    public ChatBubbleImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 23-entry array, which the private constructor unpacks
        // by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ChatBubbleImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each image slot is wrapped only if
        // the layout holds it, so a missing image view leaves that field null instead of throwing.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , bindings[9] != null ? ChatBubbleImageItemBinding.bind((android.view.View) bindings[9]) : null
            , bindings[10] != null ? ChatBubbleImageItemBinding.bind((android.view.View) bindings[10]) : null
            , bindings[11] != null ? ChatBubbleImageItemBinding.bind((android.view.View) bindings[11]) : null
            , bindings[12] != null ? ChatBubbleImageItemBinding.bind((android.view.View) bindings[12]) : null
            , bindings[13] != null ? ChatBubbleImageItemBinding.bind((android.view.View) bindings[13]) : null
            , bindings[8] != null ? ChatBubbleImageItemBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (PreviewMessageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            );
        // The tags on these views were only used to find them during mapping, so they are cleared
        // to leave the views untagged.
        this.chatBubbleContainerCl.setTag(null);
        this.ivDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding) bindings[14];
        setContainedBinding(this.mboundView01);
        this.tvCaption.setTag(null);
        this.tvDetail.setTag(null);
        this.tvForwardOwner.setTag(null);
        this.vContentSeparator.setTag(null);
        this.vDetailSeparator.setTag(null);
        setRootTag(root);
        // The constructor marks everything dirty, so colours are applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child binding is invalidated outside the lock, so its own locking never nests inside
        // this one.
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
        // Work is pending if either this binding or the included thread binding has unapplied
        // changes.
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
        // The owner is passed on so that the included thread binding shares this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. An invalidation that arrives while
        // the views are being painted sets a fresh bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag. It covers every colour below, so they are always applied
        // together.
        if ((dirtyFlags & 0x1L) != 0) {

                // setImageTintList needs API 21, so on older builds the detail icon keeps its
                // default tint.
                if (getBuildSdkInt() >= 21) {

                    this.ivDetail.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                }
                this.tvCaption.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                this.tvDetail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                this.tvForwardOwner.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
                com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
                // Each divider colour is turned into a drawable before use as a background, and
                // both separators get the same divider colour.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDetailSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // The included binding is executed after this one's own views, on every pass, whether or
        // not this binding was dirty.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
