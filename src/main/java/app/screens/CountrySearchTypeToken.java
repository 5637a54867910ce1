/*
 * Gson type token for List<CountriesModel2>, used when CountrySearchWatcher reloads the full list.
 */
package app.screens;

import com.google.gson.reflect.TypeToken;

import com.app.nativex.statussaver.models.CountriesModel2;

import java.util.List;

public final class CountrySearchTypeToken extends TypeToken<List<CountriesModel2>> {
}
