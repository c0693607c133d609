package com.zomato.ui.android.EditTexts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zomato.ui.android.font.FontLoader;

/**
 * The type Edit text regular.
 */
public class EditTextRegular extends EditText {

    OnBackPressedListener onBackPressedHelper;
    private OnBackActionListener onBackActionListener;

    /**
     * Instantiates a new Edit text regular.
     *
     * @param context the context
     */
    public EditTextRegular(Context context) {
        super(context);
        // All three constructors apply the Regular typeface, loaded with the application context.
        setTypeface(FontLoader.getTypeface(context.getApplicationContext(), FontLoader.FontStyle.Regular));
    }

    /**
     * Instantiates a new Edit text regular.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontLoader.getTypeface(context.getApplicationContext(), FontLoader.FontStyle.Regular));
    }

    /**
     * Instantiates a new Edit text regular.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public EditTextRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontLoader.getTypeface(context.getApplicationContext(), FontLoader.FontStyle.Regular));
    }

    /**
     * Sets on back pressed text box helper.
     *
     * @param onBackPressedHelper the on back pressed helper
     */
    public void setOnBackPressedTextBoxHelper(OnBackPressedListener onBackPressedHelper) {
        this.onBackPressedHelper = onBackPressedHelper;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Both the key code and the action are checked, so the listeners are called once per
        // press, on the up event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onBackPressedHelper != null) {
                // onBackPressedHelper runs before onBackActionListener; either may be null and is
                // then skipped.
                onBackPressedHelper.onBackPressed();
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onBackActionListener != null) {
                onBackActionListener.onBackAction();
            }
        }
        // Returns false without calling super, so the event is never consumed here and this view's
        // onKeyPreIme is not reached through this path.
        return false;
    }


    /**
     * Sets on back action listener.
     *
     * @param onBackActionListener the on back action listener
     */
    public void setOnBackActionListener(OnBackActionListener onBackActionListener) {
        this.onBackActionListener = onBackActionListener;
    }

    /**
     * The interface On back action listener.
     */
    public interface OnBackActionListener {
        /**
         * On back action.
         */
        void onBackAction();
    }

    /**
     * The interface On back pressed listener.
     */
    public interface OnBackPressedListener {
        /**
         * Implement this method if you want to do some
         * action when back is pressed on EditText
         */
        void onBackPressed();
    }

}
