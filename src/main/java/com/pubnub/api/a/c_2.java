/*
 * Running a() builds an unsubscribe operation from the channel list filled through a(List) and the
 * channel-group list, then passes it to the SubscriptionManager's adaptUnsubscribeBuilder.
 */
package com.pubnub.api.a;

import com.pubnub.api.builder.dto.UnsubscribeOperation;
import com.pubnub.api.managers.SubscriptionManager;

public class c_2 extends b_2 {

    public c_2(SubscriptionManager aConfig) {
        super(aConfig);


    }

    @Override
    public void a() {
        UnsubscribeOperation req = UnsubscribeOperation.builder()
                                .channels(b())
                                .channelGroups(c())
                                .build();

        d().adaptUnsubscribeBuilder(req) ;

    }


}
