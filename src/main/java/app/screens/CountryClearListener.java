/*
 * Click handler that empties the country search box and refills the adapter with the full country
 * list, which Gson parses from the JSON text returned by CountryJsonReader.read.
 */
package app.screens;

import com.google.gson.Gson;

import android.view.View;

import app.utils.CountryJsonReader;

import com.app.nativex.statussaver.CountryActivity;

import java.util.List;

public final class CountryClearListener implements View.OnClickListener {
    public final CountryActivity activity;

    public CountryClearListener(CountryActivity countryActivity) {
        this.activity = countryActivity;
    }

    @Override
    public final void onClick(View view) {
        CountryActivity countryActivity = this.activity;
        if (countryActivity.searchInput.getText() != null) {
            countryActivity.searchInput.setText("");
            // The list is parsed again from the JSON on each click, so entries that an earlier
            // search removed from the adapter come back.
            List list = (List) new Gson().fromJson(CountryJsonReader.read(countryActivity), new CountryListTypeTokenDup().getType());
            countryActivity.countryAdapter.setCountries(list);
        }
    }

}
