/*
 * Fills the incoming consecutive-first bubble binding from the inflated view tree and paints it
 * with CustomManager colours. The constructor maps 7 slots, hands them to the superclass and
 * clears the mapping tags. invalidateAll sets the single dirty bit; executeBindings takes it under
 * the lock, builds the overlay background, then applies colours and tints. There are no variables
 * or observed fields, so only invalidation causes work.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout;

public class ChatBubbleIncomingConsecutiveFirstBindingImpl extends ChatBubbleIncomingConsecutiveFirstBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        // Only the message container is found by id (slot 6). Slots 0 to 5 are tagged views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewgroup_message_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatBubbleIncomingConsecutiveFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers slots 0 to 6 as used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatBubbleIncomingConsecutiveFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here follows the superclass parameters, not the slot numbers: tick 1, pin
        // 4, translation switch 5, name 2, overlay 3, container 6.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (InterceptableFrameLayout) bindings[6]
            );
        this.cbTick.setTag(null);
        this.ivMessagePin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInboundTranslationSwitch.setTag(null);
        this.tvProfileName.setTag(null);
        this.viewMessageContainerOverlay.setTag(null);
        setRootTag(root);
        // All views are marked dirty so the first pass applies every colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards the swap of mDirtyFlags in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set; no variable exists to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together, so an invalidation made during binding
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The overlay drawable stays null unless the dirty bit is set, and it is only used inside
        // the same bit check below.
        android.graphics.drawable.GradientDrawable androidxDatabindingViewDataBindingSafeUnboxParent = null;
        if ((dirtyFlags & 0x1L) != 0) {

                // The overlay shape comes from this drawable resource combined with the icon
                // colour, with 0.5 passed as the alpha argument to getColorIcon.
                int parent = R.drawable.chat_bubble_overlay_incoming_consecutive_first_bg;
                double alpha = 0.5;

                androidxDatabindingViewDataBindingSafeUnboxParent = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(parent, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(alpha));
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // The tick box background is a selector from CustomManager, not a single colour.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
                this.tvInboundTranslationSwitch.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                this.tvProfileName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewMessageContainerOverlay, androidxDatabindingViewDataBindingSafeUnboxParent);

                // Image tint lists need API 21, so on older builds the pin keeps its default tint.
                if (getBuildSdkInt() >= 21) {

                    this.ivMessagePin.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelYellow()));
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
