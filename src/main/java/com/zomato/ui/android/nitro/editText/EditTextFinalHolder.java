/*
 * Finds the child views of an edit text layout by resource id, once, when the holder is built, and
 * keeps them in package-visible fields that other classes in this package read and change.
 * setClickAction turns the field from a place to type into a tappable control. The holder keeps no
 * state of its own beyond these view references.
 */
package com.zomato.ui.android.nitro.editText;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZTextButton;

class EditTextFinalHolder {

    ViewGroup container;
    ZTextInputEditText editText;
    TextView errorText;
    ZTextButton rightActionTextView;
    ImageView rightIcon;
    View leftContainer;
    IconFont leftIconView;

    ZTextInputLayout editTextContainer;
    View divider;
    IconFont editTextIcon;
    ZProgressView progressView;
    View rightActionContainer;

    /**
     * findViewById returns null for an id the layout lacks, so that field stays null. A view of a
     * different class at one of these ids makes its cast throw ClassCastException here.
     */
    public EditTextFinalHolder(ViewGroup container) {
        this.container = container;
        editText = (ZTextInputEditText) container.findViewById(ResourceIds.Id.et_final);
        editTextContainer = (ZTextInputLayout) container.findViewById(ResourceIds.Id.et_final_container);
        divider = container.findViewById(ResourceIds.Id.divider_edit_text_final);
        editTextIcon = (IconFont) container.findViewById(ResourceIds.Id.icon_font_edit_text_final);
        errorText = (TextView) container.findViewById(ResourceIds.Id.tv_nitro_edit_text_error);
        rightActionTextView = (ZTextButton) container.findViewById(ResourceIds.Id.tv_right_action_edit_text_final);
        rightIcon = (ImageView) container.findViewById(ResourceIds.Id.iv_right_edit_text_final);
        leftContainer = container.findViewById(ResourceIds.Id.container_left);
        leftIconView = (IconFont) container.findViewById(ResourceIds.Id.icon_font_left_edit_text_final);
        progressView = (ZProgressView) container.findViewById(ResourceIds.Id.progress);
        rightActionContainer = container.findViewById(ResourceIds.Id.container_right_action);
    }

    /**
     * A focusable EditText takes the first tap as a request for focus and the keyboard. Turning
     * focus off makes every tap go to the listener instead.
     */
    public void setClickAction(View.OnClickListener listener) {
        editText.setFocusable(false);
        editText.setOnClickListener(listener);
    }
}
