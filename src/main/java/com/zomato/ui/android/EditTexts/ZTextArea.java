package com.zomato.ui.android.EditTexts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;

/**
 * The type Z text area.
 */
public class ZTextArea extends EditText {

    private FontLoader.FontStyle typeFace = FontLoader.FontStyle.Regular;

    /**
     * Instantiates a new Z text area.
     *
     * @param context the context
     */
    public ZTextArea(Context context) {
        // This constructor does not call init(), so the view keeps the plain EditText size, font,
        // gravity and background.
        super(context);
    }

    /**
     * Instantiates a new Z text area.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ZTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Instantiates a new Z text area.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public ZTextArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Init.
     */
    public void init() {
        // init() is public and can be called again; each call reapplies every setting below.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.dimen.edittexts_edittext_standard_size));
        try {
            // If the font cannot be loaded, the failure is logged and the default typeface
            // remains.
            setTypeface(FontLoader.getTypeface(getContext(), typeFace));
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
        // Multi-line text wraps from the top-left corner and scrolls vertically, not horizontally.
        setGravity(Gravity.TOP | Gravity.LEFT);
        setHorizontallyScrolling(false);
        setSingleLine(false);
        setVerticalScrollBarEnabled(true);
        // Removes the whole background, including the default underline.
        setBackgroundResource(0);
    }

}
