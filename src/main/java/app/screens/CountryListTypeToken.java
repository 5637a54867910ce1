/*
 * Gson type token that carries the generic type List<CountriesModel2> for deserializing country
 * lists.
 */
package app.screens;

import com.google.gson.reflect.TypeToken;

import com.app.nativex.statussaver.models.CountriesModel2;

import java.util.List;

public final class CountryListTypeToken extends TypeToken<List<CountriesModel2>> {
}
