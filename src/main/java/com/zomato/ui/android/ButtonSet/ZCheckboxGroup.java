/*
 * Multi-select group of type-1 checkbox labels that passes each check and uncheck, with the
 * label's item, to an optional CheckboxListener. Every toggle is allowed and no single selection
 * is tracked. getSelectedItems collects the checked items from the children on demand.
 */
package com.zomato.ui.android.ButtonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.ButtonsNew.ZCheckLabel;

import java.util.ArrayList;

public class ZCheckboxGroup<T extends ZCheckLabel.CheckLabelItem> extends ZCheckLabelSet<T> {

    public interface CheckboxListener<T>{
        void onChecked(T item);
        void onUnchecked(T item);
    }

    CheckboxListener<T> listener;

    /**
     * Shared by every label through attachListeners; events that arrive with no listener set are
     * dropped.
     */
    ZCheckLabel.CheckChangeListener<T> internalListener = new ZCheckLabel.CheckChangeListener() {
        @Override
        public void onChecked(ZCheckLabel zCheckLabel) {
            if(listener != null){
                ((CheckboxListener) listener).onChecked(zCheckLabel.getT());
            }
        }

        @Override
        public void onUnchecked(ZCheckLabel zCheckLabel) {
            if(listener != null){
                ((CheckboxListener) listener).onUnchecked(zCheckLabel.getT());
            }
        }

        //no restrictions for checkbox groups. user can unselect items.
        @Override
        public boolean shouldToggle(ZCheckLabel zCheckLabel) {
            return true;
        }
    };

    @Override
    protected void setFirstChecked(ZCheckLabel<T> label) {
        //not needed for checkbox
    }

    public ZCheckboxGroup(Context context){
        super(context);
    }

    public ZCheckboxGroup(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setCheckboxListener(CheckboxListener<T> listener){
        this.listener = listener;
    }

    // label type 1: checkbox
    @Override
    protected void validateChild(View view) {
        // Only ZCheckLabel children of type 1 pass; anything else, including other label types,
        // throws IllegalStateException.
        if(!(view instanceof ZCheckLabel && ((ZCheckLabel) view).getType() == 1)){
            throwIllegalChild();
        }
    }

    @Override
    protected ZCheckLabel<T> createLabel(T txt) {
        return new ZCheckLabel<>(context, 1, txt);
    }

    @Override
    protected ZCheckLabel.CheckChangeListener getOnCheckChangeListener() {
        return internalListener;
    }

    /**
     * Returns the items of checked labels in layout order as a new list; for example, with a
     * checked, b unchecked and c checked it returns [a, c].
     */
    public ArrayList<T> getSelectedItems(){
        ArrayList<T> selectedList = new ArrayList<>();
        for(int i = 0; i < getChildCount(); i++){
            ZCheckLabel<T> label = (ZCheckLabel<T>) getChildAt(i);
            if(label.isChecked()){
                selectedList.add(label.getT());
            }
        }
        return selectedList;
    }

    @Override
    protected String getIllegalChildMessage() {
        return "Can only have Checkbox typed checklabel as children.";
    }
}
