/*
 * Concrete binding for the change-email form. It wires a toolbar and three nested
 * edittext-with-error bindings into the layout and pushes labels, length totals and error state
 * into them. A six-bit mDirtyFlags records what changed: the two setters set bits 3 and 4,
 * onFieldChange sets bits 0 to 2 for whole-object changes in the nested fields, and invalidateAll
 * sets bit 5. executeBindings snapshots and clears the flags, runs only the blocks whose masks
 * match, then executes each nested binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the four nested bindings, so these stay in step with the parent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChangeEmailFragmentBindingImpl extends ChangeEmailFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in all. The includes hang under slot 1, the content layout, and
        // take slots 4 to 7: first the toolbar, then three copies of edittext_with_error.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "edittext_with_error", "edittext_with_error", "edittext_with_error"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.toolbar,
                R.layout.edittext_with_error,
                R.layout.edittext_with_error,
                R.layout.edittext_with_error});
        // Slot 8, the title, is the only view listed by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_change_email_title, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbarBinding;

    public ChangeEmailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChangeEmailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 covers local field ids 0 to 2, which onFieldChange routes to the email,
        // first name and last name bindings. Note the slot mapping: bindings[7] is the email
        // field, [5] is the first name and [6] is the last name, following the include order.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.btnConfirm.setTag(null);
        // Ties each nested binding, including the toolbar below, to this parent binding.
        setContainedBinding(this.etEmail);
        setContainedBinding(this.etFirstName);
        setContainedBinding(this.etLastName);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[4];
        setContainedBinding(this.toolbarBinding);
        this.tvChangeEmailDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is needed for a full refresh, because the isError and errorText
                // blocks test masks 0x28 and 0x30, which both include 0x20.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated as well, so a full refresh reaches the toolbar and
        // all three fields.
        toolbarBinding.invalidateAll();
        etFirstName.invalidateAll();
        etLastName.invalidateAll();
        etEmail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any nested one has work queued; checking stops at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (etFirstName.hasPendingBindings()) {
            return true;
        }
        if (etLastName.hasPendingBindings()) {
            return true;
        }
        if (etEmail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR ids pick the setter. Any other id returns false, which tells the caller this variable
        // does not belong to this layout.
        if (BR.isError == variableId) {
            setIsError((Boolean) variable);
        }
        else if (BR.errorText == variableId) {
            setErrorText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 3 is set and a rebind is requested, so the pass that follows
     * reads the new mIsError. notifyPropertyChanged informs listeners registered for BR.isError.
     */
    public void setIsError(@Nullable Boolean IsError) {
        this.mIsError = IsError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isError);
        super.requestRebind();
    }
    /**
     * Same order as setIsError, using bit 4 and BR.errorText.
     */
    public void setErrorText(@Nullable String ErrorText) {
        this.mErrorText = ErrorText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.errorText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to the toolbar and to each field binding too.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        etFirstName.setLifecycleOwner(lifecycleOwner);
        etLastName.setLifecycleOwner(lifecycleOwner);
        etEmail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 map to email, first name and last name; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEtEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding) object, fieldId);
            case 1 :
                return onChangeEtFirstName((com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding) object, fieldId);
            case 2 :
                return onChangeEtLastName((com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEtEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding EtEmail, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true. A change to a single
        // property of the nested binding returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtFirstName(com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding EtFirstName, int fieldId) {
        // Same rule as onChangeEtEmail, setting bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtLastName(com.m800.liveconnect.mobile.sdk.uikit.databinding.EdittextWithErrorBinding EtLastName, int fieldId) {
        // Same rule as onChangeEtEmail, setting bit 2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // Both values are read once, after the flags were cleared. A setter racing this pass sets
        // a new bit, so the next pass picks up its value.
        java.lang.Boolean isError = mIsError;
        java.lang.String errorText = mErrorText;
        android.graphics.drawable.GradientDrawable androidXDatabindingViewDatabindingAdapterBgCornersColor = null;
        java.lang.String etEmailHintAndroidResourcesGetStringRLcNewEmailAddress = null;
        java.lang.String etEmailDescriptionAndroidResourcesGetStringRLcNewEmailAddress = null;
        java.lang.String etFirstNameDescriptionAndroidResourcesGetStringRLcCommonTextYourName = null;
        java.lang.String etFirstNameHintAndroidResourcesGetStringRLcDetailProfileTitleFirstName = null;
        int etEmailTotal = 0;
        int etFirstNameTotal = 0;
        int etLastNameTotal = 0;
        java.lang.String etLastNameHintAndroidResourcesGetStringRLcDetailProfileTitleLastName = null;

        // Bit 5 alone loads the static content: the button shape, the hint and description
        // strings, and a total of 50 for each field. Bits 0 to 2 are not tested anywhere in this
        // method.
        if ((dirtyFlags & 0x20L) != 0) {

                // read CustomManager.getColorShape(R.drawable.lc_button_color, CustomManager.getColorSecondary())
                androidXDatabindingViewDatabindingAdapterBgCornersColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.lc_button_color,com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                // read getRoot().getResources().getString(R.string.lc_new_email_address)
                etEmailHintAndroidResourcesGetStringRLcNewEmailAddress = getRoot().getResources().getString(R.string.lc_new_email_address);
                // read getRoot().getResources().getString(R.string.lc_new_email_address)
                etEmailDescriptionAndroidResourcesGetStringRLcNewEmailAddress = getRoot().getResources().getString(R.string.lc_new_email_address);
                // read getRoot().getResources().getString(R.string.lc_common_text_your_name)
                etFirstNameDescriptionAndroidResourcesGetStringRLcCommonTextYourName = getRoot().getResources().getString(R.string.lc_common_text_your_name);
                // read getRoot().getResources().getString(R.string.lc_detailProfile_title_firstName)
                etFirstNameHintAndroidResourcesGetStringRLcDetailProfileTitleFirstName = getRoot().getResources().getString(R.string.lc_detailProfile_title_firstName);
            // read 50
            etEmailTotal = 50;
            // read 50
            etFirstNameTotal = 50;
            // read 50
            etLastNameTotal = 50;
                // read getRoot().getResources().getString(R.string.lc_detailProfile_title_lastName)
                etLastNameHintAndroidResourcesGetStringRLcDetailProfileTitleLastName = getRoot().getResources().getString(R.string.lc_detailProfile_title_lastName);
        }
        // Mask 0x28 matches bit 3 or bit 5, so it runs on a new isError or on a full refresh. For
        // example, a snapshot of 0x08 after setIsError(true) runs this block and skips both 0x20
        // blocks. All three fields receive the same flag.
        if ((dirtyFlags & 0x28L) != 0) {

                this.etEmail.setIsError(isError);
                this.etFirstName.setIsError(isError);
                this.etLastName.setIsError(isError);
        }
        // Mask 0x30 matches bit 4 or bit 5; the same errorText goes to all three fields.
        if ((dirtyFlags & 0x30L) != 0) {

                this.etEmail.setErrorText(errorText);
                this.etFirstName.setErrorText(errorText);
                this.etLastName.setErrorText(errorText);
        }
        // The last name field gets a hint and a total but no description, unlike the other two
        // fields. All three fields are marked not required.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, androidXDatabindingViewDatabindingAdapterBgCornersColor);
                this.etEmail.setDescription(etEmailDescriptionAndroidResourcesGetStringRLcNewEmailAddress);
                this.etEmail.setHint(etEmailHintAndroidResourcesGetStringRLcNewEmailAddress);
                this.etEmail.setTotal(etEmailTotal);
                this.etEmail.setIsRequired(false);
                this.etFirstName.setDescription(etFirstNameDescriptionAndroidResourcesGetStringRLcCommonTextYourName);
                this.etFirstName.setHint(etFirstNameHintAndroidResourcesGetStringRLcDetailProfileTitleFirstName);
                this.etFirstName.setTotal(etFirstNameTotal);
                this.etFirstName.setIsRequired(false);
                this.etLastName.setHint(etLastNameHintAndroidResourcesGetStringRLcDetailProfileTitleLastName);
                this.etLastName.setTotal(etLastNameTotal);
                this.etLastName.setIsRequired(false);
            this.tvChangeEmailDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        // The nested passes run after the parent has pushed its values into them, so they render
        // the values from this pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(etFirstName);
        executeBindingsOn(etLastName);
        executeBindingsOn(etEmail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): etEmail
        flag 1 (0x2L): etFirstName
        flag 2 (0x4L): etLastName
        flag 3 (0x8L): isError
        flag 4 (0x10L): errorText
        flag 5 (0x20L): null
    flag mapping end*/
}
