// Stand-in for Ogury's banner callbacks.
package com.ogury.ed;

public interface OguryBannerAdListener extends OguryAdListener { }
