package app.screens;

import com.app.nativex.statussaver.models.CountriesModel2;

import java.util.List;

public final class CountrySearchTypeToken extends ac.a_2<List<CountriesModel2>> {
}
