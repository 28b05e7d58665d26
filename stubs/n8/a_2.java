// Stand-in for a Firebase component delivered through a deferred provider (renamed).
package n8;

public interface a_2 {
}
