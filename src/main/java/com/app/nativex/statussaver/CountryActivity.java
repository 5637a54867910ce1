/*
 * Shows a searchable country list: the countries are read as one JSON string, parsed by Gson into
 * a list and handed to a RecyclerView adapter. The search field, clear button and close button
 * each get a listener object built around this activity, and the search watcher is also given the
 * clear button so it can act on it. The soft keyboard starts hidden, and leaving by back plays a
 * slide animation.
 */
package com.app.nativex.statussaver;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.CountryClearListener;
import app.screens.CountryCloseListener;
import app.screens.CountryListTypeToken;
import app.screens.CountrySearchWatcher;
import app.screens.HideKeyboardOnFocusLost;
import app.statussaver.ui.CountriesAdapter;
import app.utils.CountryJsonReader;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Type;
import java.util.List;

public class CountryActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    public TextInputEditText searchInput;
    public RecyclerView countriesList;
    public AppCompatImageView clearSearchButton, closeSearchButton;
    public CountriesAdapter countryAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        searchInput = findViewById(R.id.search_input);
        clearSearchButton = findViewById(R.id.clear_btn_search_view);
        closeSearchButton = findViewById(R.id.close_btn_search_view);
        countriesList = findViewById(R.id.CounrtriesList);

        searchInput.setOnFocusChangeListener(new HideKeyboardOnFocusLost(CountryActivity.this));
        searchInput.addTextChangedListener(new CountrySearchWatcher(CountryActivity.this, clearSearchButton));

        clearSearchButton.setOnClickListener(new CountryClearListener(CountryActivity.this));

        closeSearchButton.setOnClickListener(new CountryCloseListener(CountryActivity.this));

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        countriesList.setLayoutManager(mLinearLayoutManager);

        // The adapter is attached while empty; rows appear only once setCountries runs below.
        countryAdapter = new CountriesAdapter(CountryActivity.this);
        countriesList.setAdapter(countryAdapter);

        String countriesJsonString = CountryJsonReader.read(CountryActivity.this);
        //we need to convert JSON array to java POJOs
        Gson gson = new Gson();
        //define type here
        Type type = new CountryListTypeToken().getType();

        // Gson needs a Type from a token object here because List.class carries no element type;
        // if the string is null or empty, fromJson returns null and that null is what setCountries
        // receives.
        List allCountries = (List) gson.fromJson(countriesJsonString, type);
        countryAdapter.setCountries(allCountries);

        // Set after the views are built, so the keyboard stays closed on entry even though the
        // search field can take focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Must come after super.onBackPressed, which finishes the activity, for this slide pair to
        // replace the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
