/*
 * Wraps the inflated page header layout. The constructor keeps only the title view and hides the
 * subtitle once. bindTitle shows the given text, or hides the title when the text is null or
 * empty.
 */
package com.zomato.library.payments.banks.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zomato.library.payments.PaymentResources;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class SectionHeaderViewHolder extends  RecyclerView.ViewHolder {
    NitroTextView titleView;
    
    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        // The layout must contain the section_title and section_subtitle ids. The subtitle is
        // hidden for the life of the holder.
        titleView = (NitroTextView) itemView.findViewById(PaymentResources.Ids.section_title);
        itemView.findViewById(PaymentResources.Ids.section_subtitle).setVisibility(View.GONE);
    }

    /**
     * <p>To set the header text</p>
     */
    public void bindTitle(String text) {

        if(TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        }
        else {
            // Set back to VISIBLE because an earlier empty bind on this reused holder may have
            // hidden it.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
    }
}
