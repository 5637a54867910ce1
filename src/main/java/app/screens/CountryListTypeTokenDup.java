package app.screens;

import com.app.nativex.statussaver.models.CountriesModel2;

import java.util.List;

/**
 * The subclass keeps List<CountriesModel2> as a type argument at runtime.
 */
public final class CountryListTypeTokenDup extends ac.a_2<List<CountriesModel2>> {
}
