/*
 * Binds the advanced-buttons chat bubble. A full invalidation paints text, link, tint and
 * separator colours taken from CustomManager. The constructor maps 11 slots and wraps the plain
 * image view with ChatBubbleImageItemBinding.bind. It also registers the included video item both
 * as a contained binding and as local field 0. A change reported by the video binding sets flag 0,
 * while invalidateAll sets flag 1. executeBindings applies colours only for flag 1, but runs the
 * video binding's pending work on every pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChatBubbleAdvancedButtonsBindingImpl extends ChatBubbleAdvancedButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. Slot 7, the media container, holds an include of the video item layout,
        // whose binding goes to slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(7, 
            new String[] {"chat_bubble_advanced_video_item"},
            new int[] {9},
            new int[] {R.layout.chat_bubble_advanced_video_item});
        // Id-only views: view_image is given slot 8 and ll_buttons_container slot 10. Neither gets
        // any expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_image, 8);
        sViewsWithIds.put(R.id.ll_buttons_container, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChatBubbleAdvancedButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatBubbleAdvancedButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for viewVideo, so its notifications reach onFieldChange.
        // Slots 5, 3, 6, 1, 4 and 2 hold the text views and the separator.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (MentionTextView) bindings[5]
            , (MentionTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , bindings[8] != null ? ChatBubbleImageItemBinding.bind((View) bindings[8]) : null
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedVideoItemBinding) bindings[9]
            );
        this.clMediaContainer.setTag(null);
        this.tvBody.setTag(null);
        this.tvContent.setTag(null);
        this.tvFooter.setTag(null);
        this.tvForwardOwner.setTag(null);
        this.tvTitle.setTag(null);
        this.vContentSeparator.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Routes the video binding's rebind requests through this binding.
        setContainedBinding(this.viewVideo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 (flag 1) is the bit that triggers the colour pass in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Also resets the video binding so that its own bindings run again.
        viewVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the nested video binding's pending work as pending work of this binding.
        if (viewVideo.hasPendingBindings()) {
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
        // Gives the video binding the same lifecycle owner, so its observers follow this bubble.
        viewVideo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only field registered, and it is viewVideo. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewVideo((com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedVideoItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewVideo(com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedVideoItemBinding ViewVideo, int fieldId) {
        // Only the catch-all BR._all id marks this binding dirty. Property-specific ids are
        // ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 0. For example, flags 0x0 become 0x1; in executeBindings, 0x1 &
                    // 0x2 = 0, so the colours are skipped but viewVideo is still executed.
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
            // The flags are read and cleared under the lock, so changes that arrive later set bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This stays null unless the colour branch runs, and it is only used inside that branch.
        android.graphics.drawable.ColorDrawable androidxDatabindingViewDatabindingAdapterBindingAdaptersConvertColorToDrawableAndroidGraphicsColorBindPrimitiveColorDividerCustomManagerColorDivider = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // Converters.convertColorToDrawable wraps the divider colour int in a ColorDrawable so
            // it can be used as the separator background.
            androidxDatabindingViewDatabindingAdapterBindingAdaptersConvertColorToDrawableAndroidGraphicsColorBindPrimitiveColorDividerCustomManagerColorDivider = androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorDivider());

            this.tvBody.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvBody.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            this.tvContent.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvContent.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            this.tvFooter.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
            this.tvForwardOwner.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // Applies the body-black colour as a drawable tint through the project's binding
            // adapter, separately from the text colour set above.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTitle.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidxDatabindingViewDatabindingAdapterBindingAdaptersConvertColorToDrawableAndroidGraphicsColorBindPrimitiveColorDividerCustomManagerColorDivider);
        }
        // Runs on every pass regardless of which flags were set, so video changes are flushed even
        // when flag 1 is clear.
        executeBindingsOn(viewVideo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewVideo
        flag 1 (0x2L): null
    flag mapping end*/
}
