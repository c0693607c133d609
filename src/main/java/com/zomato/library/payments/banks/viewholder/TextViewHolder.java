/*
 * Holds the NitroTextView used for a section title row and sets its text. textView is assigned
 * only when the given view is a NitroTextView, so bindText needs a holder built around one.
 */
package com.zomato.library.payments.banks.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

@SuppressWarnings({"unused"})
public class TextViewHolder extends RecyclerView.ViewHolder {

    NitroTextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);

        if(itemView instanceof NitroTextView)
            textView = (NitroTextView) itemView;
    }

    /**
     * To set the text
     */
    public void bindText(String text) {

        textView.setText(text);
    }
}
