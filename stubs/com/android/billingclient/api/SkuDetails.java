// Stand-in for Google Play Billing SkuDetails: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    /**
     * Accepts JSON with no product id or type, while Play Billing's SkuDetails throws
     * IllegalArgumentException for either.
     */
    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }
}
