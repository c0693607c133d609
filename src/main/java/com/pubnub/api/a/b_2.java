/*
 * Base for a chained request over a SubscriptionManager: a(List) appends channel names to one
 * list, a second list starts empty, and subclasses read both through b() and c() when a() runs.
 */
package com.pubnub.api.a;

import com.pubnub.api.managers.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {

    protected List<String> b() {
        return a;
    }

    protected List<String> c() {
        return b;
    }

    protected SubscriptionManager d() {
        return c;
    }

    private List<String> a;
    private List<String> b;

    private SubscriptionManager c ;

    public b_2(SubscriptionManager aConfig) {
        c = aConfig ;
        a = new ArrayList<>();
        b = new ArrayList<>();
    }

    public b_2 a(List<String> lValue) {
        a.addAll(lValue) ;
        return this ;
    }

    public abstract void a();

}
