// Stand-in for Pangle's ad base.
package com.bytedance.sdk.openadsdk.api;

public interface PangleAd { }
