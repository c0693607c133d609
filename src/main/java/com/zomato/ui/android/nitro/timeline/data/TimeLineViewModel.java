/*
 * Binds one BaseTimeLineData to a timeline row. The adapter calls setItem, which casts the item
 * and passes it through setData to updateData. updateData stores it and raises PropertyIds.data,
 * so bound views read the getters again. getTextColor derives the row's text colour from the
 * stored data's colour type.
 */
package com.zomato.ui.android.nitro.timeline.data;

import android.view.View;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.PropertyIds;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

/**
 * View model for a timeline item; resolves the text colour from the item's colour type.
 */
public class TimeLineViewModel extends ItemViewModel2 {

    private View.OnClickListener clickListener;
    private BaseTimeLineData data;

    /**
     * Casts without checking, so passing any object that is not a BaseTimeLineData throws
     * ClassCastException.
     */
    @Override
    public void setItem(Object item) {
        setData((BaseTimeLineData) item);
    }

    public void setData(BaseTimeLineData item) {
        updateData(item);
    }

    public BaseTimeLineData getData() {
        return data;
    }

    /**
     * The property notification is what refreshes the bound views, so data should be replaced
     * through this method rather than by assigning the field.
     */
    public void updateData(BaseTimeLineData data) {
        this.data = data;
        notifyPropertyChanged(PropertyIds.data);
    }

    /**
     * Needs data to be set first. Types 1, 2 and 3 share one colour. An unknown type returns 0,
     * which as an ARGB colour int is fully transparent. For example, colour type 4 resolves to
     * z_color_primary_red.
     */
    public int getTextColor() {
        switch (data.getColorType()) {
            case 0:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_grey);
            case 1:
                return ResourceHelper.getColor(ResourceIds.Color2.z_text_color);
            case 2:
                return ResourceHelper.getColor(ResourceIds.Color2.z_text_color);
            case 3:
                return ResourceHelper.getColor(ResourceIds.Color2.z_text_color);
            case 4:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_primary_red);
            default:
                return 0;
        }
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
