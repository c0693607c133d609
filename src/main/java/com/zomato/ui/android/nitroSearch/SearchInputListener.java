/*
 * Callbacks for a search box: text-change and editor-action events in the shapes of Android's
 * TextWatcher and OnEditorActionListener, plus one for clearing the search.
 */
package com.zomato.ui.android.nitroSearch;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

public interface SearchInputListener {

    void afterTextChanged(Editable editable);

    void onTextChanged(CharSequence s, int start, int before, int count);

    /**
     * As in Android's OnEditorActionListener, return true when the action was consumed.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event);

    void onSearchCleared();
}
