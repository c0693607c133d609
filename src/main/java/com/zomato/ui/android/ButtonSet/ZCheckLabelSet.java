/*
 * Abstract vertical LinearLayout that holds one kind of ZCheckLabel, each carrying an item of type
 * T. Subclasses decide which label type is allowed, how a label is built from an item, which
 * check-change listener the labels share, and how the initially checked label is recorded.
 * setValues and setValuesWithCustomSidePadding replace the items, rebuild the children from them
 * and then attach the listener; XML children get the listener in onFinishInflate. Every addView
 * checks the child with validateChild, which throws IllegalStateException for the wrong kind.
 */
package com.zomato.ui.android.ButtonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ButtonsNew.ZCheckLabel;
import com.zomato.ui.android.ResourceIds;

import java.util.ArrayList;

public abstract class ZCheckLabelSet<T extends ZCheckLabel.CheckLabelItem> extends LinearLayout{

    protected Context context;
    protected ArrayList<T> items;

    protected abstract void validateChild(View view);
    protected abstract ZCheckLabel<T> createLabel(T txt);
    protected abstract ZCheckLabel.CheckChangeListener<T> getOnCheckChangeListener();
    protected abstract String getIllegalChildMessage();
    protected abstract void setFirstChecked(ZCheckLabel<T> label);

    protected void throwIllegalChild(){
        throw new IllegalStateException(getIllegalChildMessage());
    }

    public ZCheckLabelSet(Context context) {
        super(context);
        init(context);
    }

    public ZCheckLabelSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        validateChild(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        validateChild(child);
    }

    /**
     * Called from both constructors; it rebuilds items from the children present at that moment,
     * checking each one before the cast.
     */
    public void init(Context context){
        this.context = context;
        setOrientation(VERTICAL);
        items = new ArrayList<>();
        for(int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            validateChild(v);
            ZCheckLabel<T> button = (ZCheckLabel<T>) v;
            items.add(button.getT());
        }
    }

    public void setValues(ArrayList<T> items){
        this.items = items;
        rebuildChildren();
        attachListeners();
    }

    public void setValuesWithNitroSidePadding(ArrayList<T> items) {
        setValuesWithCustomSidePadding(items, ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_side_padding));
    }

    public void setValuesWithCustomSidePadding(ArrayList<T> items, int sidePadding) {
        this.items = items;
        setupChildViewsWithCustomSidePadding(sidePadding);
        attachListeners();
    }

    /**
     * Clears all children and the recorded selection, then adds one label per item; a null or
     * empty list leaves the group empty. A null item stops the loop, so [a, null, c] adds only a.
     * Each checked item calls setFirstChecked, so with two checked items the later one is the one
     * recorded.
     */
    protected void rebuildChildren(){
        removeAllViews();
        setFirstChecked(null);
        if(ListUtils.isNullOrEmpty(items)) return;
        for(T item : items) {
            if(item == null) return;
            ZCheckLabel<T> button = createLabel(item);

            // Inside this branch the item is checked, so the label is always set checked here.
            if(button.getT().isChecked()) {
                setFirstChecked(button);
                button.setChecked(button.getT().isChecked());
            }
            addView(button);
        }
    }

    /**
     * Builds the labels the same way as rebuildChildren, except that start and end padding are
     * replaced by sidePadding while top and bottom keep the label's own values; an empty list adds
     * nothing.
     */
    protected void setupChildViewsWithCustomSidePadding(int sidePadding) {
        removeAllViews();
        setFirstChecked(null);
        if(items == null) return;
        for(T item : items) {
            if(item == null) return;
            ZCheckLabel<T> button = createLabel(item);
            button.setPaddingRelative(sidePadding, button.getPaddingTop(),
                    sidePadding, button.getPaddingBottom());
            if(button.getT().isChecked()) {
                setFirstChecked(button);
                button.setChecked(button.getT().isChecked());
            }
            addView(button);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachListeners();
    }

    /**
     * Gives every current child the same listener from the subclass, so one listener instance sees
     * events from all labels.
     */
    private void attachListeners(){
        for(int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            validateChild(v);
            ZCheckLabel<T> button = (ZCheckLabel<T>) v;
            button.setOnCheckChangeListener(getOnCheckChangeListener());
        }
    }
}
