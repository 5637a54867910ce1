/*
 * Drives WhatsappActivity under Robolectric through its fields and click handlers. It covers the
 * pager and tab titles, the drawer's source menu and links, and the selection context bar. It also
 * covers back handling, the keyboard and banner, the upgrade and premium rows, the completion
 * dialog and the review request. Each test seeds PreferenceStore or StatusFolder before open,
 * because the activity reads them while it is set up. open and settleDrawer run the posted work
 * and scrolling that frames would run on a device, so they must come between an action and the
 * assertions on it.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.models.VideoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.saver.PreferenceStore;

public class WhatsappActivityTest extends AppTestBase {

    static WhatsappActivity open(Intent intent) {
        // setup takes the activity through create, start and resume. Idling the main looper for
        // 100 ms then runs work posted during those steps before any assertion.
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Runs the drawer's slide to its end, as frames would. */
    static void settleDrawer(WhatsappActivity activity) {
        // 40 steps of 25 ms cover a full second of clock. Each step's computeScroll advances the
        // drawer's scroller, which would otherwise stay mid-slide since no frames are drawn.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            activity.drawerLayout.computeScroll();
        }
    }

    static ViewGroup tabTitles(WhatsappActivity activity) {
        // Tab titles are the navigator's children; child i is the title of pager page i.
        return activity.tabIndicator.navigator;
    }

    @Test
    public void opensOnImagesOrOnDirectChatAndTabsFollowThePager() {
        WhatsappActivity activity = open(new Intent());
        // Without extras the activity opens on page 1; page 0 is direct chat and page 3 the saved
        // page.
        assertEquals(1, activity.viewPager.getCurrentItem());
        ViewGroup titles = tabTitles(activity);
        assertEquals("DIRECT CHAT", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("SAVED", ((TextView) titles.getChildAt(3)).getText().toString());
        // Selection must follow in both directions: a title click moves the pager, and a pager
        // change moves the selected title.
        titles.getChildAt(2).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(titles.getChildAt(2).isSelected());
        activity.viewPager.setCurrentItem(3);
        assertTrue(titles.getChildAt(3).isSelected());
        assertFalse(titles.getChildAt(2).isSelected());

        // A DIRECTCHAT extra of "YES" opens a new activity on page 0 instead.
        assertEquals(0, open(new Intent().putExtra("DIRECTCHAT", "YES")).viewPager.getCurrentItem());
    }

    @Test
    public void headerShowsTheSourceAndTheDrawerSwitchesIt() {
        // Source 1 is stored before open, so the header text and the selected menu item come from
        // the stored value.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putInt("currentstatussource", 1);
        WhatsappActivity activity = open(new Intent());
        assertEquals("WhatsApp Business", activity.activeSourceText.getText().toString());
        assertTrue(activity.whatsappBusinessMenu.isSelected());

        activity.menuLayout.performClick();
        settleDrawer(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The pager is moved off page 1 first, so the check below shows that switching the source
        // returns it to page 1.
        activity.viewPager.setCurrentItem(3);
        activity.whatsappMenu.performClick();
        settleDrawer(activity);
        // Picking WhatsApp stores source 0, renames the header, moves the menu selection and
        // closes the drawer.
        assertEquals(0, PreferenceStore.getInstance(activity).getInt("currentstatussource"));
        assertEquals("WhatsApp", activity.activeSourceText.getText().toString());
        assertTrue(activity.whatsappMenu.isSelected() && !activity.whatsappBusinessMenu.isSelected());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Here the stored source and header are checked right after the click, with no settling.
        activity.gbWhatsappMenu.performClick();
        assertEquals(2, PreferenceStore.getInstance(activity).getInt("currentstatussource"));
        assertEquals("GBWhatsApp", activity.activeSourceText.getText().toString());
    }

    @Test
    public void drawerLinksOpenTheStoreSettingsAndShare() {
        WhatsappActivity activity = open(new Intent());
        activity.rateMeMenu.performClick();
        // getNextStartedActivity pops started intents in order, so each check reads the intent of
        // the click just before it. Share starts a chooser wrapping an ACTION_SEND whose text ends
        // with the app's store id.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.settingsMenu.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.shareMenu.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    public void contextBarButtonsActOnTheShownPageAndCloseRestoresTheTabs() throws Exception {
        // Two pictures, so select-all gives a count of 2.
        StatusFolder.grant("a.jpg", "b.jpg");
        WhatsappActivity activity = open(new Intent());
        WhatsappRecentImagesFragment images = (WhatsappRecentImagesFragment) activity.pagerAdapter.getItem(1);
        RecentTabsTest.settle(images);

        // Showing the bar hides the tab layout in its place and locks pager swiping.
        activity.showContextBar("0 selected", images);
        assertEquals(View.VISIBLE, activity.contextBar.getVisibility());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
        assertTrue(activity.viewPager.swipeLocked);

        activity.contextSelectAllButton.performClick();
        for (VideoModel model : images.videoModels) {
            assertTrue(model.isSelected());
        }
        assertEquals("2 selected", activity.contextMessage.getText().toString());

        // With both pictures selected, share starts a chooser wrapping ACTION_SEND_MULTIPLE.
        activity.contextShareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Closing undoes all three changes and clears the selection.
        activity.contextCloseIcon.performClick();
        assertEquals(View.GONE, activity.contextBar.getVisibility());
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertFalse(activity.viewPager.swipeLocked);
        assertFalse(images.videoModels.get(0).isSelected());
    }

    @Test
    public void backClosesTheDrawerThenTheBarThenFinishes() {
        WhatsappActivity activity = open(new Intent());
        // The drawer is opened without animation, but closing on back animates, hence settleDrawer
        // before the check.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settleDrawer(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back then hides a visible context bar without finishing; only the third back finishes
        // the activity.
        activity.contextBar.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.contextBar.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardHidesTheBannerRow() {
        WhatsappActivity activity = open(new Intent());
        // true means the keyboard is shown; the banner row hides while it is up and comes back
        // afterwards.
        activity.onVisibilityChanged(true);
        assertEquals(View.GONE, activity.bannerLayout.getVisibility());
        activity.onVisibilityChanged(false);
        assertEquals(View.VISIBLE, activity.bannerLayout.getVisibility());
    }

    @Test
    public void unpaidShowsTheUpgradeRowWhoseOffersTheStoreDoesNotHave() {
        WhatsappActivity activity = open(new Intent());
        // With no purchase stored, the upgrade row and its animation show and the premium row is
        // hidden.
        assertEquals(View.VISIBLE, activity.upgradeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.subscribeAnimation.getVisibility());
        assertEquals(View.GONE, activity.premiumLayout.getVisibility());
        // Idles the work the click posts; billingDialog must still be null afterwards.
        activity.upgradeMainLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.billingDialog);

        // With the billing client marked not ready, a click on the animation shows a "Something
        // wrong!" toast instead.
        activity.billingClient.ready = false;
        activity.subscribeAnimation.performClick();
        assertEquals("Something wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasedShowsThePremiumRow() {
        // The purchase flag is stored before open, so the rows flip: premium shown, upgrade
        // hidden.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setPurchased(true);
        WhatsappActivity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.premiumLayout.getVisibility());
        assertEquals(View.GONE, activity.upgradeLayout.getVisibility());
    }

    @Test
    public void actionCompleteDialogShowsTheMessageAndCloses() {
        WhatsappActivity activity = open(new Intent());
        // The dialog shows the given message, keeps its ads row hidden and is dismissed by its
        // close icon.
        activity.showActionCompleteDialog("Successfully deleted");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Successfully deleted", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dialog_ads).getVisibility());
        dialog.findViewById(R.id.iv_close_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thirdRatedLoadAsksForAReviewWithoutShowingAnything() {
        // With "apprating" at 3 before open, the activity must log a PlayCore requestInAppReview
        // message and keep running.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putInt("apprating", 3);
        WhatsappActivity activity = open(new Intent());
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.startsWith("requestInAppReview")));
        assertFalse(activity.isFinishing());
    }
}
