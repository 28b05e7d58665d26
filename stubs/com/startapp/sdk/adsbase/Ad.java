// Stand-in for the StartApp (Start.io) SDK: Ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
