/*
 * Binds the views of the chat_bubble_incoming_consecutive_middle layout and styles them from
 * CustomManager. This is the leanest bubble variant: executeBindings sets only the checkbox
 * selector background, the translation switch colour, the overlay shape and the pin tint.
 * Construction maps a six-slot array, passes the typed views up and marks the single dirty bit. A
 * later executeBindings consumes that bit.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleIncomingConsecutiveMiddleBindingImpl extends ChatBubbleIncomingConsecutiveMiddleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the message container is found by id, in slot 5; slots 0 to 4 come from tagged
        // views.
        sViewsWithIds.put(R.id.viewgroup_message_container, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatBubbleIncomingConsecutiveMiddleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover indices 0 to 5. A new view with a higher index needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatBubbleIncomingConsecutiveMiddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base constructor order: checkbox (slot 1), pin (slot 3), translation
        // switch (slot 4), overlay (slot 2), container (slot 5).
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout) bindings[5]
            );
        // Clears the tags used to locate the tagged views. The container, found by id, keeps its
        // tag.
        this.cbTick.setTag(null);
        this.ivMessagePin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInboundTranslationSwitch.setTag(null);
        this.viewMessageContainerOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for every binding in this layout, so setting 0x1 alone schedules
                // a full restyle.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id, because no variable is bound here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so a concurrent invalidateAll sets the
        // bit for a later pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable outIconDrawable = null;

        // The overlay shape uses the middle-bubble drawable. It stays null when the bit is clear,
        // and the apply block below is then skipped too.
        if ((dirtyFlags & 0x1L) != 0) {

                    // read CustomManager.getColorIcon(0.5d)
                    outIconDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_bubble_overlay_incoming_consecutive_middle_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.5d));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            this.tvInboundTranslationSwitch.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewMessageContainerOverlay, outIconDrawable);
            // Tinting needs API 21; below that the pin image is left as inflated.
            if(getBuildSdkInt() >= 21) {
                this.ivMessagePin.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelYellow()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
