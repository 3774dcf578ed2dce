package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.core.CorePlugin;

/**
 * The plugin that marks the {@link CorePlugin} as having an explicit {@link MovementMethod},
 * so the core plugin does not set one on the {@link TextView} itself.
 */
public class MovementMethodPlugin extends AbstractMarkwonPlugin {
    private final MovementMethod movementMethod;

    /**
     * Package-private, so callers outside this package go through the factories. A null movement
     * method is allowed.
     */
    MovementMethodPlugin(@Nullable MovementMethod movementMethod) {
        this.movementMethod = movementMethod;
    }

    /**
     * Factory method to create plugin with default {@link LinkMovementMethod}
     *
     * @return plugin instance
     * @deprecated use {@link #link()} instead
     */
    @NonNull
    @Deprecated
    public static MovementMethodPlugin create() {
        return create(LinkMovementMethod.getInstance());
    }

    /**
     * Factory method to create plugin with provided {@link MovementMethod}. Passed
     * instance can be `null`.
     *
     * @param movementMethod movement method (or null) held by the plugin
     * @return plugin instance
     */
    @NonNull
    public static MovementMethodPlugin create(@Nullable MovementMethod movementMethod) {
        return new MovementMethodPlugin(movementMethod);
    }

    /**
     * Creates a plugin instance holding {@link LinkMovementMethod}.
     *
     * @return plugin instance
     */
    @NonNull
    public static MovementMethodPlugin link() {
        return create(LinkMovementMethod.getInstance());
    }

    /**
     * Creates a plugin instance holding no {@link MovementMethod}.
     *
     * @return plugin instance without a movement method
     */
    @NonNull
    public static MovementMethodPlugin none() {
        // Same result as create(null).
        return new MovementMethodPlugin(null);
    }

    @Override
    public void configure(@NonNull MarkwonPlugin.Registry registry) {
        // Marks the core plugin as having an explicit movement method, so it does not set one on
        // the TextView itself.
        registry.require(CorePlugin.class).hasExplicitMovementMethod(true);
    }

    /**
     * Empty: no movement method is set on the TextView before the text, so its current one is left
     * as it is.
     */
    @Override
    public void beforeSetText(@NonNull TextView textView, @NonNull Spanned markdown) {
    }
}
