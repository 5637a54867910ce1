/*
 * Checks the direct chat number in two steps, empty input and then libphonenumber validity, and
 * opens a send link with the number's digits.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * "Initiate chat": a valid number opens a chat with it in the messenger; an empty or invalid one
 * only gets a toast.
 */
public final class ChatButtonClickListener implements View.OnClickListener {
    public final DirectChatFragment fragment;
    public final int id;

    public ChatButtonClickListener(DirectChatFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // trim makes input of only spaces count as empty.
        if (fragment.phoneNumberInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(fragment.getActivity(), "Please enter a phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        Phonenumber.PhoneNumber number = fragment.getParsedNumber();
        // A null from getParsedNumber counts as invalid, the same as a parsed number that fails
        // isValidNumber.
        if (number == null || !fragment.phoneNumberUtil.isValidNumber(number)) {
            Toast.makeText(fragment.getActivity(), "Invalid phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        // E164 gives a plus sign followed only by digits, so substring(1) leaves the bare digits:
        // "+14155550123" becomes "14155550123".
        String digits = fragment.phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164).substring(1);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + digits)));
    }
}
