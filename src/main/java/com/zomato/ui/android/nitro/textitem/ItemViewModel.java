package com.zomato.ui.android.nitro.textitem;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

import java.util.HashMap;

public class ItemViewModel extends ItemViewModel2 {
    private ItemModel model;
    private NitroTextView.SpanClickListener clickData;

    @Override
    public void setItem(Object data) {
        // Anything that is not an ItemModel throws ClassCastException.
        setModel((ItemModel) data);
    }

    public void setModel(ItemModel model) {
        this.model = model;
        // Notifies bound views so they re-read every getter.
        notifyChange();
    }

    public String getText() {
        return model != null ? model.getText() : "";
    }

    public int getTextSize() {
        // With no model, text is empty, size is 4 and the other values are 0.
        return model != null ? model.getTextSize() : 4;
    }

    public HashMap<String, String> getTags() {
        // Without a model, each call returns a new empty map, so changes to it are not kept.
        return model != null ? model.getTags() : new HashMap<String, String>(0);
    }

    public int getTextColorType() {
        return model != null ? model.getTextColorType() : 0;
    }

    public int getGravity() {
        return model != null ? model.getGravity() : 0;
    }

    public NitroTextView.SpanClickListener getClickData() {
        return clickData;
    }

    public int getPaddingTop() {
        return model != null ? model.getPaddingTop() : 0;
    }

    public int getIconSize() {
        return model != null ? model.getIconSize() : 0;
    }

    public int getPaddingBottom() {
        return model != null ? model.getPaddingBottom() : 0;
    }

    public int getBackgroundColor() {
        // Resolves the model's color resource id to a color value. It falls back to transparent
        // when there is no model.
        return ResourceHelper.getColor(model != null ? model.getColor() : ResourceIds.Color2.color_transparent);
    }

    /** The colour value of the model's text colour type (NitroTextView's colour types). */
    public int getTextColor() {
        return NitroTextView.resolveColorType(getTextColorType());
    }

    /** The text size in pixels: the model sets none, so its text view type decides the size. */
    public int getFont() {
        return 0;
    }

    /** Padding on every side: the model sets the top and bottom only, so none. */
    public int getPadding() {
        return 0;
    }
}
