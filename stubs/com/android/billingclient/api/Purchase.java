// Stand-in for Google Play Billing Purchase: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    /** Original JSON. */
    public final String a;
    /** Signature. */
    public final String b;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.json = new JSONObject(originalJson);
    }

    /** Purchase state: 1 purchased, 2 pending. */
    public int a() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    /** Purchase token. */
    public String b() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** Product ids. */
    public ArrayList<String> c() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    /** Acknowledged. */
    public boolean d() {
        return json.optBoolean("acknowledged", true);
    }
}
