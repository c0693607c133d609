package com.zomato.ui.android.activities.phoneverification;

import e.b.c_2;
import e.b.e_2;
import e.b.o;
import e.b.u;
import coroutines.adapter.b_2;

import java.util.Map;

public interface PhoneVerificationService {

    @e_2
    @o(a = "order/number_verification.json/is_phone_verified")
    b_2<Object> isPhoneVerified(@c_2(a = "phone") String verfiedPhone,
                                @c_2(a = "country_id") String verificationCountryId,
                                @u Map<String, String> params);

}
