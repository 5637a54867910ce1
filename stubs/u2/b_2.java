// Stand-in for Google Play Billing AcknowledgePurchaseResponseListener: an outside service that cannot be had here (see README).
package u2;

public interface b_2 {
    void b(f_2 result);
}
