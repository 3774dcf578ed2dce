/*
 * Binds lc_fragment_message_detail. On creation it maps the layout's views into an array and
 * registers the included toolbar as a child binding. On a rebind after invalidateAll it applies
 * the secondary color to the links in the message text. The only state is mDirtyFlags, a bitmask
 * guarded by synchronized(this): bit 0x1 marks a whole toolbar change, and bit 0x2 is set only by
 * invalidateAll. invalidateAll sets the flags and schedules a rebind; executeBindings takes and
 * clears them under the lock, applies the view work outside it, and then forwards to the toolbar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentMessageDetailBindingImpl extends LcFragmentMessageDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots in the bindings array: 0 is the root LinearLayout, 1 is the
        // MentionTextView, and 2 is the toolbar, declared as included under slot 0 with layout
        // R.layout.toolbar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // Null here means no views beyond the indexed slots are looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcFragmentMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array, which the private constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LcFragmentMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field is observed: the toolbar, at local field id 0, which onFieldChange
        // routes to onChangeToolbar.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find views during mapBindings are cleared once the array is filled.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child, so it binds and follows the lifecycle together with
        // this binding.
        setContainedBinding(this.toolbar);
        this.tvMessageDetail.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so that the first executeBindings applies the link color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending toolbar bit 0x1; executeBindings never tests
                // 0x1 and forwards to the toolbar in any case.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the toolbar re-applies its own bindings on the next
        // pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is queued here; otherwise the toolbar's own pending state
            // decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and every id is reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so both observe under one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and reports a change; any specific
        // field id returns false.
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
            // Copying and clearing under the lock keeps any flags set during the view updates
            // below for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after invalidateAll dirtyFlags is 0x2 and the color is set; a later
        // toolbar change alone yields 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvMessageDetail.setLinkTextColor(CustomManager.getColorSecondary());
        }
        // The toolbar's pending bindings run after this layout's own.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
