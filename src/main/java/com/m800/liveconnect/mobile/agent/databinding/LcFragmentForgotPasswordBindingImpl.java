/*
 * Fills the forgot-password binding from the inflated layout and applies theme colors read from
 * CustomManager. mapBindings spreads the view tree over thirteen slots, and the constructor casts
 * them into the parent's fields and its own three layout fields before calling invalidateAll. Flag
 * 0x2 marks a full refresh, in which executeBindings sets the send button color, the description
 * and error text colors, and the header image. Flag 0x1 is set when the login footer reports a
 * change. Every pass ends by running the footer's own pending bindings.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.agent.R;

public class LcFragmentForgotPasswordBindingImpl extends LcFragmentForgotPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in all. Slot 1, the inner layout, includes lc_login_footer, whose binding
        // lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"lc_login_footer"},
            new int[] {6},
            new int[] {com.m800.liveconnect.mobile.agent.R.layout.lc_login_footer});
        // Views with ids but no values to set take slots 7 to 12. Slots 0 to 5 hold the root,
        // inner layout, icon, description, error text and send button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.toolbar, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.connectivity_bar, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.liveConnect_forgotPassword_text_forgotPasswordTitle, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.tv_email, 10);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.liveConnect_forgotPassword_textField_email, 11);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.liveConnect_progress, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    @Nullable
    private final android.widget.ImageView iconImage;

    public LcFragmentForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 must equal the IncludedLayouts size above, since the private constructor reads
        // slots up to index 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcFragmentForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the static tables, for example the send button is slot 5 and the
        // email error text is slot 4. The 1 is the count of observed fields, with the footer
        // binding as field 0.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar) bindings[8]
            , (com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.lcLoginFooter);
        // The views that receive values in executeBindings have their mapping tags cleared here.
        this.liveConnectForgotPasswordButtonSendMeInstruction.setTag(null);
        this.liveConnectForgotPasswordTextForgotPasswordDescription.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        // The icon gets the forgot_pw drawable during a full refresh in executeBindings.
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.tvEmailError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 so the next bind reapplies colors and image. It also
     * invalidates the footer, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        lcLoginFooter.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either this binding's flags are set or the footer still has pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lcLoginFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lcLoginFooter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the footer binding, is observed; any other id is reported as unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLcLoginFooter((com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets flag 0x1 and returns true. That flag alone does not reapply colors, because
     * executeBindings only tests 0x2.
     */
    private boolean onChangeLcLoginFooter(com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding LcLoginFooter, int fieldId) {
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
        // Copies and clears the flags under the lock, so changes that arrive during binding set
        // fresh flags for the next pass.
        long dirtyFlags = 0;
        int iconImageResource = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The drawable id is chosen only on a full refresh. Otherwise it stays 0 and goes unused,
        // since the next block has the same test.
        if ((dirtyFlags & 0x2L) != 0) {
                iconImageResource = R.drawable.forgot_pw;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Colors are read from CustomManager at bind time, so they reflect its values at the
            // last full refresh; later changes there show only after another invalidateAll.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.liveConnectForgotPasswordButtonSendMeInstruction, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.liveConnectForgotPasswordTextForgotPasswordDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.iconImage, iconImageResource);
            this.tvEmailError.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        }
        // Runs the footer's pending bindings on each pass, whatever flags were set.
        executeBindingsOn(lcLoginFooter);
    }

    /**
     * Accepts any variable id and returns true, but drops the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lcLoginFooter
        flag 1 (0x2L): null
    flag mapping end*/
}
