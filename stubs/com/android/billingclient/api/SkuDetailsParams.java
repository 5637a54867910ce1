// Stand-in for Google Play Billing SkuDetailsParams: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    /** Product type ("subs"). */
    public String skuType;
    public List<String> skusList;
}
