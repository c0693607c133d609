/*
 * A promo-code field built on SecondarySearchEditText that removes the parent's padding, limits
 * input to one line, and pads the right action text. Each constructor lets the parent finish its
 * own setup before this class's inflateLayout changes it. It also adds a left font icon and a way
 * to make the whole field one tap target.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;

public class PromoEditText extends SecondarySearchEditText {
    public PromoEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }
    private void inflateLayout() {
        // Replaces the padding the parent chose from its nitro style, so both styles end up
        // unpadded.
        setPadding(0, 0, 0, 0);
        setMaxLines(1);

        views.rightActionTextView.setPadding(getPadding(), getPadding(), 0, getPadding());
    }
    int getPadding(){
        return ResourceHelper.getDimensionOffset(ResourceIds.Dimension.nitro_padding_8);
    }

    @Override
    public void setOnRightActionClickListener(OnClickListener onClickListener) {
        rightActionClickListener = onClickListener;
        views.rightActionContainer.setOnClickListener(onClickListener);
    }

    public PromoEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public void setLeftFontIcon(String icon, int color){
        views.leftIconView.setText(icon);
        views.leftIconView.setVisibility(VISIBLE);
        views.leftIconView.setTextColor(color);
    }

    public void setLeftIconVisibilty(boolean visibility){
        views.leftIconView.setVisibility(visibility ? VISIBLE : GONE);
    }


    public void setOnClickListenerOnEditText(View.OnClickListener onClickListener){
        // Turning off focus in touch mode keeps taps from opening the keyboard. The same listener
        // then goes on the edit text, its container and this view.
        views.editText.setFocusableInTouchMode(false);
        views.editText.setOnClickListener(onClickListener);
        views.editTextContainer.setOnClickListener(onClickListener);
        PromoEditText.this.setOnClickListener(onClickListener);

    }
}
