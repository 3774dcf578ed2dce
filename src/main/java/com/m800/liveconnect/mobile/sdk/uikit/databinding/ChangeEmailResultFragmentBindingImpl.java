/*
 * Binds the change-email result screen and holds a nested toolbar binding for the included toolbar
 * layout. The constructor maps the view tree into an 8-slot array, clears the mapping tags,
 * registers the toolbar and calls invalidateAll. invalidateAll sets the only dirty bit this class
 * tests and requests a rebind. executeBindings then reads and clears that bit, styles the confirm
 * button and two text views from CustomManager colours, and always runs the toolbar's pending
 * bindings. isError and errorText can be set through setVariable, but executeBindings reads
 * neither field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChangeEmailResultFragmentBindingImpl extends ChangeEmailResultFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, one per mapped view. Slot 1 (the constraint container) holds an include of
        // the toolbar layout, and that include's binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {R.layout.toolbar});
        // These views have ids but no expressions: the image is given slot 6 and the title slot 7,
        // which is where the constructor reads them from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_change_email_result, 6);
        sViewsWithIds.put(R.id.tv_change_email_result_title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbarBinding;

    public ChangeEmailResultFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an 8-element array indexed by the slot numbers set up
        // in the static block, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangeEmailResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, so onFieldChange always returns false.
        // Slots used here are 3 for the button, 6 for the image, 2 for the description, 7 for the
        // title and 4 for the resend text.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view, so the tag is free again once
        // binding is set up.
        this.btnConfirm.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.toolbarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[5];
        // Links the toolbar binding to this one, so rebind requests from the toolbar are routed
        // through this binding.
        setContainedBinding(this.toolbarBinding);
        this.tvChangeEmailResultDescription.setTag(null);
        this.tvResentActivateEmailBtn.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because it calls toolbarBinding and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because 0x4 (flag 2) is the only
                // bit that executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        // Without this call, the toolbar would keep its old state after a full invalidation of
        // this binding.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the local flags are clear but the nested toolbar is still
        // dirty.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared with the BR constants. Any other id leaves variableSet false, which
        // tells the caller that this layout has no such variable.
        if (BR.isError == variableId) {
            setIsError((java.lang.Boolean) variable);
        }
        else if (BR.errorText == variableId) {
            setErrorText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsError(@Nullable java.lang.Boolean IsError) {
        // Only stores the value. No dirty bit is set and no rebind is requested.
        this.mIsError = IsError;
    }
    @Override
    public void setErrorText(@Nullable java.lang.String ErrorText) {
        this.mErrorText = ErrorText;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so that any lifecycle-aware data inside it is
        // observed with this screen's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so an invalidation that arrives after
        // this point re-dirties the binding for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true only after invalidateAll. For example, 0x4 & 0x4 = 4, which is not 0, so
        // the colours are applied. On a pass triggered only by the toolbar the result is 0 and
        // this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            // Builds the button background from the lc_button_color drawable and the secondary
            // colour.
            android.graphics.drawable.GradientDrawable colorShape = CustomManager.getColorShape(R.drawable.lc_button_color, CustomManager.getColorSecondary());

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, colorShape);
            this.tvChangeEmailResultDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvResentActivateEmailBtn.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Runs on every pass, even when no local bit was set, so pending toolbar changes are
        // always flushed.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): null
    flag mapping end*/
}
