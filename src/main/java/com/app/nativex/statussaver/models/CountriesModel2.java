/*
 * A plain model filled by Gson, which sets the private fields by reflection from JSON keys of the
 * same names; it has getters only.
 */
package com.app.nativex.statussaver.models;

/** A country of the countries JSON: its name, dial code ("+1") and ISO code ("US"). */
public class CountriesModel2 {
    private String name;
    private String dial_code;
    private String code;

    public String getName() {
        return name;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getCode() {
        return code;
    }
}
