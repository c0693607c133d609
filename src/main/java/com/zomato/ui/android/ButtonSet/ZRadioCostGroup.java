/*
 * Single-select group of type-4 cost radio labels that reports changes to an optional
 * ItemSelectionListener. The shared internal listener unchecks the previously selected label when
 * another is checked and remembers the new one in selectedLabel, which getSelectedItem reads.
 * setFirstChecked seeds that selection from items that start checked when the children are built.
 */
package com.zomato.ui.android.ButtonSet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.ButtonsNew.ZCheckLabel;

/**
 * Used for making layouts with cost radio buttons.
 */
public class ZRadioCostGroup<T extends ZCheckLabel.CheckLabelItem> extends ZCheckLabelSet<T> {

    ItemSelectionListener<T> itemListener;
    /**
     * The label currently selected, or null before any selection and right after the children are
     * rebuilt.
     */
    ZCheckLabel<T> selectedLabel;

    /**
     * For example, with A selected and B tapped, shouldToggle(B) allows the change; onChecked then
     * unchecks A, stores B and reports B's item.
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
            // A checked label refuses to toggle, so tapping the selected option cannot clear it;
            // the selection only moves when another label is checked.
            if(checkLabel.isChecked()){
                return false;
            } else{
                return true;
            }
        }
    };

    public ZRadioCostGroup(Context context) {
        super(context);
    }

    public ZRadioCostGroup(Context context, AttributeSet attrs) {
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

    // label type 4: cost radio button
    @Override
    protected void validateChild(View view) {
        if(!(view instanceof ZCheckLabel && ((ZCheckLabel) view).getType() == 4)){
            throwIllegalChild();
        }
    }

    @Override
    protected ZCheckLabel<T> createLabel(T txt) {
        return new ZCheckLabel<>(context, 4, txt);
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
