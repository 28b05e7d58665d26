// Stand-in for CPX Research's CPXConfiguration: the app id, user id, secure hash and widget style.
package com.makeopinion.cpxresearchlib.models;

public final class CPXConfiguration {
    public final String appId;
    public final String userId;
    public final String hash;
    public final CPXStyleConfiguration style;

    CPXConfiguration(String appId, String userId, String hash, CPXStyleConfiguration style) {
        this.appId = appId;
        this.userId = userId;
        this.hash = hash;
        this.style = style;
    }
}
