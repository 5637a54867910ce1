// Stand-in for Google Mobile Ads executors: an outside service that cannot be had here (see README).
package h8;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class o50 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
