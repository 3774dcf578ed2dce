/*
 * Binds the change-password screen: a LinearLayout root with an included toolbar and info bar,
 * three password fields found by view id, three rule indicators, a hint text and a confirm button.
 * The constructor maps an 11-slot array, registers both included bindings as children and starts
 * with invalidateAll. setPasswordReuseLimit and setVariable record a new limit and request a
 * rebind. executeBindings then formats the hint with the limit, colors the button, hint background
 * and indicators on a full refresh, and runs the children. Three dirty bits guarded by this carry
 * state between these calls, and bit 0x1 is also set when the toolbar reports a change.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentChangePasswordBindingImpl extends LcFragmentChangePasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and it hosts the toolbar and info bar includes, whose bindings go to
        // slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {6, 7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // The three edit texts are located by view id into slots 8 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.old_password, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.new_password, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.reenter_new_password, 10);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding infoBarBinding;

    public LcFragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LcFragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, the toolbar at index 0, which is what onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.changePasswordConfirmBtn.setTag(null);
        this.lengthLimitIndicator.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoBarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[7];
        setContainedBinding(this.infoBarBinding);
        this.oneNumberIndicator.setTag(null);
        // toolbar is already a superclass field, so only infoBarBinding needs its own field here.
        setContainedBinding(this.toolbar);
        this.tvPasswordReuseHint.setTag(null);
        this.upperLowercaseIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit 0x4. The next pass redoes the colors and, because 0x4
            // is inside 0x6, the hint text as well.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        infoBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (infoBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 53 is the only one accepted. The value must be an Integer or null, otherwise the cast
        // throws.
        if (53 == variableId) {
            setPasswordReuseLimit((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPasswordReuseLimit(@Nullable java.lang.Integer PasswordReuseLimit) {
        this.mPasswordReuseLimit = PasswordReuseLimit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        infoBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the toolbar sets bit 0x1 and returns true; every other id is ignored.
     */
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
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
        // The limit is read after the flags are cleared, and a null limit is still passed to
        // String.format.
        java.lang.Integer passwordReuseLimit = mPasswordReuseLimit;
        java.lang.String formatTvPasswordReuseHintToStringRLcPermissionPasswordInstructionPasswordReuseLimit = null;

        // 0x6 covers a new limit or a full refresh. After setPasswordReuseLimit(5), dirty is 0x2
        // and 0x2 & 0x6 = 2, so the hint is reformatted, while 0x2 & 0x4 = 0 leaves the colors
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

            formatTvPasswordReuseHintToStringRLcPermissionPasswordInstructionPasswordReuseLimit = java.lang.String.format(tvPasswordReuseHint.getResources().getString(R.string.lc_permission_password_instruction), passwordReuseLimit);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.changePasswordConfirmBtn, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPasswordReuseHint, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // setImageTintList exists from API 21 onward, so on older devices the indicators keep
            // their untinted images.
            if (getBuildSdkInt() >= 21) {

                this.lengthLimitIndicator.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.oneNumberIndicator.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.upperLowercaseIndicator.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
        // The formatted text is applied after the background block, under the same 0x6 test that
        // built it.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPasswordReuseHint, formatTvPasswordReuseHintToStringRLcPermissionPasswordInstructionPasswordReuseLimit);
        }
        // Children run after this binding's own views have been updated.
        executeBindingsOn(toolbar);
        executeBindingsOn(infoBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): passwordReuseLimit
        flag 2 (0x4L): null
    flag mapping end*/
}
