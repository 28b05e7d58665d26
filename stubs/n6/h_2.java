// Stand-in for Google datatransport's uploader (renamed): it reschedules an upload through its work scheduler.
package n6;

import g6.s_2;

public class h_2 {
    /** Schedules an upload of a context's events, with its attempt number. */
    public interface WorkScheduler { void b(s_2 context, int attempt); }

    public final WorkScheduler d;
    public h_2(WorkScheduler scheduler) { d = scheduler; }
}
