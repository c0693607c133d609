package com.zomato.commons.security;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenEnvelope implements Serializable {
    @SerializedName("server_checksum")
    @Expose
    String serverChecksum;

    @SerializedName("envelope")
    @Expose
    String envelope;

    public String getServerChecksum() {
        return serverChecksum;
    }

    public String getEnvelope() {
        return envelope;
    }
}
