/*
 * Covers the direct-chat tab and the country picker. open sets the network country, starts
 * WhatsappActivity with the DIRECTCHAT extra and returns the pager's first fragment. It hands the
 * activity back through a one-slot array, so a test can both read the fragment's views and inspect
 * the intents the activity starts. The picker tests build CountryActivity on its own and check its
 * search filter, its highlight and its result.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.app.nativex.statussaver.fragments.DirectChatFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class DirectChatTest extends AppTestBase {

    /**
     * Each call builds a new activity without destroying the earlier one, so holder always points
     * at the latest.
     */
    static DirectChatFragment open(String networkIso, WhatsappActivity[] holder) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso(networkIso);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class, new Intent().putExtra("DIRECTCHAT", "YES")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        holder[0] = activity;
        return (DirectChatFragment) activity.pagerAdapter.getItem(0);
    }

    @Test
    public void showsTheNetworkCountryOrTheUnitedStates() {
        WhatsappActivity[] activity = new WhatsappActivity[1];
        DirectChatFragment chat = open("de", activity);
        // The network ISO de gives +49 and Germany, and the flag keeps the lower-case code it was
        // given.
        assertEquals("+49", chat.countryCodeView.getText().toString());
        assertEquals("Germany", chat.countryNameView.getText().toString());
        assertEquals("de", chat.flagView.countryCode);

        // An empty network country falls back to the United States, and its flag code is the
        // upper-case US.
        chat = open("", activity);
        assertEquals("+1", chat.countryCodeView.getText().toString());
        assertEquals("United States", chat.countryNameView.getText().toString());
        assertEquals("US", chat.flagView.countryCode);
    }

    @Test
    public void pickingACountryUpdatesTheTab() {
        WhatsappActivity[] activity = new WhatsappActivity[1];
        DirectChatFragment chat = open("de", activity);
        chat.countryNameView.performClick();
        // The tap on the country name must ask CountryActivity for a result; the tap on the flag
        // starts a second request, and the result is delivered to that one.
        ShadowActivity.IntentForResult request = shadowOf(activity[0]).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), request.intent.getComponent().getClassName());
        chat.flagView.performClick();
        request = shadowOf(activity[0]).getNextStartedActivityForResult();
        // Only the ISO and the name come back, so the tab works out +91 from IN by itself.
        shadowOf(activity[0]).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("countryIso", "IN").putExtra("countryName", "India"));
        assertEquals("+91", chat.countryCodeView.getText().toString());
        assertEquals("India", chat.countryNameView.getText().toString());
        assertEquals("IN", chat.flagView.countryCode);
    }

    @Test
    public void validNumberOpensAChatAndOthersOnlyGetAToast() {
        WhatsappActivity[] activity = new WhatsappActivity[1];
        DirectChatFragment chat = open("de", activity);
        chat.initiateChatButton.performClick();
        // An empty field starts nothing and only shows a toast, and so does a number too short to
        // be valid, such as 12.
        assertNull(shadowOf(activity[0]).getNextStartedActivity());
        assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());

        chat.phoneNumberInput.setText("12");
        chat.initiateChatButton.performClick();
        assertNull(shadowOf(activity[0]).getNextStartedActivity());
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());

        // The space is dropped and the country code is put in front without its plus: 49 followed
        // by 30901820 gives phone=4930901820.
        chat.phoneNumberInput.setText("30 901820");
        chat.initiateChatButton.performClick();
        Intent open = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=4930901820", open.getDataString());
    }

    @Test
    public void keyboardHidesTheTerms() {
        WhatsappActivity[] activity = new WhatsappActivity[1];
        DirectChatFragment chat = open("de", activity);
        // Called directly: the terms hide while the keyboard is up and come back once it closes.
        chat.onVisibilityChanged(true);
        assertEquals(View.GONE, chat.termsView.getVisibility());
        chat.onVisibilityChanged(false);
        assertEquals(View.VISIBLE, chat.termsView.getVisibility());
    }

    @Test
    public void countryPickerFiltersAndReturnsTheTappedCountry() {
        // Before any search the list holds every country, more than 200.
        ActivityController<CountryActivity> controller = Robolectric.buildActivity(CountryActivity.class).setup();
        CountryActivity picker = controller.get();
        int all = picker.countryAdapter.getItemCount();
        assertTrue(all > 200);

        // Matching ignores case, so GERM leaves only Germany, and the clear button shows once
        // there is text.
        picker.searchInput.setText("GERM");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.countryAdapter.getItemCount());
        assertEquals(View.VISIBLE, picker.clearSearchButton.getVisibility());
        TextView name = picker.countriesList.getLayoutManager().findViewByPosition(0).findViewById(R.id.country_name);
        Spanned shown = (Spanned) name.getText();
        // The matched first four characters carry one StyleSpan and a ForegroundColorSpan in
        // colorSpanSearch.
        assertEquals(1, shown.getSpans(0, 4, StyleSpan.class).length);
        assertEquals(picker.getColor(R.color.colorSpanSearch), shown.getSpans(0, 4, ForegroundColorSpan.class)[0].getForegroundColor());

        // The count is checked right after the click with no idle, so clearing must refill the
        // list at once.
        picker.clearSearchButton.performClick();
        assertEquals(all, picker.countryAdapter.getItemCount());

        picker.searchInput.setText("japan");
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must both set the result and finish, so the caller receives the country when the
        // picker closes.
        picker.countriesList.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("JP", shadowOf(picker).getResultIntent().getStringExtra("countryIso"));
        assertEquals("Japan", shadowOf(picker).getResultIntent().getStringExtra("countryName"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void closingThePickerSlidesOut() {
        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class).setup().get();
        // The close button finishes with slide_in_left as the enter animation of the screen that
        // comes back.
        picker.closeSearchButton.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(picker).getPendingTransitionEnterAnimationResourceId());
    }
}
