// Stand-in for Google Play Billing SkuDetailsResponseListener: an outside service that cannot be had here (see README).
package u2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface j_2 {
    void a(f_2 result, List<SkuDetails> skuDetails);
}
