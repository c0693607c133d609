package com.torralix.order.auth;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.torralix.order.auth.api.model.LoginRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;

@RunWith(AppTestRunner.class)
public class LoginRequestTest {
    @Test
    public void sendsMobileAndPasswordUnderTheServerNames() {
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(new LoginRequest("9876543210", "secret1"));
        assertEquals("{\"mobile\":\"9876543210\",\"password\":\"secret1\"}", json);
    }
}
