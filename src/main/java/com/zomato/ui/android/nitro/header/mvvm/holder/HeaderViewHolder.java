/*
 * Shows a HeaderRvData in a RecyclerView row. The constructor finds the title, subtitle, action
 * button and separator once, and bind copies the data onto them. An empty subtitle or action text
 * hides that view. bind sets visibility in both directions, so a recycled row does not keep the
 * previous row's state.
 */
package com.zomato.ui.android.nitro.header.mvvm.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView subtitle;
    private ZTextButton action;

    private final View separator;

    public HeaderViewHolder(View itemView) {
        this(itemView, null);
    }

    public HeaderViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        // The fields are declared as TextView but cast to NitroTextView, so a different view class
        // at these ids throws at construction.
        title = (NitroTextView) itemView.findViewById(ResourceIds.Id.section_title);
        subtitle = (NitroTextView) itemView.findViewById(ResourceIds.Id.section_subtitle);
        action = (ZTextButton) itemView.findViewById(ResourceIds.Id.header_action);
        separator = itemView.findViewById(ResourceIds.Id.section_subtitle_separator);
        // The listener is attached once rather than in each bind, so it serves every item the
        // holder shows and must work out the clicked item itself.
        if (clickListener != null) {
            action.setOnClickListener(clickListener);
        }
    }

    public void bind(HeaderRvData data) {
        // Null data changes nothing, so the views keep whatever was bound last.
        if (data != null) {
            // The title gets no visibility check, so an empty title leaves a visible blank text
            // view.
            title.setText(data.getTitle());

            if (TextUtils.isEmpty(data.getSubtitle())) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(data.getSubtitle());
            }

            if (TextUtils.isEmpty(data.getActionText())) {
                action.setVisibility(View.GONE);
            } else {
                action.setVisibility(View.VISIBLE);
                action.setText(data.getActionText());
            }

            // Color and text size apply even when the action button is hidden by empty text.
            action.setColor(data.getColor());
            action.setTextSizeType(data.getTextSizeType());

            separator.setVisibility(data.isSeparatorVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
