/*
 * Fills the login screen's views with colors read from CustomManager and keeps the included footer
 * binding in step with this one. The constructor maps the inflated hierarchy into an index array,
 * passes the entries to the parent class, clears the layout tags and calls invalidateAll, which
 * sets the 0x2 bit of mDirtyFlags and schedules a rebind. executeBindings then consumes the flags.
 * The 0x2 bit applies every color, while the 0x1 bit, set when the footer reports a change, only
 * leads to the footer being rebound. All reads and writes of mDirtyFlags synchronize on this
 * binding.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentLoginBindingImpl extends LcFragmentLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 22 slots match the size of the bindings array. setIncludes records that the footer
        // layout sits inside the view at index 1 and that its binding is stored at index 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"lc_login_footer"},
            new int[] {12},
            new int[] {com.m800.liveconnect.mobile.agent.R.layout.lc_login_footer});
        // These views are located by resource id rather than by tag and are stored at indices 13
        // to 21, after the tagged views and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.connectivity_bar, 14);
        sViewsWithIds.put(R.id.liveConnect_login_text_login, 15);
        sViewsWithIds.put(R.id.liveConnect_login_textField_email_layout, 16);
        sViewsWithIds.put(R.id.liveConnect_login_textField_password_layout, 17);
        sViewsWithIds.put(R.id.liveConnect_login_progress, 18);
        sViewsWithIds.put(R.id.cl_or, 19);
        sViewsWithIds.put(R.id.lc_terms, 20);
        sViewsWithIds.put(R.id.v_progress_dim, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The LinearLayout at index 1 is the parent that holds the included footer. In this class,
     * like mboundView0, it is only used to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's hierarchy once and fills a 22-entry array from the tags, the
     * include table and the id table. Every cast in the private constructor depends on those index
     * assignments.
     */
    public LcFragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LcFragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Slot 0 is the footer binding, which is
        // why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[5]
            );
        // Each tag used to locate a view is cleared after mapping, so the tag is free for other
        // code.
        this.ivQuestion.setTag(null);
        this.lcContactEmail.setTag(null);
        // Registers the footer as a child binding so it is tracked with this binding.
        setContainedBinding(this.lcLoginFooter);
        this.liveConnectLoginButtonLogin.setTag(null);
        this.liveConnectLoginButtonOauth.setTag(null);
        this.liveConnectLoginHyperlinkForgotPassword.setTag(null);
        this.liveConnectLoginTextDescription.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressbar.setTag(null);
        this.tvOr.setTag(null);
        this.vEndSeparateLing.setTag(null);
        this.vStartSeparateLing.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 marks every color binding dirty. The footer is invalidated
                // separately because its bindings live in its own object.
                mDirtyFlags = 0x2L;
        }
        lcLoginFooter.invalidateAll();
        // Schedules executeBindings instead of running it now; executePendingBindings can force it
        // to run immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or the footer still has changes that
            // have not been applied.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so every id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both bindings share one lifecycle owner.
        lcLoginFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the footer. Any other id falls through to false, which tells the
        // library that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLcLoginFooter((com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLcLoginFooter(com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding LcLoginFooter, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a change to all properties of the footer sets bit 0x1. A single named
                    // property returns false and leaves the flags as they are.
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
            // Copying and clearing the flags under the lock means a change arriving during the
            // view updates sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the colors are applied on the first pass and after each
        // full invalidation. For example, flags of 0x1 skip this block and go straight to
        // rebinding the footer.
        if ((dirtyFlags & 0x2L) != 0) {
                // setImageTintList exists from API 21, so on older devices the icon keeps the tint
                // from its layout.
                if (getBuildSdkInt() >= 21) {
                    this.ivQuestion.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorBody()));
                }
                this.lcContactEmail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAccentuateDark());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.liveConnectLoginButtonLogin, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBranding());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.liveConnectLoginButtonOauth, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.liveConnectLoginHyperlinkForgotPassword, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                this.liveConnectLoginTextDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbar(this.progressbar, true);
                this.tvOr.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
                // Divider colors are converted to ColorDrawables because setBackground takes a
                // Drawable, and both separators get the same divider color.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vEndSeparateLing, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vStartSeparateLing, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // Runs the footer's pending bindings in every pass, whichever bits of this binding were
        // set.
        executeBindingsOn(lcLoginFooter);
    }

}
