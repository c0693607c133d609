/*
 * Variant of the base field with the container hint and the subtext line turned off after the base
 * constructor has run; every constructor funnels into the four-argument one. The base initialize
 * calls setHint through setEditTextHint, so the override here already takes effect during
 * construction.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class ZNewEditTextFinal extends ZEditTextFinal {

    public ZNewEditTextFinal(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    public ZNewEditTextFinal(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ZNewEditTextFinal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZNewEditTextFinal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        disableHintAndSubtext();
    }

    private void disableHintAndSubtext() {
        views.editTextContainer.setHintEnabled(false);
        // Runs after the base initialize, so it overrides the hint and subtext settings applied
        // there.
        views.errorText.setVisibility(GONE);
    }

    @Override
    public void disableEditing() {
        super.disableEditing();
        views.editText.setFocusable(false);
        // Also makes the field unfocusable and hides the whole right action container.
        views.rightActionContainer.setVisibility(GONE);
    }

    @Override
    public void setHint(String hint) {
        // Unlike the base version, this targets the inner edit text and passes null through.
        views.editText.setHint(hint);
    }
}
