/*
 * Text watcher for the country search field that filters the adapter's list in place and toggles
 * the clear button. On each change it stores the query on the adapter and finds the entries whose
 * names contain the trimmed, lowercased text. It then edits adapter.countries through removals,
 * inserts and moves, sending one notify call per step. When the text becomes empty, the full list
 * is reloaded from the JSON, because filtering removed entries from the adapter's own list.
 */
package app.screens;

import com.google.gson.Gson;

import android.annotation.TargetApi;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import app.statussaver.ui.CountriesAdapter;
import app.utils.CountryJsonReader;
import app.util.SimpleTextWatcher;

import com.app.nativex.statussaver.CountryActivity;
import com.app.nativex.statussaver.models.CountriesModel2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CountrySearchWatcher extends SimpleTextWatcher {
    public final CountryActivity activity;
    public final ImageView clearButton;

    public CountrySearchWatcher(CountryActivity countryActivity, ImageView imageView) {
        this.activity = countryActivity;
        this.clearButton = imageView;
    }

    @Override
    @TargetApi(value=16)
    public final void afterTextChanged(Editable editable) {
        // Empty text hides the clear button and restores every country, since earlier filtering
        // removed entries from the adapter's list.
        if (editable.length() == 0) {
            this.clearButton.setVisibility(View.GONE);
            List list = (List) new Gson().fromJson(CountryJsonReader.read(this.activity), new CountrySearchTypeToken().getType());
            this.activity.countryAdapter.setCountries(list);
        }
    }

    @Override
    @TargetApi(value=16)
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // The button is hidden before each change and shown again in onTextChanged;
        // afterTextChanged runs last, so after a change to empty text the button ends up hidden.
        this.clearButton.setVisibility(View.GONE);
    }

    @Override
    @TargetApi(value=16)
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CountriesAdapter adapter = this.activity.countryAdapter;
        adapter.query = charSequence.toString();
        adapter.notifyDataSetChanged();
        CountryActivity countryActivity = this.activity;
        String trimmed = charSequence.toString().trim();
        Objects.requireNonNull(countryActivity);
        // Matching is a case-insensitive substring test: for example, the query " An " becomes
        // "an" and matches both "Japan" and "Andorra".
        String query = trimmed.toLowerCase();
        List<CountriesModel2> countries = countryActivity.countryAdapter.countries;
        ArrayList<CountriesModel2> matches = new ArrayList<>();
        // Candidates come only from the adapter's current list, so a shorter query can bring back
        // removed entries only through the empty-text reload.
        for (CountriesModel2 countriesModel2 : countries) {
            if (countriesModel2.getName().toLowerCase().contains(query)) {
                matches.add(countriesModel2);
            }
        }
        // With no matches the adapter list is left untouched, so the last non-empty result stays
        // on screen.
        if (matches.size() != 0) {
            CountriesAdapter filteredAdapter = countryActivity.countryAdapter;
            // Remove the entries that no longer match.
            for (int i = filteredAdapter.countries.size() - 1; i >= 0; --i) {
                // Walking backwards keeps the indices of unvisited entries valid after each
                // remove, and each notifyItemRemoved gets the index at that moment.
                if (!matches.contains(filteredAdapter.countries.get(i))) {
                    filteredAdapter.countries.remove(i);
                    filteredAdapter.notifyItemRemoved(i);
                }
            }
            // Insert the matches that are missing.
            int size = matches.size();
            for (int i = 0; i < size; i++) {
                CountriesModel2 countriesModel2 = matches.get(i);
                if (!filteredAdapter.countries.contains(countriesModel2)) {
                    filteredAdapter.countries.add(i, countriesModel2);
                    filteredAdapter.notifyItemInserted(i);
                }
            }
            // Move the remaining entries into the order of the matches.
            for (int i = matches.size() - 1; i >= 0; --i) {
                CountriesModel2 countriesModel2 = matches.get(i);
                int index = filteredAdapter.countries.indexOf(countriesModel2);
                // indexOf returns -1 for a missing entry, which is skipped; an entry already at
                // position i needs no move.
                if (index < 0 || index == i) continue;
                CountriesModel2 moved = filteredAdapter.countries.remove(index);
                filteredAdapter.countries.add(i, moved);
                filteredAdapter.notifyItemMoved(index, i);
            }
            // Scrolls back to the top so the first match is visible after the list changes.
            countryActivity.countriesList.scrollToPosition(0);
        }
        // Shown for every change, including a change to empty text; afterTextChanged then hides it
        // again in that case.
        this.clearButton.setVisibility(View.VISIBLE);
    }
}
