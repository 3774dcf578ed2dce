/*
 * Binds an about screen built from a root ConstraintLayout and seven included sub-layouts: a
 * toolbar, an info bar, four layout_myaccount_general rows and one layout_services_general row.
 * The constructor maps the view tree into a 15-slot array, keeps each included binding as a child,
 * and calls invalidateAll so that the first executeBindings pass applies everything. Callers set
 * the version string through setVersion or setVariable, which mark a dirty bit and request a
 * rebind. executeBindings then reads and clears the bits, styles and titles the rows, writes the
 * version text and runs each child's own bindings. A long of dirty bits, guarded by synchronizing
 * on this, is the state that all these methods share.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LcFragmentAboutBindingImpl extends LcFragmentAboutBinding {

    /**
     * Tells mapBindings which views host included layouts. Slot 1 hosts a toolbar and an info bar,
     * whose bindings go to slots 8 and 9. Slots 3 to 6 each host one layout_myaccount_general,
     * with bindings in slots 10 to 13. Slot 7 hosts a layout_services_general, with its binding in
     * slot 14.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No views are looked up by id, so every slot is filled from layout tags and the includes
     * above.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 15 matches the slot count passed to mapBindings, and every index used in
        // this class must stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {8, 9},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        sIncludes.setIncludes(3, 
            new String[] {"layout_myaccount_general"},
            new int[] {10},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(4, 
            new String[] {"layout_myaccount_general"},
            new int[] {11},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(5, 
            new String[] {"layout_myaccount_general"},
            new int[] {12},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(6, 
            new String[] {"layout_myaccount_general"},
            new int[] {13},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(7, 
            new String[] {"layout_services_general"},
            new int[] {14},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_services_general});
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These child bindings come from slots 8 to 14. Each is registered with setContainedBinding so
     * that invalidation, lifecycle and execution reach it.
     */
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbarBinding;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding infoBarBinding;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding termsBinding;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding privacyBinding;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding feedbackBinding;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding helpBinding;
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding versionBinding;

    /**
     * mapBindings walks the root view and fills an array of 15 objects, with views at 0 to 7 and
     * included bindings at 8 to 14. The private constructor then casts each entry by index.
     */
    public LcFragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LcFragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields. It hands the superclass the views from slots 1 to 7
        // in the superclass's own parameter order, which is not slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to find each view, so the layout's marker tags are
        // not left on the views.
        this.actionBarContainer.setTag(null);
        this.feedbackLayout.setTag(null);
        this.helpLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[8];
        setContainedBinding(this.toolbarBinding);
        this.infoBarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[9];
        setContainedBinding(this.infoBarBinding);
        this.termsBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[10];
        setContainedBinding(this.termsBinding);
        this.privacyBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[11];
        setContainedBinding(this.privacyBinding);
        this.feedbackBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[12];
        setContainedBinding(this.feedbackBinding);
        this.helpBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[13];
        setContainedBinding(this.helpBinding);
        this.versionBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[14];
        setContainedBinding(this.versionBinding);
        this.privacyLayout.setTag(null);
        this.termsLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.versionLayout.setTag(null);
        // invalidateAll replaces the all-ones initial flags with the full-refresh bit 0x2 and
        // schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment rather than an OR, so a pending 0x1 is dropped. Nothing is lost,
        // because the 0x3 test in executeBindings also fires on 0x2.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        infoBarBinding.invalidateAll();
        termsBinding.invalidateAll();
        privacyBinding.invalidateAll();
        feedbackBinding.invalidateAll();
        helpBinding.invalidateAll();
        versionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own dirty bits are checked under the lock first. Children are then
            // asked in turn, and the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (infoBarBinding.hasPendingBindings()) {
            return true;
        }
        if (termsBinding.hasPendingBindings()) {
            return true;
        }
        if (privacyBinding.hasPendingBindings()) {
            return true;
        }
        if (feedbackBinding.hasPendingBindings()) {
            return true;
        }
        if (helpBinding.hasPendingBindings()) {
            return true;
        }
        if (versionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 73 is accepted. Any other id returns false and leaves state untouched, and a
        // non-null value that is not a String makes the cast throw ClassCastException.
        if (73 == variableId) {
            setVersion((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(@Nullable String Version) {
        // The field is written outside the lock and only the dirty bit inside it.
        // notifyPropertyChanged(73) reports the change, then requestRebind schedules
        // executeBindings.
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every child so that the included layouts follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        infoBarBinding.setLifecycleOwner(lifecycleOwner);
        termsBinding.setLifecycleOwner(lifecycleOwner);
        privacyBinding.setLifecycleOwner(lifecycleOwner);
        feedbackBinding.setLifecycleOwner(lifecycleOwner);
        helpBinding.setLifecycleOwner(lifecycleOwner);
        versionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observed local fields, so there is no change to record and it
        // always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty bits are copied and zeroed under the lock. A setVersion call that arrives while
        // the pass runs sets its bit again and gets a later pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String version = mVersion;
        android.graphics.drawable.RippleDrawable drawableColorRippleWithMask = null;

        // The ripple is built once from CustomManager's icon color, using the argument shown, and
        // reused as the background of the four clickable rows.
        if ((dirtyFlags & 0x2L) != 0) {

            drawableColorRippleWithMask = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.40), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);

        }
        // This block runs on a full refresh only. It sets the backgrounds, the row titles from
        // string resources and the title strip color. A bare setVersion leaves dirty at 0x1, and
        // 0x1 & 0x2 = 0 skips the block.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.feedbackLayout, drawableColorRippleWithMask);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.helpLayout, drawableColorRippleWithMask);
            this.termsBinding.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_terms_service_title));
            this.privacyBinding.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_privacy_policy_title));
            this.feedbackBinding.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_feedback_form_title));
            this.helpBinding.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_setting_text_helpCenter));
            this.versionBinding.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_setting_text_version));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.privacyLayout, drawableColorRippleWithMask);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.termsLayout, drawableColorRippleWithMask);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
        // The 0x3 mask fires on either bit. After setVersion("2.1"), dirty is 0x1 and 0x1 & 0x3 =
        // 1, so only the version row's content changes.
        if ((dirtyFlags & 0x3L) != 0) {

            this.versionBinding.setContent(version);
        }
        // Children run last, so the titles and content set on them above are applied in this same
        // pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(infoBarBinding);
        executeBindingsOn(termsBinding);
        executeBindingsOn(privacyBinding);
        executeBindingsOn(feedbackBinding);
        executeBindingsOn(helpBinding);
        executeBindingsOn(versionBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): version
        flag 1 (0x2L): null
    flag mapping end*/
}
