/*
 * Looks up the country chooser's views once from the given root and keeps them in fields for the
 * activity. Each lookup casts to a fixed type. If the layout lacks one of these ids, that field is
 * left null, and a view of another type fails with ClassCastException.
 */
package com.zomato.ui.android.countrychooser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;

public class CountryChooserViews {
    private View rootView;

    /**
     * The fields are package-visible so the activity in this package reads them directly; only
     * errorText is public.
     */
    NoContentView noContentView;
    ZProgressView progressView;
    SecondarySearchEditText searchEditText;
    RecyclerView recyclerView;
    public NitroTextView errorText;
    LinearLayout resultContainer;
    FrameLayout ncvContainer;

    public CountryChooserViews(View rootView) {
        this.rootView = rootView;
        errorText = (NitroTextView) rootView.findViewById(ResourceIds.Id.error);
        searchEditText = (SecondarySearchEditText) rootView.findViewById(ResourceIds.Id.sset_country);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.Id.rv_country);
        resultContainer = (LinearLayout) rootView.findViewById(ResourceIds.Id.country_result_container);
        ncvContainer = (FrameLayout) rootView.findViewById(ResourceIds.Id.country_ncv_container);
        noContentView = (NoContentView) rootView.findViewById(ResourceIds.Id.country_ncv);
        progressView = (ZProgressView) rootView.findViewById(ResourceIds.Id.country_progress_view);
    }
}
