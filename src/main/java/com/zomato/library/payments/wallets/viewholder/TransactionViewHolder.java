/*
 * Fills a transaction row from TransactionData with a date, an amount, a description and a
 * separator. The date is converted from epoch seconds into either the today string or a short
 * date. When no color is set, the amount falls back to red for purchases and to green for every
 * other type. Empty texts hide their views.
 */
package com.zomato.library.payments.wallets.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.wallets.model.TransactionData;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.TextViewNew.ZBaseTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Viewholder for transaction item in a recyclerview
 */
public class TransactionViewHolder extends RecyclerView.ViewHolder {

    private TextView dateView;
    private TextView descriptionView;
    private TextView amountView;
    private NitroZSeparator separator;

    public TransactionViewHolder(View itemView) {
        super(itemView);

        dateView = (NitroTextView) itemView.findViewById(PaymentResources.Ids.date_textview);
        descriptionView = (NitroTextView) itemView.findViewById(PaymentResources.Ids.description);
        amountView = (ZBaseTextView) itemView.findViewById(PaymentResources.Ids.amount);
        separator = (NitroZSeparator) itemView.findViewById(PaymentResources.Ids.wallet_history_separator);
    }

    public void bind(TransactionData data) {
        setTextOrHide(dateView, formatDate(data.getDate()));

        // -2147483647 marks an amount color that was not set
        if(data.getType().equalsIgnoreCase("Purchase")){

            // The type is matched ignoring case, so "purchase" also gets red by default; a color
            // that is set always takes precedence over the default.
            amountView.setTextColor(data.getAmountColor() == -2147483647?
                    ResourceHelper.getColor(PaymentResources.Colors.z_color_primary_red): data.getAmountColor());

            setTextOrHide(amountView, data.getAmount());

        }else{

            amountView.setTextColor(data.getAmountColor() == -2147483647?
                    ResourceHelper.getColor(PaymentResources.Colors.z_color_green): data.getAmountColor());

            setTextOrHide(amountView, data.getAmount());

        }
        setTextOrHide(descriptionView, data.getDescription());

        // Visibility is set in both branches so that a recycled row does not keep the previous
        // item's separator.
        if (data.isShowSeparator()) {
            separator.setVisibility(View.VISIBLE);
        } else {
            separator.setVisibility(View.GONE);
        }
    }

    private String formatDate(String txnTime) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // txnTime is epoch seconds as a decimal string and is multiplied by 1000 to get
        // milliseconds: "1000" becomes 1,000,000 ms. A null or non-numeric string makes
        // Long.parseLong throw NumberFormatException.
        cal.setTimeInMillis(Long.parseLong(txnTime) * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        // A time that falls on the device's current day shows the payment_today string. Any other
        // day is formatted as a month abbreviation, a two-digit day and a four-digit year in the
        // default locale.
        return DateUtils.isToday(cal.getTimeInMillis()) ? ResourceHelper.getString(PaymentResources.Strings.payment_today) :
                sdf.format(cal.getTime());
    }

    private void setTextOrHide(TextView textView, String text) {
        // Null or empty text hides the view; otherwise the text is set and the view is shown
        // again, which recycled rows need.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
