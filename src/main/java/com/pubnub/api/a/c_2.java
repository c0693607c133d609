package com.pubnub.api.a;

import com.pubnub.api.e.f;

public class c_2 extends b_2 {

    public c_2(f aConfig) {
        super(aConfig);


    }

    @Override
    public void a() {
        // Builds a request from both lists and hands it to the configured f.
        com.pubnub.api.a.a.a_2 req = com.pubnub.api.a.a.a_2.a()
                                .a(b())
                                .b(c())
                                .a();

        d().a(req) ;

    }


}
