/*
 * Backs one check-label group row in a recycler list through data binding. The list adapter passes
 * a CheckLabelGroupData to setItem, and bind unpacks it into title, subtitle and items. Each of
 * those three setters stores its value and then notifies its own property id, so the bound layout
 * refreshes only the view tied to that value. The other flags and listeners are exposed through
 * getters for the layout to read, and the constructor sets enabled to true.
 */
package com.zomato.ui.android.nitro.checklabel;

import android.text.TextWatcher;
import android.view.View;

import com.zomato.ui.android.ButtonSet.ZCheckboxGroup;
import com.zomato.ui.android.ButtonsNew.ZCheckLabel;
import com.zomato.ui.android.PropertyIds;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

import java.util.ArrayList;

public class CheckLabelGroupViewModel<T extends ZCheckLabel.CheckLabelItem> extends ItemViewModel2 {

    private String title;
    private String subtitle;
    private boolean mandatory;
    private boolean expanded;
    private boolean selectable;
    private boolean hidden;
    private boolean loading;
    private boolean enabled;
    private boolean focused;

    //--------- LISTENERS
    private View.OnClickListener clickListener;
    private ZCheckboxGroup.CheckboxListener<T> groupListener;
    private com.zomato.ui.android.ButtonSet.ItemSelectionListener<T> buttonSetListener;
    private TextWatcher textWatcher;


    private ArrayList<T> items;


    @Override
    public void setItem(Object item) {
        // The cast assumes the adapter hands this model only CheckLabelGroupData; any other object
        // throws ClassCastException here.
        bind((CheckLabelGroupData) item);
    }

    public CheckLabelGroupViewModel(){
        // Rows start enabled. setEnabled notifies no property, so changing it after the layout has
        // bound does not reach the view through this call.
        setEnabled(true);
    }

    /**
     * Takes the raw CheckLabelGroupData type, so the item list reaches setItems as an unchecked
     * ArrayList<T>. A null argument throws on the first getter call.
     */
    public void bind(CheckLabelGroupData data) {
        setTitle(data.getTitle());
        setSubtitle(data.getSubtitle());
        setItems(data.getItems());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFocused() {
        return focused;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(PropertyIds.title);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public ZCheckboxGroup.CheckboxListener<T> getGroupListener() {
        return groupListener;
    }

    public com.zomato.ui.android.ButtonSet.ItemSelectionListener<T> getButtonSetListener() {
        return buttonSetListener;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyPropertyChanged(PropertyIds.items);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(PropertyIds.subtitle);
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Maps hidden to a visibility constant. Hidden true gives GONE, so the row takes no space;
     * false gives VISIBLE.
     */
    public int getVisibility(){
        return hidden ? View.GONE : View.VISIBLE;
    }

    public boolean isLoading(){
        return loading;
    }

    private boolean topSeparatorVisible;
    private boolean bottomSeparatorVisible;
    private boolean multiSelect;

    public boolean isTopSeparatorVisible() {
        return topSeparatorVisible;
    }

    public boolean isBottomSeparatorVisible() {
        return bottomSeparatorVisible;
    }

    /** True shows the items as check boxes, false as radio buttons (one choice). */
    public boolean isMultiSelect() {
        return multiSelect;
    }
}
