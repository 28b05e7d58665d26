// Stand-in for an AppLovin mediation object (renamed) that is named in its log lines by tag.
package com.applovin.impl.mediation;

public class g_2 {
    public final String tag;

    public g_2(String tag) {
        this.tag = tag;
    }

    public static String d(g_2 object) {
        return object.tag;
    }
}
