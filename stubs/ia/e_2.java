// Stand-in for Play Core TaskExecutors: an outside service that cannot be had here (see README).
package ia;

import java.util.concurrent.Executor;

public class e_2 {
    /** Runs on the calling thread. */
    public static final Executor a = Runnable::run;
}
