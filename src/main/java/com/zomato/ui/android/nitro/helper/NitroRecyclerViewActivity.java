/*
 * Base screen with a toolbar and one layout that holds a recycler list, a progress view and a
 * no-content view. onCreate sets the layout, builds the toolbar and then looks up the three views.
 * Subclasses fill recyclerView and switch states through showContent and showNoContent, which need
 * the views that onCreate has bound.
 */
package com.zomato.ui.android.nitro.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;

public class NitroRecyclerViewActivity extends ZToolBarActivity {

    ZProgressView progressView;
    NoContentView noContentView;
    protected RecyclerView recyclerView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.nitro_recylcerview_activity);

        setupToolbar();
        bindViews();
    }

    protected void setupToolbar(){
        // The toolbar gets an empty title and a back action. Tapping it runs onBackPressed, so the
        // toolbar arrow acts like the system back key.
        showTitleWithAction("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void bindViews(){
        recyclerView = (RecyclerView) findViewById(ResourceIds.Id.root_recyclerview);
        progressView = (ZProgressView) findViewById(ResourceIds.Id.root_progressview);
        noContentView = (NoContentView) findViewById(ResourceIds.Id.root_nocontent);
    }

    protected void showContent(){
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
    }

    /**
     * Unlike showContent, the recycler list stays visible here. The no-content view gets the given
     * type first and is then shown as well.
     */
    protected void showNoContent(int noContentType){
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

        noContentView.setNoContentViewType(noContentType);
        noContentView.setVisibility(View.VISIBLE);
    }
}
