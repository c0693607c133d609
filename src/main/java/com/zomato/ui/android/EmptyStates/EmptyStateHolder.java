/*
 * Switches a container among hidden, loading and no-content looks by toggling the ZProgressView
 * and NoContentView found inside the given root. Showing progress hides the no-content view.
 * Showing no-content hides progress and picks NO_INTERNET when NetworkUtils reports no connection,
 * otherwise UNKNOWN.
 */
package com.zomato.ui.android.EmptyStates;

import android.view.View;

import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.R;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.zdatakit.interfaces.ViewListener;

/**
 * A simple holder of EmptyCases view states (Loading, Error, Empty and No content)
 */

public class EmptyStateHolder {

    public View rootView;
    public ZProgressView progressView;
    public NoContentView noContentView;

    /**
     * Both children are looked up by id in the passed view, so its layout must contain
     * progress_view and no_content_view.
     */
    public EmptyStateHolder(View view) {
        this.rootView = view;
        progressView = (ZProgressView) view.findViewById(R.id.progress_view);
        noContentView = (NoContentView) view.findViewById(R.id.no_content_view);
    }

    public void setRefreshListener(ViewListener listener){
        noContentView.setOnRefreshClickListener(listener);
    }

    public void setRootVisible(boolean modeNoContent) {
        rootView.setVisibility(modeNoContent ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean modeLoading) {
        // Hiding progress does not bring the no-content view back; callers must call
        // setNoContentVisible for that.
        progressView.setVisibility(modeLoading ? View.VISIBLE : View.GONE);
        if (modeLoading) {
            noContentView.setVisibility(View.GONE);
        }
    }

    public void setNoContentVisible(boolean modeNoContent) {
        if (modeNoContent) {
            progressView.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
            boolean networkConnected = NetworkUtils.isConnected(noContentView.getContext());
            if (networkConnected) {
                noContentView.setNoContentViewType(NoContentView.UNKNOWN);
            } else {
                noContentView.setNoContentViewType(NoContentView.NO_INTERNET);
            }
        } else noContentView.setVisibility(View.GONE);
    }
}
