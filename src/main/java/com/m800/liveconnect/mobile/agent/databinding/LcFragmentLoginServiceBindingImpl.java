/*
 * Concrete binding for the login service screen: it fills the views from a thirteen-slot array,
 * paints theme colours and tracks the included footer. Bit 0x2 means the colours must be
 * reapplied, and bit 0x1 means the footer reported a whole change. invalidateAll sets only 0x2.
 * onFieldChange sets 0x1 when the footer, observed as local field 0, changes as a whole.
 * executeBindings paints only on 0x2 and then always runs the footer, so a footer-only change just
 * re-executes the footer.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.BR;
import com.m800.liveconnect.mobile.agent.R;

public class LcFragmentLoginServiceBindingImpl extends LcFragmentLoginServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen matches the array size passed to mapBindings. The footer is included under slot
        // 0, the root ConstraintLayout, and its binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"lc_login_footer"},
            new int[] {5},
            new int[] {R.layout.lc_login_footer});
        // Views without binding expressions are found by id into slots 6 to 12; for example,
        // guideline_start goes to 6 and guideline_end to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.liveConnect_login_text_login, 8);
        sViewsWithIds.put(R.id.liveConnect_login_service_textField_service_id_layout, 9);
        sViewsWithIds.put(R.id.ll_service_suffix, 10);
        sViewsWithIds.put(R.id.lc_service_selector, 11);
        sViewsWithIds.put(R.id.liveConnect_login_progress, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcFragmentLoginServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcFragmentLoginServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the footer. Slot 7 feeds guidelineEnd and slot
        // 6 feeds guidelineStart, matching the id table. Slots 1 to 4 are the views that later
        // take colours.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the footer as a child, so its changes reach onFieldChange as field 0 and it
        // follows this binding's lifecycle owner.
        setContainedBinding(this.lcLoginFooter);
        this.lcWarmingDescription.setTag(null);
        this.liveConnectLoginButtonNext.setTag(null);
        this.liveConnectLoginServiceTextError.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLearnMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the colour bit, dropping any pending footer bit; the footer's own
                // invalidateAll repaints the footer anyway.
                mDirtyFlags = 0x2L;
        }
        lcLoginFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags under the lock first, then the footer; either one
            // pending makes the result true.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLcLoginFooter((com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLcLoginFooter(com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding LcLoginFooter, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1 and returns true to request a
        // rebind. Property-level notifications from the footer return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // unused
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a change arriving during painting set
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // On each pass, all four colours are read from CustomManager. The description and the
            // learn-more text get body black, the next button gets branding, and the error text
            // gets alert.
            this.lcWarmingDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.liveConnectLoginButtonNext, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBranding());
            this.liveConnectLoginServiceTextError.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
            this.tvLearnMore.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        // Runs on every pass; this is all a footer-only change (bit 0x1) leads to.
        executeBindingsOn(lcLoginFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lcLoginFooter
        flag 1 (0x2L): null
    flag mapping end*/
}
