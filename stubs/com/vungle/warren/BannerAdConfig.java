// Stand-in for Vungle's banner configuration.
package com.vungle.warren;

public class BannerAdConfig extends AdConfig { }
