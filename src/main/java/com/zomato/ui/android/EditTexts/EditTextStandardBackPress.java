package com.zomato.ui.android.EditTexts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The type Edit text standard back press.
 */
public class EditTextStandardBackPress extends EditTextStandard {

    /**
     * Holds the constructor's context; nothing in this class reads it.
     */
    private Context context;
    private BackActionListener backActionListener;


    /**
     * Instantiates a new Edit text standard back press.
     *
     * @param context the context
     */
    public EditTextStandardBackPress(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Instantiates a new Edit text standard back press.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public EditTextStandardBackPress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Instantiates a new Edit text standard back press.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public EditTextStandardBackPress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of BACK triggers the listener, so it fires once per press, before the
        // IME sees the key.
        if (event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK) {

            if (backActionListener != null) {
                backActionListener.onBackAction();
            }
        }

        // The listener never consumes the event; the default handling always runs after it.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Sets on back action listener.
     *
     * @param backActionListener the back action listener
     */
    public void setOnBackActionListener(BackActionListener backActionListener) {
        this.backActionListener = backActionListener;
    }

    /**
     * The interface Back action listener.
     */
    public interface BackActionListener {
        /**
         * On back action.
         */
        void onBackAction();
    }


}
