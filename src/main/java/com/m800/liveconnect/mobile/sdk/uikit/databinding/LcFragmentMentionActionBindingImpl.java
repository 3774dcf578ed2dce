/*
 * Keeps the mention action screen in step with a MentionActionViewModel. The model's three
 * LiveData<Boolean> values (isAsk, isNever, isAlways) each set the checked state of one included
 * row. mDirtyFlags holds eight bits: the three LiveData, the three row bindings, the model and a
 * full invalidation. Setters and change callbacks only set bits and request a rebind, and
 * executeBindings reads and clears them together. Each pass re-registers observers on the current
 * LiveData, fills the row texts and the title background on full invalidation, and then binds the
 * five included bindings.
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

public class LcFragmentMentionActionBindingImpl extends LcFragmentMentionActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root and 1 the bar container, which holds the toolbar at 4 and the info
        // bar at 5. Slot 2 is the inner layout holding the three rows at 6, 7 and 8, slot 3 is the
        // title and slot 9 is the scroll view, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {4, 5},
            new int[] {R.layout.toolbar, R.layout.info_bar});
        // The same row layout is included three times. In the constructor, slots 6, 7 and 8 become
        // always, ask and never, in that order.
        sIncludes.setIncludes(2, 
            new String[] {"layout_mention_action", "layout_mention_action", "layout_mention_action"},
            new int[] {6, 7, 8},
            new int[] {R.layout.layout_mention_action,
                R.layout.layout_mention_action,
                R.layout.layout_mention_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_settings, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView1;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public LcFragmentMentionActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcFragmentMentionActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are observed. Indices 0 to 2 are the isAsk, isNever and isAlways
        // LiveData, and 3 to 5 are the always, ask and never rows, matching onFieldChange.
        super(bindingComponent, root, 6
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.always);
        setContainedBinding(this.ask);
        this.barContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.never);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set here, but 0x80 is inside the masks 0xc1, 0xc2 and 0xc4, so a
                // full invalidation re-reads all three LiveData as well as the static texts.
                mDirtyFlags = 0x80L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        always.invalidateAll();
        ask.invalidateAll();
        never.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (always.hasPendingBindings()) {
            return true;
        }
        if (ask.hasPendingBindings()) {
            return true;
        }
        if (never.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false with no change. If
        // variable is not a MentionActionViewModel, the cast throws.
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.account.MentionActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.account.MentionActionViewModel ViewModel) {
        // The field is written before bit 0x40 is set, so the pass that consumes the bit reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding's viewModel property, then schedules the pass that
        // rereads the model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        always.setLifecycleOwner(lifecycleOwner);
        ask.setLifecycleOwner(lifecycleOwner);
        never.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Indices 0 to 2 must match the updateLiveDataRegistration calls in
                // executeBindings, which attach these LiveData.
                return onChangeViewModelIsAsk((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsNever((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsAlways((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAlways((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding) object, fieldId);
            case 4 :
                return onChangeAsk((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding) object, fieldId);
            case 5 :
                return onChangeNever((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAsk(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAsk, int fieldId) {
        // Any change notice from the LiveData arrives as BR._all and sets bit 0x1, which makes
        // only the ask branch run again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNever(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNever, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAlways(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAlways, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlways(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding Always, int fieldId) {
        // Row changes set bits 0x8 to 0x20, and no mask in executeBindings selects them. They
        // schedule a pass, and the rows are bound by executeBindingsOn at the end.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAsk(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding Ask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNever(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding Never, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        // The model is read once into a local, so one pass uses a single model throughout even if
        // setViewModel runs meanwhile.
        com.m800.liveconnect.mobile.sdk.uikit.ui.account.MentionActionViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAsk = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNever = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAlways = null;
        java.lang.Boolean viewModelIsAskValue = null;
        java.lang.Boolean viewModelIsNeverValue = null;
        java.lang.Boolean viewModelIsAlwaysValue = null;

        // 0xc7 covers the model bit, the full-invalidation bit and the three LiveData bits. The
        // row-binding bits alone skip this whole block.
        if ((dirtyFlags & 0xc7L) != 0) {


            // Example: if isAsk emits, only 0x1 is set. 0xc1 matches but 0xc2 and 0xc4 do not, so
            // only ask is re-read and re-checked.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        viewModelIsAsk = viewModel.isAsk();
                    }
                    // Runs even when viewModelIsAsk is null. It moves the observer to the current
                    // LiveData, or drops it, so a replaced or cleared model stops driving the row.
                    updateLiveDataRegistration(0, viewModelIsAsk);


                    if (viewModelIsAsk != null) {
                        // getValue returns null before the first value is set, and that null is
                        // passed on to setChecked.
                        viewModelIsAskValue = viewModelIsAsk.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        viewModelIsNever = viewModel.isNever();
                    }
                    updateLiveDataRegistration(1, viewModelIsNever);


                    if (viewModelIsNever != null) {
                        viewModelIsNeverValue = viewModelIsNever.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        viewModelIsAlways = viewModel.isAlways();
                    }
                    updateLiveDataRegistration(2, viewModelIsAlways);


                    if (viewModelIsAlways != null) {
                        viewModelIsAlwaysValue = viewModelIsAlways.getValue();
                    }
            }
        }
        // The title and description strings come from the root view's resources and are set only
        // on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.always.setTitle(getRoot().getResources().getString(R.string.lc_common_text_always));
            this.always.setDescription(getRoot().getResources().getString(R.string.lc_mention_action_always));
            this.ask.setTitle(getRoot().getResources().getString(R.string.lc_mention_action_ask));
            this.ask.setDescription(getRoot().getResources().getString(R.string.lc_mention_action_ask_detail));
            this.never.setTitle(getRoot().getResources().getString(R.string.lc_common_text_never));
            this.never.setDescription(getRoot().getResources().getString(R.string.lc_mention_action_never));
            // The background colour int is wrapped as a drawable before it is set on the title.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Each setChecked uses the same mask as the read above, so it only runs with a value
            // read in this pass.
            this.always.setChecked(viewModelIsAlwaysValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.ask.setChecked(viewModelIsAskValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.never.setChecked(viewModelIsNeverValue);
        }
        // The included bindings run last, so the rows render the titles, descriptions and checked
        // states set just above in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(always);
        executeBindingsOn(ask);
        executeBindingsOn(never);
    }
    /**
     * All bits start set. The constructor's invalidateAll narrows this to 0x80, and the masks
     * above still include every LiveData read.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ask
        flag 1 (0x2L): viewModel.never
        flag 2 (0x4L): viewModel.always
        flag 3 (0x8L): always
        flag 4 (0x10L): ask
        flag 5 (0x20L): never
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
