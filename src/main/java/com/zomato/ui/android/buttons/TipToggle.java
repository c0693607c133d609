/*
 * A tappable tip control with a green rounded border on a transparent fill that shows a tip amount
 * prefixed with "+ " and reports taps to an optional TipClickListener. initView inflates the
 * layout, draws the border once and routes clicks. setTip and setTipToggleClickListener can be
 * called at any time afterwards.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class TipToggle extends FrameLayout {
    protected NitroTextView textView;
    private View container;

    public TipToggle(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TipToggle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, this returns the view itself, so the click listener below covers
        // the whole toggle.
        container = LayoutInflater.from(context).inflate(ResourceIds.Layout.tip_toggle, this, true);
        textView = (NitroTextView) container.findViewById(ResourceIds.Id.button_textview);

        applyBackground();
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if(clickListener!=null){
                    clickListener.onTipClick();
                }
            }
        });
    }

    public void setTip(String tip){
        // An empty or null tip keeps the previous text; the tip "20" shows "+ 20".
        if(!TextUtils.isEmpty(tip)){
            textView.setText("+ "+tip);
        }
    }

    protected void applyBackground() {
        float cornerradius = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.corner_radius);
        // All eight entries get the same radius.
        float cornerradii[] = {cornerradius, cornerradius, cornerradius, cornerradius, cornerradius, cornerradius, cornerradius, cornerradius};
        ViewUtils.setCornerBorderBackground(this,
                ResourceHelper.getColor(ResourceIds.Color2.color_transparent),
                cornerradii,
                ResourceHelper.getColor(ResourceIds.Color2.z_color_green),
                ResourceHelper.getColor(ResourceIds.Color2.z_color_green),
                ResourceHelper.getDimensionOffset(ResourceIds.Dimen.corner_stroke_one_half));
    }

    private TipClickListener clickListener;

    public void setTipToggleClickListener(TipClickListener tipClickListener) {
        this.clickListener = tipClickListener;
    }

    public interface TipClickListener {
        void onTipClick();
    }
}
