// Stand-in for a FairBid internal (R8 name): a value made when first asked for.
package com.fyber.fairbid.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class f_2 {
    public final Lazy<Object> w;

    public f_2(Function0<Object> make) { w = LazyKt.lazy(make); }
}
