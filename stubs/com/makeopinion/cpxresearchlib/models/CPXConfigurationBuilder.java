// Stand-in for CPX Research's CPXConfigurationBuilder.
package com.makeopinion.cpxresearchlib.models;

public final class CPXConfigurationBuilder {
    private final CPXConfiguration configuration;

    public CPXConfigurationBuilder(String appId, String userId, String hash, CPXStyleConfiguration style) {
        configuration = new CPXConfiguration(appId, userId, hash, style);
    }

    public CPXConfiguration build() {
        return configuration;
    }
}
