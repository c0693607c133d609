/*
 * Adds a fragment to a container in a single committed transaction, with a tag for later lookup.
 */
package com.zomato.ui.android.styling;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zomato.commons.logging.CrashReporter;

public class FragmentUtils {

    public static void addFragment(@NonNull Fragment fragment,
                                      @IdRes int containerId,
                                      FragmentManager fragmentManager,
                                      String tag) {
        // Any exception from building or committing the transaction, such as a commit after state
        // was saved, goes to the crash reporter and is swallowed. Callers get no signal that the
        // add failed.
        try {
            fragmentManager.beginTransaction()
                    .add(containerId, fragment, tag)
                    .commit();
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }

    }
}
