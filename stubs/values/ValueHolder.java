// Stand-in for a Firebase value holder (renamed).
package values;

public class ValueHolder {
}
