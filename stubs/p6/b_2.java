// Stand-in for Google datatransport's synchronization guard (renamed): a critical section's body.
package p6;

public final class b_2 {
    public interface a_2<T> { T b(); }
}
