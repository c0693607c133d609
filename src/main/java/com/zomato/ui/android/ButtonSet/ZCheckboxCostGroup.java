/*
 * Multi-select group of type-3 cost checkbox labels that forwards each check and uncheck, with the
 * label's item, to an optional CostCheckboxListener. Before a label is checked, the listener's
 * onCheckAttempt can refuse it; unchecking is never blocked. getSelectedItems reads the checked
 * state straight from the children.
 */
package com.zomato.ui.android.ButtonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.ButtonsNew.ZCheckLabel;

import java.util.ArrayList;

public class ZCheckboxCostGroup<T extends ZCheckLabel.CheckLabelItem> extends ZCheckLabelSet<T> {

    /**
     * The result of onCheckAttempt is what shouldToggle reports for an unchecked label, so
     * returning false refuses the check.
     */
    public interface CostCheckboxListener<T>{
        void onChecked(T item);
        void onUnchecked(T item);
        boolean onCheckAttempt(T item);
    }

    CostCheckboxListener<T> listener;

    ZCheckLabel.CheckChangeListener<T> internalListener = new ZCheckLabel.CheckChangeListener() {
        @Override
        public void onChecked(ZCheckLabel zCheckLabel) {
            if(listener != null){
                ((CostCheckboxListener) listener).onChecked(zCheckLabel.getT());
            }
        }

        @Override
        public void onUnchecked(ZCheckLabel zCheckLabel) {
            if(listener != null){
                ((CostCheckboxListener) listener).onUnchecked(zCheckLabel.getT());
            }
        }

        // An already checked label may always toggle, so unchecking needs no approval; with no
        // listener set, checking is allowed too.
        @Override
        public boolean shouldToggle(ZCheckLabel zCheckLabel) {
            if(zCheckLabel.isChecked())return true;
            if(listener != null){
                return ((CostCheckboxListener) listener).onCheckAttempt(zCheckLabel.getT());
            } else{
                return true;
            }
        }
    };

    /**
     * Multi-select groups keep no single selection, so this hook does nothing.
     */
    @Override
    protected void setFirstChecked(ZCheckLabel<T> label) {

    }

    public ZCheckboxCostGroup(Context context){
        super(context);
    }

    public ZCheckboxCostGroup(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    // label type 3: cost checkbox
    @Override
    protected void validateChild(View view) {
        if(!(view instanceof ZCheckLabel && ((ZCheckLabel) view).getType() == 3)){
            throwIllegalChild();
        }
    }

    @Override
    protected ZCheckLabel<T> createLabel(T txt) {
        return new ZCheckLabel<>(context, 3, txt);
    }

    @Override
    protected ZCheckLabel.CheckChangeListener getOnCheckChangeListener() {
        return internalListener;
    }

    public void setCheckboxListener(CostCheckboxListener<T> listener){
        this.listener = listener;
    }

    /**
     * Walks the children in layout order and returns the items of the checked ones in a new list
     * on each call; an empty group gives an empty list. The cast relies on addView having rejected
     * any other child type.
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
