/*
 * Single-select group of type-2 radio labels that sends selections and deselections to an optional
 * ItemSelectionListener. Checking a label unchecks the one held in selectedLabel before it stores
 * the new label and reports its item. When the children are built from items, any that start
 * checked are recorded through setFirstChecked, so getSelectedItem reflects them before the user
 * taps.
 */
package com.zomato.ui.android.ButtonSet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.ButtonsNew.ZCheckLabel;

/**
 * Used for making layouts with radio buttons.
 */
public class ZRadioGroup<T extends ZCheckLabel.CheckLabelItem> extends ZCheckLabelSet<T> {

    ItemSelectionListener<T> itemListener;
    ZCheckLabel<T> selectedLabel;

    /**
     * selectedLabel is updated before the listener runs, so calling getSelectedItem inside
     * onItemSelected already returns the new item.
     */
    ZCheckLabel.CheckChangeListener<T> internalListener = new ZCheckLabel.CheckChangeListener() {
        @Override
        public void onChecked(ZCheckLabel checkLabel) {
            if(selectedLabel != null){
                selectedLabel.setChecked(false);
            }

            selectedLabel = checkLabel;

            if(itemListener != null){
                itemListener.onItemSelected(selectedLabel.getT());
            }
        }

        @Override
        public void onUnchecked(ZCheckLabel checkLabel) {
            if(itemListener != null){
                ((ItemSelectionListener) itemListener).onItemDeselected(checkLabel.getT());
            }
        }

        @Override
        public boolean shouldToggle(ZCheckLabel checkLabel) {
            if(checkLabel.isChecked()){
                return false;
            } else{
                return true;
            }
        }
    };


    public ZRadioGroup(Context context) {
        super(context);
    }

    public ZRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSelectionListener(ItemSelectionListener<T> itemListener){
        this.itemListener = itemListener;
    }

    @Override
    protected ZCheckLabel.CheckChangeListener getOnCheckChangeListener() {
        return internalListener;
    }

    @Override
    protected void setFirstChecked(ZCheckLabel<T> label) {
        selectedLabel = label;
    }

    // label type 2: radio button
    @Override
    protected void validateChild(View view) {
        if(!(view instanceof ZCheckLabel && ((ZCheckLabel) view).getType() == 2)){
            throwIllegalChild();
        }
    }

    @Override
    protected ZCheckLabel<T> createLabel(T txt) {
        return new ZCheckLabel<>(context, 2, txt);
    }

    @Override
    protected String getIllegalChildMessage() {
        return "Can only have RadioButton typed checklabel as children.";
    }

    @Nullable
    public T getSelectedItem(){
        return selectedLabel == null ? null : selectedLabel.getT();
    }
}
