// Stand-in for a Firebase value source (renamed): its listener.
package values;

public class ValueSource {
    public interface ValueSourceListener {
        void onValue(ValueHolder value);
    }
}
