// Stand-in for a Firebase deferred-component proxy (renamed): the component once it arrives.
package q8;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<n8.a_2> a = new AtomicReference<>();
}
