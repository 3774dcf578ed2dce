/*
 * Base binding type for lc_pass_code_keypad. It holds twelve LinearLayout keys and one
 * AppCompatImageButton for backspace, plus inflate and bind factories that all resolve the
 * lc_pass_code_keypad layout. The keys are declared and passed in the text order of their names
 * rather than in numeric order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcPassCodeKeypadBinding extends ViewDataBinding {
    /**
     * The keys are named keypad1 to keypad12 by number only; which digit or action each one shows
     * is not defined here.
     */
    @NonNull
    public final android.widget.LinearLayout keypad1;
    @NonNull
    public final android.widget.LinearLayout keypad10;
    @NonNull
    public final android.widget.LinearLayout keypad11;
    @NonNull
    public final android.widget.LinearLayout keypad12;
    @NonNull
    public final android.widget.LinearLayout keypad2;
    @NonNull
    public final android.widget.LinearLayout keypad3;
    @NonNull
    public final android.widget.LinearLayout keypad4;
    @NonNull
    public final android.widget.LinearLayout keypad5;
    @NonNull
    public final android.widget.LinearLayout keypad6;
    @NonNull
    public final android.widget.LinearLayout keypad7;
    @NonNull
    public final android.widget.LinearLayout keypad8;
    @NonNull
    public final android.widget.LinearLayout keypad9;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton keypadBackspace;

    /**
     * The argument order is keypad1, keypad10, keypad11, keypad12, then keypad2 through keypad9,
     * and finally the backspace button. For example, the fifth argument becomes keypad2, not
     * keypad5, so a subclass must pass its views in exactly this order.
     */
    protected LcPassCodeKeypadBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.LinearLayout keypad1
        , android.widget.LinearLayout keypad10
        , android.widget.LinearLayout keypad11
        , android.widget.LinearLayout keypad12
        , android.widget.LinearLayout keypad2
        , android.widget.LinearLayout keypad3
        , android.widget.LinearLayout keypad4
        , android.widget.LinearLayout keypad5
        , android.widget.LinearLayout keypad6
        , android.widget.LinearLayout keypad7
        , android.widget.LinearLayout keypad8
        , android.widget.LinearLayout keypad9
        , androidx.appcompat.widget.AppCompatImageButton keypadBackspace
    ) {
        super(bindingComponent, root, localFieldCount);
        this.keypad1 = keypad1;
        this.keypad10 = keypad10;
        this.keypad11 = keypad11;
        this.keypad12 = keypad12;
        this.keypad2 = keypad2;
        this.keypad3 = keypad3;
        this.keypad4 = keypad4;
        this.keypad5 = keypad5;
        this.keypad6 = keypad6;
        this.keypad7 = keypad7;
        this.keypad8 = keypad8;
        this.keypad9 = keypad9;
        // The backspace button is assigned last, matching its place as the final parameter.
        this.keypadBackspace = keypadBackspace;
    }
    @NonNull
    public static LcPassCodeKeypadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPassCodeKeypadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot follow LayoutInflater.inflate rules; the returned binding is cast
        // to this base type.
        return (LcPassCodeKeypadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_pass_code_keypad, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LcPassCodeKeypadBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPassCodeKeypadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the root view.
        return (LcPassCodeKeypadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_pass_code_keypad, null, false, bindingComponent);
    }
    @NonNull
    public static LcPassCodeKeypadBinding bind(@NonNull android.view.View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPassCodeKeypadBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from lc_pass_code_keypad; the cast depends on that layout
        // id.
        return (LcPassCodeKeypadBinding)bind(bindingComponent, view, R.layout.lc_pass_code_keypad);
    }
}
