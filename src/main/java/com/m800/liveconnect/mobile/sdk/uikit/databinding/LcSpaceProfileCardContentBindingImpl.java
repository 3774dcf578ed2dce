/*
 * Binds a space profile card layout to a LiveConnectSpaceProfileCardViewModel and to an included
 * profile information layout. Setting the view model, or a change in one of its observed LiveData,
 * sets a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings then
 * takes and clears those bits, recomputes only the values whose bits are set and pushes them into
 * the views. Whether the view model is in editing mode decides which further LiveData are read:
 * the name-existed and special-character flags are read only while editing, and the joined flag
 * only while not editing. The included binding receives the same view model and lifecycle owner,
 * and its own bindings run at the end of each pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

/**
 * Each low bit of mDirtyFlags marks one changed source. Bit 1 << id stands for local field id 0 to
 * 9: 0x1 is the included information binding and 0x2 to 0x200 are the view model's LiveData. 0x400
 * marks a new view model and 0x800 a full invalidation. Higher bits are only ever set on the local
 * copy inside executeBindings.
 */
public class LcSpaceProfileCardContentBindingImpl extends LcSpaceProfileCardContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots are mapped. Indices 0 to 9 are views with binding expressions, 10
        // is the included layout's binding, and 11 to 13 are views that have only an id and are
        // found through sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The layout_profile_information include sits inside the view at index 1, the profile
        // ConstraintLayout, and its binding is stored at index 10.
        sIncludes.setIncludes(1
                , new String[] {"layout_profile_information"}
                , new int[] {10}
                , new int[] {R.layout.layout_profile_information});
        // These views have an id but no binding expression; mapBindings places them at the given
        // indices so the superclass constructor receives the avatar and the two inner
        // ConstraintLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.cl_space, 12);
        sViewsWithIds.put(R.id.cl_description, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group group;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x800 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Used when inflating or binding: mapBindings walks the root view once and fills the
     * fourteen-slot array, which the private constructor then unpacks.
     */
    public LcSpaceProfileCardContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LcSpaceProfileCardContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of local observable fields, matching ids 0 to 9 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 10
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.profile.WordCountEditText) bindings[8]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.profile.WordCountEditText) bindings[5]
                );
        // Clears the tag on each bound view, which mapBindings used as the marker to locate it in
        // the layout.
        this.ivSpaceCardEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.group = (androidx.constraintlayout.widget.Group) bindings[9];
        this.group.setTag(null);
        this.profile.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSave.setTag(null);
        this.tvSpaceNameExisted.setTag(null);
        this.tvSpaceNameSpecialCharacter.setTag(null);
        this.wordCountDescription.setTag(null);
        this.wordCountSpace.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll must come last so the
        // first executeBindings does the full 0x800 pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping any partial bits, because 0x800 is part of every mask
        // tested in executeBindings and so refreshes every view.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The included binding is invalidated as well, so its own views also refresh on the next
        // pass.
        information.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit set or the included information
        // binding still has unbound changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (information.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel ViewModel) {
        // The 0x400 bit makes the next executeBindings re-read every LiveData from the new view
        // model, re-register the observers and hand the view model to the included binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding's LiveData observers follow the same lifecycle owner
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        information.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, or 0 for
        // the included binding. Each case sets only that source's dirty bit and returns true so
        // the base class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInformation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsSpaceNameExisted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAllowSaved((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription>) object, fieldId);
            case 5 :
                return onChangeViewModelSpaceCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSpaceNameSpecialCharacter((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsJoined((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelDescriptionCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 9 cause no rebind.
        return false;
    }
    private boolean onChangeInformation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding Information, int fieldId) {
        // Only a whole-object change (BR._all) marks a source dirty; any other field id returns
        // false. Every handler below follows this pattern with bit 1 << localFieldId.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSpaceNameExisted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSpaceNameExisted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllowSaved(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelAllowSaved, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpaceCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpaceCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSpaceNameSpecialCharacter(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSpaceNameSpecialCharacter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsJoined(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsJoined, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDescriptionCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel viewModel = mViewModel;
        // Each local keeps its default of false, null or 0 unless recomputed; every setter below
        // is guarded by the same mask as the computation it uses.
        RippleDrawable editTextBackground = null;
        RippleDrawable spaceEditTextBackground = null;
        boolean viewModelIsEditing = false;
        boolean viewModelIsNotEditing = false;
        boolean viewModelAllowSaved = false;
        boolean viewModelIsSpaceNameExisted = false;
        boolean viewModelIsSpaceNameSpecialCharacter = false;
        boolean viewModelIsJoined = false;
        java.lang.String viewModelDescriptionText = null;
        java.lang.String viewModelNameValue = null;
        java.lang.Integer viewModelSpaceCountValue = null;
        java.lang.Integer viewModelDescriptionCountValue = null;
        int profileVisibility = 0;
        int groupVisibility = 0;
        int ivSpaceCardEditVisibility = 0;
        int tvSpaceNameSpecialCharacterVisibility = 0;
        int tvSpaceNameExistedVisibility = 0;

        // A separate ripple background is built for each edit text on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            GradientDrawable editTextShape = CustomManager.getColorShape(R.drawable.btn_space_profile_edittext,
                    CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorBackgroundLight());
            editTextBackground = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), editTextShape);
            GradientDrawable spaceEditTextShape = CustomManager.getColorShape(R.drawable.btn_space_profile_edittext,
                    CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorBackgroundLight());
            spaceEditTextBackground = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), spaceEditTextShape);
        }
        // 0xffe covers every source except the included binding, which is handled only by
        // executeBindingsOn at the end.
        if ((dirtyFlags & 0xffeL) != 0) {
            // 0xcc6 covers every output that depends on isEditing: the name-existed warning (0x2),
            // the profile/group switch (0x4), the special-character warning (0x40) and the edit
            // icon (0x80), plus the view model and full-rebind bits.
            if ((dirtyFlags & 0xcc6L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelIsEditingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.isEditing()
                    viewModelIsEditingLiveData = viewModel.isEditing();
                }
                // Id 2 ties this LiveData to onChangeViewModelIsEditing; passing null when there
                // is no view model drops the earlier observation.
                updateLiveDataRegistration(2, viewModelIsEditingLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so no view model
                // reads as not editing.
                viewModelIsEditing = ViewDataBinding.safeUnbox(viewModelIsEditingLiveData != null ? viewModelIsEditingLiveData.getValue() : null);

                // the extra high bits decide which dependent values are read below
                if ((dirtyFlags & 0xc44L) != 0) {
                    // Example: after setViewModel sets 0x400 with isEditing true, 0x400 matches
                    // 0xc44, so 0x20000 is set and the special-character flag is read further
                    // down.
                    if (viewModelIsEditing) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModelIsEditing) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xc06L) != 0) {
                    if (viewModelIsEditing) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // Example: with isEditing false, viewModelIsNotEditing is true, 0x8000 is set and
                // isJoined is read below. While editing, isJoined is neither read nor registered.
                if ((dirtyFlags & 0xc84L) != 0) {
                    viewModelIsNotEditing = !viewModelIsEditing;
                    if (viewModelIsNotEditing) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // In editing mode the profile container is hidden and the group is shown; the
                // reverse holds otherwise.
                if ((dirtyFlags & 0xc04L) != 0) {
                    // read viewModel.isEditing().getValue() ? View.GONE : View.VISIBLE
                    profileVisibility = (viewModelIsEditing) ? View.GONE : View.VISIBLE;
                    // read viewModel.isEditing().getValue() ? View.VISIBLE : View.GONE
                    groupVisibility = (viewModelIsEditing) ? View.VISIBLE : View.GONE;
                }
            }
            // Drives tvSave's enabled state; a null value or a missing LiveData gives false, so
            // saving stays disabled.
            if ((dirtyFlags & 0xc08L) != 0) {
                MediatorLiveData<java.lang.Boolean> viewModelAllowSavedLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getAllowSaved()
                    viewModelAllowSavedLiveData = viewModel.getAllowSaved();
                }
                updateLiveDataRegistration(3, viewModelAllowSavedLiveData);
                viewModelAllowSaved = ViewDataBinding.safeUnbox(viewModelAllowSavedLiveData != null ? viewModelAllowSavedLiveData.getValue() : null);
            }
            // The description text stays null when the LiveData or its value is null, and that
            // null is passed to setTitle.
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<InformationDescription> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.getDescription()
                    viewModelDescription = viewModel.getDescription();
                }
                updateLiveDataRegistration(4, viewModelDescription);
                InformationDescription viewModelDescriptionValue = null;
                if (viewModelDescription != null) {
                    viewModelDescriptionValue = viewModelDescription.getValue();
                }
                if (viewModelDescriptionValue != null) {
                    // read viewModel.getDescription().getValue().getText()
                    viewModelDescriptionText = viewModelDescriptionValue.getText();
                }
            }
            // The Integer is passed to setCount as read, null included.
            if ((dirtyFlags & 0xc20L) != 0) {
                MutableLiveData<java.lang.Integer> viewModelSpaceCount = null;
                if (viewModel != null) {
                    // read viewModel.getSpaceCount()
                    viewModelSpaceCount = viewModel.getSpaceCount();
                }
                updateLiveDataRegistration(5, viewModelSpaceCount);
                if (viewModelSpaceCount != null) {
                    viewModelSpaceCountValue = viewModelSpaceCount.getValue();
                }
            }
            // 0xd00 is the description-count bit 0x100 plus the view-model and full-rebind bits.
            if ((dirtyFlags & 0xd00L) != 0) {
                MutableLiveData<java.lang.Integer> viewModelDescriptionCount = null;
                if (viewModel != null) {
                    // read viewModel.getDescriptionCount()
                    viewModelDescriptionCount = viewModel.getDescriptionCount();
                }
                updateLiveDataRegistration(8, viewModelDescriptionCount);
                if (viewModelDescriptionCount != null) {
                    viewModelDescriptionCountValue = viewModelDescriptionCount.getValue();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(9, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.getValue();
                }
            }
        }
        // This runs only when isEditing was true in this pass, so the name-existed observation is
        // refreshed only while editing.
        if ((dirtyFlags & 0x2000000L) != 0) {
            MutableLiveData<java.lang.Boolean> viewModelIsSpaceNameExistedLiveData = null;
            if (viewModel != null) {
                // read viewModel.isSpaceNameExisted()
                viewModelIsSpaceNameExistedLiveData = viewModel.isSpaceNameExisted();
            }
            updateLiveDataRegistration(1, viewModelIsSpaceNameExistedLiveData);
            viewModelIsSpaceNameExisted = ViewDataBinding.safeUnbox(viewModelIsSpaceNameExistedLiveData != null ? viewModelIsSpaceNameExistedLiveData.getValue() : null);
        }
        // As above, the special-character flag is read and registered only when editing was seen
        // true.
        if ((dirtyFlags & 0x20000L) != 0) {
            LiveData<java.lang.Boolean> viewModelIsSpaceNameSpecialCharacterLiveData = null;
            if (viewModel != null) {
                // read viewModel.isSpaceNameSpecialCharacter()
                viewModelIsSpaceNameSpecialCharacterLiveData = viewModel.isSpaceNameSpecialCharacter();
            }
            updateLiveDataRegistration(6, viewModelIsSpaceNameSpecialCharacterLiveData);
            viewModelIsSpaceNameSpecialCharacter = ViewDataBinding.safeUnbox(viewModelIsSpaceNameSpecialCharacterLiveData != null ? viewModelIsSpaceNameSpecialCharacterLiveData.getValue() : null);
        }
        // This is reached only when not editing, as set through 0x8000 above.
        if ((dirtyFlags & 0x8000L) != 0) {
            MediatorLiveData<java.lang.Boolean> viewModelIsJoinedLiveData = null;
            if (viewModel != null) {
                // read viewModel.isJoined()
                viewModelIsJoinedLiveData = viewModel.isJoined();
            }
            updateLiveDataRegistration(7, viewModelIsJoinedLiveData);
            viewModelIsJoined = ViewDataBinding.safeUnbox(viewModelIsJoinedLiveData != null ? viewModelIsJoinedLiveData.getValue() : null);
        }
        // Example: not editing and joined true makes the edit icon VISIBLE. While editing,
        // viewModelIsJoined is forced to false and the icon is GONE.
        if ((dirtyFlags & 0xc84L) != 0) {
            // read !viewModel.isEditing().getValue() ? viewModel.isJoined().getValue() : false
            if (!viewModelIsNotEditing) {
                viewModelIsJoined = false;
            }
            dirtyFlags |= viewModelIsJoined ? 0x800000L : 0x400000L;
            ivSpaceCardEditVisibility = (viewModelIsJoined) ? View.VISIBLE : View.GONE;
        }
        // The special-character warning is shown only when editing and the flag is true; outside
        // editing it is GONE even if the LiveData holds true.
        if ((dirtyFlags & 0xc44L) != 0) {
            // read viewModel.isEditing().getValue() ? viewModel.isSpaceNameSpecialCharacter().getValue() : false
            if (!viewModelIsEditing) {
                viewModelIsSpaceNameSpecialCharacter = false;
            }
            dirtyFlags |= viewModelIsSpaceNameSpecialCharacter ? 0x8000000L : 0x4000000L;
            tvSpaceNameSpecialCharacterVisibility = (viewModelIsSpaceNameSpecialCharacter) ? View.VISIBLE : View.GONE;
        }
        // The same rule applies to the name-existed warning: it is visible only while editing.
        if ((dirtyFlags & 0xc06L) != 0) {
            // read viewModel.isEditing().getValue() ? viewModel.isSpaceNameExisted().getValue() : false
            if (!viewModelIsEditing) {
                viewModelIsSpaceNameExisted = false;
            }
            dirtyFlags |= viewModelIsSpaceNameExisted ? 0x2000L : 0x1000L;
            tvSpaceNameExistedVisibility = (viewModelIsSpaceNameExisted) ? View.VISIBLE : View.GONE;
        }
        // The view model is handed to the included binding only for a new view model or a full
        // rebind; its views are bound when executeBindingsOn runs at the end.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.information.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc84L) != 0) {
            this.ivSpaceCardEdit.setVisibility(ivSpaceCardEditVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.group.setVisibility(groupVisibility);
            this.profile.setVisibility(profileVisibility);
        }
        // Static styling runs only on a full rebind: CustomManager colours, the two ripple
        // backgrounds and the hints. Limits are 500 for the multi-line description and 50 for the
        // single-line space name.
        if ((dirtyFlags & 0x800L) != 0) {
            this.tvCancel.setTextColor(CustomManager.getColorSecondary());
            this.tvSave.setTextColor(CustomManager.getColorSelectorLcToolbarActionButton());
            this.tvSpaceNameExisted.setTextColor(CustomManager.getColorBusy());
            this.tvSpaceNameSpecialCharacter.setTextColor(CustomManager.getColorBusy());
            ViewBindingAdapter.setBackground(this.wordCountDescription, editTextBackground);
            this.wordCountDescription.setHint(this.wordCountDescription.getResources().getString(R.string.lc_new_space_description));
            this.wordCountDescription.setTotal(500);
            this.wordCountDescription.setSingleLine(false);
            ViewBindingAdapter.setBackground(this.wordCountSpace, spaceEditTextBackground);
            this.wordCountSpace.setHint(this.wordCountSpace.getResources().getString(R.string.lc_new_space_subject));
            this.wordCountSpace.setTotal(50);
            this.wordCountSpace.setSingleLine(true);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.tvSave.setEnabled(viewModelAllowSaved);
        }
        if ((dirtyFlags & 0xc06L) != 0) {
            this.tvSpaceNameExisted.setVisibility(tvSpaceNameExistedVisibility);
        }
        if ((dirtyFlags & 0xc44L) != 0) {
            this.tvSpaceNameSpecialCharacter.setVisibility(tvSpaceNameSpecialCharacterVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.wordCountDescription.setTitle(viewModelDescriptionText);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.wordCountDescription.setCount(viewModelDescriptionCountValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.wordCountSpace.setTitle(viewModelNameValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.wordCountSpace.setCount(viewModelSpaceCountValue);
        }
        // Runs the included binding's pending work after this pass has given it the view model
        // above.
        executeBindingsOn(information);
    }
}
