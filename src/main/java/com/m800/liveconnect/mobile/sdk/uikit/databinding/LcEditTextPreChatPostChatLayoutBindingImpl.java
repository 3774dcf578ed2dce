/*
 * Binds a text input with a title, error message, counter and progress bar to five nullable
 * variables, and keeps the input synced both ways with a MutableLiveData<String>. textValue is the
 * only observed field. setTextValue registers it as local field 0, and its changes arrive through
 * onFieldChange, set bit 0x1 and trigger a rebind that writes the value into the EditText. In the
 * other direction, a text watcher attached on the full-refresh pass (bit 0x20) calls the inverse
 * listener, which pushes each edit into the LiveData. The other setters only set their own dirty
 * bit and request a rebind; executeBindings takes and clears the flags and updates the matching
 * views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcEditTextPreChatPostChatLayoutBindingImpl extends LcEditTextPreChatPostChatLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title, edit_layout and right_side_layout have IDs but no binding tags; they fill indices
        // 7 to 9 of the mapped array.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.edit_layout, 8);
        sViewsWithIds.put(R.id.right_side_layout, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse binding: pushes the edited text back into textValue
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read editText's text
            String editTextText = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            MutableLiveData<String> textValue = mTextValue;

            // When no LiveData is set, edits stay only in the view.
            if (textValue != null) {
                textValue.setValue(editTextText);
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1;

    public LcEditTextPreChatPostChatLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: indices 0 to 6 come from binding tags, and 7 to 9 are found by
        // ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcEditTextPreChatPostChatLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the slot that tracks the textValue LiveData.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[8]
            , (EditText) bindings[1]
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.editText.setTag(null);
        this.errorMessage.setTag(null);
        this.ivErrorIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.tvCount.setTag(null);
        this.tvTextBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, but every mask below includes it, so the first pass binds all
                // views and attaches the text watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enableCount == variableId) {
            setEnableCount((Boolean) variable);
        }
        else if (BR.text_value == variableId) {
            setTextValue((MutableLiveData<String>) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.maxLength == variableId) {
            setMaxLength((Integer) variable);
        }
        else if (BR.enableTitleAndMessage == variableId) {
            // enableTitleAndMessage is accepted here like the others, even though its setter does
            // not schedule a rebind.
            setEnableTitleAndMessage((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnableCount(@Nullable Boolean EnableCount) {
        this.mEnableCount = EnableCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enableCount);
        super.requestRebind();
    }
    public void setTextValue(@Nullable MutableLiveData<String> TextValue) {
        // Registers this LiveData as local field 0, so its value updates reach onFieldChange and
        // mark bit 0x1.
        updateLiveDataRegistration(0, (MutableLiveData<?>) TextValue);
        this.mTextValue = TextValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text_value);
        super.requestRebind();
    }
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    public void setMaxLength(@Nullable Integer MaxLength) {
        this.mMaxLength = MaxLength;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.maxLength);
        super.requestRebind();
    }
    public void setEnableTitleAndMessage(@Nullable Boolean EnableTitleAndMessage) {
        // Stores the value without setting a dirty bit or requesting a rebind, so this call alone
        // changes no view.
        this.mEnableTitleAndMessage = EnableTitleAndMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is textValue; any other ID returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTextValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextValue(MutableLiveData<String> TextValue, int fieldId) {
        // LiveData updates arrive with BR._all, so every value change marks bit 0x1 and returns
        // true to request a rebind; other field IDs are ignored.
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
        // Copies and resets the flags under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enableCount = mEnableCount;
        MutableLiveData<String> textValue = mTextValue;
        Integer count = mCount;
        Integer maxLength = mMaxLength;

        int enableCountViewVISIBLEViewINVISIBLE = 0;
        String textValueGetValue = null;
        String countText = null;

        // A null enableCount unboxes to false, which makes the counter INVISIBLE, so unlike GONE
        // it keeps its space in the row.
        if ((dirtyFlags & 0x22L) != 0) {

                    // read safeUnbox(enableCount)
                    boolean enableCountSafeUnbox = ViewDataBinding.safeUnbox(enableCount);


                    if((dirtyFlags & 0x22L) != 0) {
                        if(enableCountSafeUnbox) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read safeUnbox(enableCount) ? View.VISIBLE : View.INVISIBLE
                    enableCountViewVISIBLEViewINVISIBLE = ((enableCountSafeUnbox) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x21L) != 0) {

                    // read textValue.getValue()
                    textValueGetValue = (((textValue) != null) ? ((textValue.getValue())) : (null));
        }

        // Mask 0x2c covers count (0x4), maxLength (0x8) and the full refresh: count 12 with
        // maxLength 200 gives "12/200", and nulls give "0/0".
        if ((dirtyFlags & 0x2cL) != 0) {


                    // read Integer.toString(count) + "/"
                    countText = (Integer.toString(ViewDataBinding.safeUnbox(count))) + ("/");


                    // read Integer.toString(count) + "/" + Integer.toString(maxLength)
                    countText = countText + (Integer.toString(ViewDataBinding.safeUnbox(maxLength)));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // An edit that went into the LiveData comes back here; the setText adapter leaves the
            // view alone when the text is unchanged, which stops the round trip from repeating.
            TextViewBindingAdapter.setText(this.editText, textValueGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.editText.setHintTextColor(CustomManager.getColorBodyBlack());
            this.editText.setHighlightColor(CustomManager.getColorSecondary(0.12));
            // Attached only in the full pass, so a single watcher forwards every edit to the
            // inverse listener; the before, on and after callbacks are left null.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.errorMessage.setTextColor(CustomManager.getColorAlert());
            CustomManagerKt.bindProgressbarBlack(this.progressbar, true);
            this.tvCount.setTextColor(CustomManager.getColorBodyBlack());
            this.tvTextBtn.setTextColor(CustomManager.getColorSecondary());
            if(getBuildSdkInt() >= 21) {

                // setImageTintList exists only from API 21, so on older devices the error icon
                // keeps its own colours.
                this.ivErrorIcon.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorAlert()));
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.tvCount, countText);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Applied after the counter text so that both counter updates from one pass land
            // together.
            this.tvCount.setVisibility(enableCountViewVISIBLEViewINVISIBLE);
        }
    }
}
