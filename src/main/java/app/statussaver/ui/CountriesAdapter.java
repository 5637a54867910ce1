/*
 * Shows countries with their dial codes and highlights the first case-insensitive match of the
 * current query inside each name, in bold and a search colour. The list is replaced through
 * setCountries, which rebinds every row, while query is read again at each bind. Row taps go to
 * CountryClickListener, which gets the holder and this adapter and reads countries when the tap
 * happens. The inflater is built from the activity in the constructor, so onCreateViewHolder can
 * use it from the first row.
 */
package app.statussaver.ui;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.CountriesModel2;


import java.util.List;

public final class CountriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Search text to highlight; null turns highlighting off. It is read only while binding, so a
     * change shows once rows rebind.
     */
    public String query;
    public List<CountriesModel2> countries;
    public Activity activity;
    public LayoutInflater inflater;

    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView codeView;
        public TextView nameView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.country_name);
            codeView = (TextView) itemView.findViewById(R.id.country_code);
            CountriesAdapter adapter = CountriesAdapter.this;
            itemView.setOnClickListener(new CountryClickListener(this, adapter));
        }
    }

    @Override
    public final int getItemCount() {
        // Before setCountries is called the list is null and no rows are shown.
        return countries != null ? countries.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it does not follow a country when the list changes.
        return (long) position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_countries, parent, false);
        return new CountryViewHolder(view);
    }


    public final void setCountries(List<CountriesModel2> countries) {
        this.countries = countries;
        // A full refresh, because the new list may differ in length and order from the old one.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryHolder = (CountryViewHolder) holder;
        CountriesModel2 country = this.countries.get(position);
        try {
            countryHolder.nameView.setText(country.getName());
            countryHolder.codeView.setText(country.getDial_code());
            SpannableString spannedName = SpannableString.valueOf(country.getName());
            if (this.query == null) {
                countryHolder.nameView.setText(spannedName, TextView.BufferType.NORMAL);
                return;
            }
            if (spannedName == null) {
                return;
            } else {
                // highlight the part of the name that matches the search query
                int start = TextUtils.indexOf(country.getName().toLowerCase(), this.query.toLowerCase());
                // The match is found on lowercase copies, but the span length uses the query as
                // stored; e.g. name India with query DI gives start 2 and a span over characters 2
                // to 4, the letters di.
                if (start >= 0) {
                    // The colour span and the bold span cover the same range.
                    spannedName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.colorSpanSearch)), start, this.query.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannedName.setSpan(new StyleSpan(Typeface.BOLD), start, this.query.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                countryHolder.nameView.setText(spannedName, TextView.BufferType.SPANNABLE);
                return;
            }

        } catch (Exception e) {
            // Any failure while binding is printed; the row then keeps the plain name and dial
            // code set at the top of the try.
            e.printStackTrace();
        }
    }

    public CountriesAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }
}
