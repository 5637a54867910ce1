/*
 * Handles a tap on a country row: it returns the tapped country's code and name as extras with
 * RESULT_OK to whatever started the hosting activity, then finishes it. The country is looked up
 * by the holder's adapter position at the moment of the tap.
 */
package app.statussaver.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.nativex.statussaver.models.CountriesModel2;

import java.util.Objects;

public final class CountryClickListener implements View.OnClickListener {
    public final CountriesAdapter.CountryViewHolder holder;
    private final CountriesAdapter adapter;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.holder);
        try {
            // getAdapterPosition is -1 when the holder is not bound; get then throws and the empty
            // catch leaves the activity open.
            CountriesModel2 country = this.adapter.countries.get(this.holder.getAdapterPosition());
            Intent data = new Intent();
            data.putExtra("countryIso", country.getCode());
            data.putExtra("countryName", country.getName());
            this.adapter.activity.setResult(Activity.RESULT_OK, data);
            this.adapter.activity.finish();
        } catch (Exception unused) {
        }
    }

    public CountryClickListener(CountriesAdapter.CountryViewHolder holder, CountriesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
