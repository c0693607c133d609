/*
 * Backs a single-choice list in which each row shows a string beside a radio button. Tapping a row
 * stores its position as the selection, redraws the list so only that row is checked, and then
 * tells an optional listener. Every getView call reads the stored selection to set the radio
 * state.
 */
package com.zomato.ui.android.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter extends ArrayAdapter<String> {
    Context context;
    int layoutResId;
    ArrayList<String> items;
    /**
     * -1 means no selection, and getView then leaves each radio button's checked state as the row
     * view already had it.
     */
    int selectedPosition = -1;
    final ColorStateList tintList;
    OnItemSelectedListener listener;

    public ChoiceAdapter(Context context, int resource, List<String> objects, int selectedPosition) {
        super(context, resource, objects);

        // States are matched top-down: a checked button is tinted green, an unchecked one light
        // grey, and the empty state set is a white fallback.
        this.tintList = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked },
                        new int[] { -android.R.attr.state_checked},
                        new int[] { }
                },
                new int[] {
                        ResourceHelper.getColor(ResourceIds.Color2.color_material_green),
                        ResourceHelper.getColor(ResourceIds.Color2.color_light_grey),
                        ResourceHelper.getColor(ResourceIds.Color2.color_white)
                }
        );


        this.context = context;
        this.layoutResId = resource;
        this.items = (ArrayList<String>) objects;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Row views are recycled, so a new one is inflated only when none is passed in, and every
        // property below is set again on each call.
        if (convertView == null) {
            LayoutInflater localInflater = LayoutInflater.from(this.context);
            convertView = localInflater.inflate(ResourceIds.Layout.single_choice_radio_button, null);
        }


        final AppCompatRadioButton radioButton = (AppCompatRadioButton) convertView.findViewById(ResourceIds.Id.radiobutton);

        // The button takes no clicks or focus, so taps reach the row's own click listener set
        // below.
        radioButton.setFocusable(false);
        radioButton.setClickable(false);

        radioButton.setFocusableInTouchMode(false);

        ZTextView zTextView = (ZTextView) convertView.findViewById(ResourceIds.Id.text_view);

        final String item = items.get(position);

        zTextView.setText(item);
        // The click handler reads the new selection back from this tag.
        convertView.setTag(position);

        if (Build.VERSION.SDK_INT > 21) {
            radioButton.setButtonTintList(tintList);
        }

        if (selectedPosition != -1) {
            radioButton.setChecked(position == selectedPosition);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds the visible rows. For example, with row 0 checked,
                // tapping row 2 stores 2, so row 0 redraws unchecked and row 2 checked.
                selectedPosition = (Integer) v.getTag();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(v, position);
                }
            }
        });

        return convertView;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View v, int pos);
    }

}
