/*
 * Process-wide singleton that forwards analytics session calls to the CommonsHost given in init.
 * Until init has run, each call falls back: applyOptions returns false, getSessionId returns an
 * empty string, isAllowed returns true, and the activity calls do nothing.
 */
package com.zomato.commons.analytics;

import android.app.Activity;
import android.content.Context;

public class SessionManager {

    private Context context;
    private CommonsHost host;
    /**
     * Created by getInstance on its first call and kept from then on.
     */
    static SessionManager instance;

    public Context getContext() {
        return context;
    }

    private SessionManager() {
    }

    /**
     * The application hands itself in at start, as the host every call here forwards to.
     */
    public void init(Context context, CommonsHost host) {
        this.context = context;
        this.host = host;
    }

    public static SessionManager getInstance(){
        if(instance==null)
            instance = new SessionManager();

        return instance;
    }

    public boolean applyOptions(RequestOptions options){
        if(host==null)
            return false;

        host.applyOptions(options);

        return true;
    }

    public String getSessionId(){
        if(host==null)
            return "";

        return host.getSessionId();
    }

    /**
     * A null activity is ignored here, unlike bindActivity, which passes it on to the host.
     */
    public void attachActivity(Activity activity, boolean isAvailable){
        if(host==null || activity==null)
            return;

        host.onActivityChanged(activity, isAvailable);
    }

    public void bindActivity(Activity activity){
        if(host==null)
            return;
        host.onActivityAttached(activity);
    }

    public boolean isAllowed(){
        if(host==null)
            return true;
        return host.isLoggedIn();
    }
}
