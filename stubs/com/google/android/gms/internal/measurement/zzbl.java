// Stand-in for a Play services measurement function name (renamed internal).
package com.google.android.gms.internal.measurement;

public final class zzbl {
    public final String name;

    public zzbl(String name) {
        this.name = name;
    }
}
