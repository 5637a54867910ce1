// Stand-in for Google Play Billing BillingClientStateListener: an outside service that cannot be had here (see README).
package u2;

public interface d_2 {
    /** Setup finished. */
    void a(f_2 result);

    /** Disconnected. */
    void b();
}
