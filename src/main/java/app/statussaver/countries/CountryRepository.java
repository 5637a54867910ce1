/*
 * Parses the bundled countries JSON with Gson into a list subclass that adds lookup by ISO code.
 */
package app.statussaver.countries;

import android.content.Context;

import app.screens.CountryListTypeToken;
import app.utils.CountryJsonReader;

import com.app.nativex.statussaver.models.CountriesModel2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The countries of the countries JSON, found by ISO code. */
public final class CountryRepository {
    public static CountryList load(Context context) {
        // The type token gives Gson the element type; a missing asset fails with the reader's
        // IllegalStateException.
        List<CountriesModel2> countries = new Gson().fromJson(CountryJsonReader.read(context), new CountryListTypeToken().getType());
        return new CountryList(countries);
    }

    public static final class CountryList extends ArrayList<CountriesModel2> {
        public CountryList(List<CountriesModel2> countries) {
            super(countries);
        }

        /** The index of the country with this ISO code, in any case ("us" or "US"); -1 if none. */
        public int indexOfCountry(String iso) {
            for (int i = 0; i < size(); i++) {
                // A linear scan that returns the first match; a null iso never matches, so it
                // yields -1. With [AF, US], indexOfCountry("us") returns 1.
                if (get(i).getCode().equalsIgnoreCase(iso)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
