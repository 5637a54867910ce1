/*
 * Screen for starting a chat from a typed phone number. It picks a default country from the
 * network's country ISO, or US if that is empty, and shows that country's flag, dial code and
 * name. It gives the three views click listeners that hold an Intent for CountryActivity. A
 * successful result with request code 17 replaces the selection. getParsedNumber joins the shown
 * dial code with the typed digits and parses them with libphonenumber. The terms text is hidden
 * whenever the keyboard listener reports the keyboard as visible.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.saver.KeyboardChangeListener;
import app.statussaver.countries.CountryRepository;

import com.app.nativex.statussaver.CountryActivity;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.CountriesModel2;
import com.app.nativex.statussaver.views.MontserratEditText;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.haipq.android.flagkit.FlagImageView;

public class DirectChatFragment extends Fragment implements KeyboardChangeListener.KeyboardVisibilityListener {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public AppCompatTextView countryCodeView;
    public AppCompatTextView countryNameView;
    public AppCompatTextView initiateChatButton;
    public MontserratEditText phoneNumberInput;
    public FlagImageView flagView;
    public AppCompatTextView termsView;
    /**
     * The list loaded from CountryRepository; both the default choice and every later pick are
     * resolved by indexing into it.
     */
    public CountryRepository.CountryList countries;
    /**
     * The chosen country, whose code is used as the default region in getParsedNumber and whose
     * dial code and name fill the two text views.
     */
    public CountriesModel2 selectedCountry;
    public PhoneNumberUtil phoneNumberUtil;
    public String networkCountryIso ;

    public DirectChatFragment() {
        // The shared PhoneNumberUtil instance is fetched once here and reused by every parse.
        phoneNumberUtil = PhoneNumberUtil.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_direct_chat, container, false);
        countryCodeView = v.findViewById(R.id.country_code);
        countryNameView = v.findViewById(R.id.country_name);
        initiateChatButton = v.findViewById(R.id.btn_initiate_chat);
        phoneNumberInput = v.findViewById(R.id.numberPhone);
        flagView = v.findViewById(R.id.flag_view);
        termsView = v.findViewById(R.id.registrationTerms);
        try {
            countries = CountryRepository.load(getActivity());
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            networkCountryIso = tm.getNetworkCountryIso();
            int selectedIndex = 0;
            // An empty network ISO falls back to "US" for both the flag and the list lookup.
            // Otherwise the network's ISO string is passed as is to both.
            if(networkCountryIso.equals("")){
                flagView.setCountryCode("US");
                selectedIndex = countries.indexOfCountry("US");
            }
            else {
                flagView.setCountryCode(networkCountryIso);
                selectedIndex = countries.indexOfCountry(networkCountryIso);
            }
            // If anything in this block throws, the error is printed and the remaining steps are
            // skipped. selectedCountry may then stay null and the country views may get no click
            // listeners.
            selectedCountry = countries.get(selectedIndex);
            countryCodeView.setText(selectedCountry.getDial_code());
            countryNameView.setText(selectedCountry.getName());
            // A single Intent is shared by all three picker listeners; only the final argument
            // differs between them.
            Intent i = new Intent(getActivity(), CountryActivity.class);
            countryCodeView.setOnClickListener(new CountryPickerClickListener(this, i, 0));
            initiateChatButton.setOnClickListener(new ChatButtonClickListener(this, 1));
            countryNameView.setOnClickListener(new CountryPickerClickListener(this, i, 1));
            flagView.setOnClickListener(new CountryPickerClickListener(this, i, 2));
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Each onCreateView makes a new KeyboardChangeListener and sets this fragment as its
        // listener, which is what calls onVisibilityChanged.
        new KeyboardChangeListener(getActivity()).listener = this;
        return v;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or not RESULT_OK, are ignored. The country is looked
        // up again from the countryIso extra, so the dial code and name come from the local list,
        // not from the result.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            String countryiso = data.getStringExtra("countryIso");
            data.getStringExtra("countryCode");
            flagView.setCountryCode(countryiso);
            int selectedIndex = countries.indexOfCountry(countryiso);
            selectedCountry = countries.get(selectedIndex);
            countryCodeView.setText(selectedCountry.getDial_code());
            countryNameView.setText(selectedCountry.getName());
            // The keyboard is closed once a country is applied, which also brings back the terms
            // text through the visibility callback.
            hideKeyboard();
        }
    }

    /**
     * Returns null when parse throws NumberParseException. For example, if the code view shows +44
     * and the input is 2071234567, the joined text +442071234567 starts with a plus, so the
     * country code is read from the text itself. Text without a leading plus depends on the
     * default region, and a null region then makes the parse fail, giving null.
     */
    public final Phonenumber.PhoneNumber getParsedNumber() {
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            String defaultCode = selectedCountry != null ? selectedCountry.getCode() : null;
            String textNumber = countryCodeView.getText().toString() + phoneNumberInput.getText().toString();
            phoneNumber = phoneNumberUtil.parse(textNumber, defaultCode);
        }
        catch (NumberParseException e) {
        }
        return phoneNumber;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // true means the keyboard is showing; GONE also frees the terms view's space in the
        // layout.
        if (isVisible) {
            termsView.setVisibility(View.GONE);
        } else {
            termsView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideKeyboard() {
        // The window token of phoneNumberInput tells the input method service which window's
        // keyboard to close.
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneNumberInput.getWindowToken(), 0);
    }
}
