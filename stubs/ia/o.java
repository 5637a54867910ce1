// Stand-in for Play Core Task: an outside service that cannot be had here (see README).
package ia;

import java.util.concurrent.Executor;

/** A task that is complete when made: it holds a result or an exception. */
public class o {
    public final Object result;
    public final Exception exception;

    public o(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** addOnCompleteListener */
    public o a(a_2 listener) {
        listener.c(this);
        return this;
    }

    /** addOnFailureListener */
    public o b(Executor executor, b_2 listener) {
        if (exception != null) {
            executor.execute(() -> listener.a(exception));
        }
        return this;
    }

    /** addOnSuccessListener */
    public o c(Executor executor, c_2 listener) {
        if (exception == null) {
            executor.execute(() -> listener.b(result));
        }
        return this;
    }

    /** getResult */
    public Object d() {
        return result;
    }

    /** isSuccessful */
    public boolean e() {
        return exception == null;
    }
}
