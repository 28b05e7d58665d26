// Stand-in for FairBid's JSON request body.
package com.fyber.fairbid.http.requests;

import org.json.JSONObject;

public class JsonPostBodyProvider {
    public final JSONObject json;
    public JsonPostBodyProvider(JSONObject json) { this.json = json; }
    public byte[] body() { return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8); }
}
