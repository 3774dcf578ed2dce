/*
 * Connects the media chat bubble layout to its base-class view fields, paints them with
 * CustomManager theme colours, and drives a nested thread-layout binding alongside. mapBindings
 * fills a 23-slot array, with slot 14 holding the binding for the included layout_view_thread. The
 * private constructor wraps the six media-cell slots in ChatBubbleMediaItemBinding objects and
 * registers the nested binding with setContainedBinding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on that nested binding, so the two stay in
 * step. mDirtyFlags is read and written under synchronized(this).
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleMediaBindingImpl extends ChatBubbleMediaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23 is the slot count, covering indices 0 through 22.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Registers one include under the root (index 0): layout_view_thread, whose binding
        // mapBindings stores in slot 14.
        sIncludes.setIncludes(0, 
            new String[] {"layout_view_thread"},
            new int[] {14},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_view_thread});
        // These views have ids but nothing bound to them, so mapBindings locates them by id into
        // the listed slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_bubble_media_full_iv, 8);
        sViewsWithIds.put(R.id.chat_bubble_media1_iv, 9);
        sViewsWithIds.put(R.id.chat_bubble_media2_iv, 10);
        sViewsWithIds.put(R.id.chat_bubble_media3_iv, 11);
        sViewsWithIds.put(R.id.chat_bubble_media4_iv, 12);
        sViewsWithIds.put(R.id.chat_bubble_media_bottom_full_iv, 13);
        sViewsWithIds.put(R.id.fl_reply_preview, 15);
        sViewsWithIds.put(R.id.chat_bubble_count_tv, 16);
        sViewsWithIds.put(R.id.imageview_action, 17);
        sViewsWithIds.put(R.id.progressbar_circular_transfer_progress, 18);
        sViewsWithIds.put(R.id.progressbar_processing, 19);
        sViewsWithIds.put(R.id.btn_container_action, 20);
        sViewsWithIds.put(R.id.cl_detail, 21);
        sViewsWithIds.put(R.id.tv_keyword, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding mboundView01;

    public ChatBubbleMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the slot count and must equal the size given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ChatBubbleMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , bindings[9] != null ? com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaItemBinding.bind((android.view.View) bindings[9]) : null
            , bindings[10] != null ? com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaItemBinding.bind((android.view.View) bindings[10]) : null
            , bindings[11] != null ? com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaItemBinding.bind((android.view.View) bindings[11]) : null
            , bindings[12] != null ? com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaItemBinding.bind((android.view.View) bindings[12]) : null
            , bindings[13] != null ? com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaItemBinding.bind((android.view.View) bindings[13]) : null
            , bindings[8] != null ? com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaItemBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView) bindings[15]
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
        // Tag clearing covers only the views found through binding tags; the id-mapped views never
        // carried one.
        this.chatBubbleContainerCl.setTag(null);
        this.ivDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 14 holds the nested binding object itself rather than a View, hence the cast to
        // LayoutViewThreadBinding.
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding) bindings[14];
        // Registering the nested binding ties it to this binding, so it shares this binding's
        // rebinding and lifecycle handling.
        setContainedBinding(this.mboundView01);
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
                mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated too; otherwise its own colours would not be reapplied
        // on a full refresh.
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
        // Reports pending work if either this binding or the nested thread binding still has
        // unapplied changes.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes the same lifecycle as the outer one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag, set by invalidateAll; every theme colour below is applied
        // together under it.
        if ((dirtyFlags & 0x1L) != 0) {

            // setImageTintList needs API 21, so below that the detail icon keeps its layout tint.
            if(getBuildSdkInt() >= 21) {

                this.ivDetail.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            this.tvCaption.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvDetail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvForwardOwner.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // Tints tvForwardOwner's drawables with the body-black colour, through a
            // setDrawableTint helper in BindingAdaptersKt.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // The divider colour int is turned into a drawable so it can be used as a view
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDetailSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // Runs on every pass, even when this binding's flag was clear, so the nested binding
        // applies its own pending changes.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
