/*
 * Concrete binding for the chat_bubble_prechat layout. It wraps an included prechat content
 * binding and colors its own views from CustomManager. The bindings array has four slots: 0 is the
 * root LinearLayout, 1 the forward-owner text, 2 the separator and 3 the include. Dirty bit 0x2
 * covers this binding's own styling, and bit 0x1 is set when the included binding reports a
 * change. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act
 * on the included binding, so the two stay in step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubblePrechatBindingImpl extends ChatBubblePrechatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the four binding slots. Index 0 places the include under the root view, and
        // its binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"chat_bubble_prechat_content"},
            new int[] {3},
            new int[] {R.layout.chat_bubble_prechat_content});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // every bit set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatBubblePrechatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatBubblePrechatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included binding, observed through onFieldChange.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Links the included binding to this one so that its rebinds run through this binding.
        setContainedBinding(this.chatBubblePrechatContent);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForwardOwner.setTag(null);
        this.vContentSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only this binding's own styling bit; the include is invalidated separately
                // on the next line.
                mDirtyFlags = 0x2L;
        }
        chatBubblePrechatContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here too.
        if (chatBubblePrechatContent.hasPendingBindings()) {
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
        // The child gets the same lifecycle owner, so any observers it registers follow the
        // parent's lifecycle.
        chatBubblePrechatContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatBubblePrechatContent((com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatBubblePrechatContent(com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBinding ChatBubblePrechatContent, int fieldId) {
        // Only BR._all, a change of the whole child, marks flag 0x1 and returns true; any other
        // field id returns false without marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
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
        // A pass started only by flag 0x1 skips this restyling but still reaches the child on the
        // last line.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvForwardOwner.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // The child's pending bindings run after the parent's own, on every pass.
        executeBindingsOn(chatBubblePrechatContent);
    }
    /* flag mapping
        flag 0 (0x1L): chatBubblePrechatContent
        flag 1 (0x2L): null
    flag mapping end*/
}
