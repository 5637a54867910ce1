/*
 * Starts the caller-built picker intent for a result.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.view.View;

/** Opens the country picker for result 17 from the direct chat tab. */
public final class CountryPickerClickListener implements View.OnClickListener {
    public final DirectChatFragment fragment;
    public final Intent intent;
    public final int id;

    public CountryPickerClickListener(DirectChatFragment fragment, Intent intent, int id) {
        this.fragment = fragment;
        this.intent = intent;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The fragment's onActivityResult gets the choice back with request code 17, so its check
        // must use the same number.
        fragment.startActivityForResult(intent, 17);
    }
}
