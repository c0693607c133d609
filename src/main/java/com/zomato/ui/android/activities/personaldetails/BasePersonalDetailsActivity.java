package com.zomato.ui.android.activities.personaldetails;

import android.content.Intent;
import android.os.Bundle;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.fragments.ZomatoFragment;

/**
 * Hosts a single BasePersonalDetailsFragment. Without extras no fragment is added, and requestCode
 * and resId stay 0 when their keys are absent.
 */
public abstract class BasePersonalDetailsActivity extends ZToolBarActivity {
    protected int resId;
    protected BasePersonalDetailsFragment fragment;
    protected Bundle extras;
    protected int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.fragment_container_layout);
        Intent intent = getIntent();
        if (intent != null) {
            extras = intent.getExtras();
        }
        if (extras != null) {
            if (extras.containsKey("requestcode")) {
                requestCode = extras.getInt("requestcode");
            }
            if (extras.containsKey("res_id")) {
                resId = extras.getInt("res_id");
            }
            // Only on first creation, because after recreation the fragment manager restores the
            // fragment itself.
            if (savedInstanceState == null) {
                createFragment();
                // fragment must be non-null here. The subclass assigns it in createFragment,
                // called just above.
                fragment.setArguments(extras);
                getFragmentManager().beginTransaction().add(ResourceIds.Id.fragment, fragment, "PersonalDetails").commit();
            }
        }
        showTitleWithIndent("", true, 0);
    }

    // Must assign the fragment that is attached in onCreate.
    protected abstract void createFragment();

    @Override
    public void onBackPressed() {
        ZomatoFragment curFrag = (ZomatoFragment) getFragmentManager().findFragmentById(ResourceIds.Id.fragment);
        // Back reaches super when no fragment is present or the fragment does not consume the
        // press.
        if(curFrag == null || !curFrag.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public abstract void handleResult(String name, String mobile);
}
