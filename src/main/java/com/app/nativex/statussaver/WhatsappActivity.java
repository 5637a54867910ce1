/*
 * Hosts a four-page pager (direct chat, recent images, recent videos, saved) under a tab
 * indicator, a drawer that picks one of three status sources, and a context bar that replaces the
 * tab row while items are selected. onCreate must call initializeViews before setupViewPager, then
 * wires billing, the indicator and the click listeners, and starts a native ad load for users
 * without the ispurchased preference. showContextBar sets a per-page selection flag, and
 * onBackPressed later clears it through that page's callback. The public callback fields are only
 * read in this class, so they must be assigned before back presses or source switches call them.
 */
package com.app.nativex.statussaver;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import b7.q;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.app.nativex.statussaver.fragments.BillingDialogFragment;
import com.app.nativex.statussaver.fragments.DirectChatFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;
import com.app.nativex.statussaver.views.CustomViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbkp;
import com.google.android.material.navigation.NavigationView;

import app.saver.InterstitialLoader;
import app.saver.KeyboardChangeListener;
import app.saver.NativeAdPopulator;
import app.saver.PackageChecker;
import app.saver.PreferenceStore;
import app.saver.ReviewRequester;
import app.saver.StatusStorage;
import app.saver.ToastHelper;

import app.screens.ActionCompleteHandler;
import app.screens.BillingDialogListener;
import app.screens.DismissDialogListener;
import app.screens.NoopAdListener;
import app.screens.OpenDrawerListener;
import app.screens.PremiumClickListener;
import app.screens.PurchaseCheckListener;
import app.screens.PurchaseUpdateListener;
import app.screens.RateAppClickListener;
import app.screens.SettingsClickListener;
import app.screens.ShareAppClickListener;
import app.screens.SubscribeAnimationClickListener;
import app.screens.TabNavigatorAdapter;
import app.screens.UpgradeClickListener;
import app.screens.WhatsappBannerLoader;
import app.screens.WhatsappConnectionCallback;

import app.dialogs.SaveDialog;

import h8.j00;
import h8.x50;

import i7.c2_2;
import i7.d2_2;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.bumptech.glide.Glide;

/**
 * Implements the keyboard listener so that onVisibilityChanged can hide the banner while the
 * keyboard is up.
 */
public class WhatsappActivity extends AppCompatActivity
    implements KeyboardChangeListener.KeyboardVisibilityListener {

  // Callback interfaces
  public interface OnTabChangeListener {
    void onShare();
    void onSelectAll();
    void onDelete();
    void onDownload();
  }

  public interface OnContextMenuListener {
    void onDownload();
    void onShare();
    void onSelectAll();
    void onDelete();
  }

  public interface OnContextBarListener {
    void onShare();
    void onSelectAll();
    void onDelete();
  }

  /**
   * onBackPressed calls this when the images page still has a selection, and clears
   * imagesSelectionActive right after the call returns.
   */
  public interface OnRecentImagesActionListener {
    void onAction();
  }

  public interface OnRecentVideosActionListener {
    void onAction();
  }

  public interface OnSavedActionListener {
    void onAction();
  }

  /**
   * Type of recentVideosRefresher, which WhatsappTabClickListener calls after switching to the
   * first status source.
   */
  public interface OnRefreshListener {
    void onRefresh();
  }

  /**
   * Type of recentImagesRefresher; the source-switch listener calls both refreshers, in an order
   * that depends on the current page.
   */
  public interface OnRecentRefreshListener {
    void onRefresh();
  }

  // Constants
  public static final int DEFAULT_FLAG = 0;

  // Listeners
  public OnTabChangeListener tabChangeListener;
  public OnContextMenuListener contextMenuListener;
  public OnContextBarListener contextBarListener;
  /**
   * These callbacks are called without null checks: the three action callbacks from onBackPressed
   * and the two refreshers from WhatsappTabClickListener, so each must be set before those paths
   * run.
   */
  public OnRecentImagesActionListener recentImagesCallback;
  public OnRecentVideosActionListener recentVideosCallback;
  public OnSavedActionListener savedCallback;
  public OnRecentRefreshListener recentImagesRefresher;
  public OnRefreshListener recentVideosRefresher;

  // Views - Main Layout
  public RelativeLayout shimmerContainer;
  public FrameLayout adContainer;
  public LinearLayout bannerLayout;
  public LinearLayout tabLayout;
  public LinearLayout contextBar;
  public LinearLayout upgradeMainLayout;
  public LinearLayout upgradeLayout;
  public LinearLayout premiumLayout;
  public MagicIndicator tabIndicator;
  public CustomViewPager viewPager;
  public LottieAnimationView subscribeAnimation;

  // Views - Left Menu (Drawer)
  public DrawerLayout drawerLayout;
  public LinearLayout menuLayout;
  public LinearLayout whatsappMenu;
  public LinearLayout whatsappBusinessMenu;
  public LinearLayout gbWhatsappMenu;
  public LinearLayout rateMeMenu;
  public LinearLayout shareMenu;
  public LinearLayout settingsMenu;

  // Views - Context Bar
  public LinearLayout contextDownloadButton;
  public ImageView contextCloseIcon;
  public LinearLayout contextDeleteButton;
  public LinearLayout contextSelectAllButton;
  public LinearLayout contextShareButton;
  public TextView contextMessage;
  public ImageView appIcon;
  public TextView activeSourceText;

  // ViewPager & Fragments
  public final ArrayList<Fragment> fragments = new ArrayList<>();
  public final ArrayList<String> fragmentTitles = new ArrayList<>();
  public FragmentsPagerAdapter pagerAdapter;

  // Billing
  public u2.c_2 billingClient;
  /**
   * Raw list holding the monthly and yearly subscription ids, in that order; it is copied rather
   * than passed when details are requested.
   */
  public ArrayList subscriptionSkus;
  public PurchaseAcknowledgedListener acknowledgeListener;

  // Flags & State
  public Boolean imagesSelectionActive = false;
  public Boolean videosSelectionActive = false;
  public Boolean savedSelectionActive = false;
  public boolean keyboardVisible = false;
  public ArrayList<String> skuIds = new ArrayList<>();
  public MutableLiveData<Boolean> liveContextState = new MutableLiveData<>();

  // Ads
  public p7.b_2 nativeAd;
  public b7.g_2 adLoader;
  public BillingDialogFragment billingDialog;

  // Adapter Class
  public final class FragmentsPagerAdapter extends FragmentPagerAdapter {
    public FragmentsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
      // An out-of-range position throws IndexOutOfBoundsException from the list.
      return fragments.get(position);
    }

    @Override
    public final int getCount() {
      return fragments.size();
    }

    /**
     * Appends to both lists together so each title keeps the same index as its fragment; all calls
     * happen before the adapter is set on the pager.
     */
    public final void addFragment(Fragment fragment, String title) {
      fragments.add(fragment);
      fragmentTitles.add(title);
    }
  }

  // Lifecycle Methods
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The layout must be set before any findViewById call in initializeViews, or every view field
    // would be null.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_drawer);

    // Creates the app directory on first run; the result of mkdirs is not checked.
    if (!PackageChecker.appDir.exists()) {
      PackageChecker.appDir.mkdirs();
    }

    // Initialize Billing Client
    PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);
    // Any failure while creating the billing client or reading the two subscription ids is printed
    // and startup continues, so billingClient or subscriptionSkus may still be null afterwards.
    try {
      billingClient = new u2.c_2(true, this, purchaseListener);
      billingClient.m(new PurchaseCheckListener(this));

      subscriptionSkus = new ArrayList();
      subscriptionSkus.add(getResources().getString(R.string.monthly_subcription));
      subscriptionSkus.add(getResources().getString(R.string.yearly_subcription));
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Initialize Views
    initializeViews();
    // setupViewPager reads upgradeLayout, premiumLayout and subscribeAnimation, so it must run
    // after initializeViews.
    setupViewPager();

    // Setup Magic Indicator
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setFollowTouch(true);
    int padding = 100;
    int valutaaa = ToastHelper.dpToPx(padding);
    // Total width the tabs would need at 100 dp each; for example, if dpToPx(100) gave 275, four
    // titles would need 1100 px.
    int mResults = fragmentTitles.size() * valutaaa;

    DisplayMetrics metrices = getResources().getDisplayMetrics();

    // Adjust mode stretches the tabs across the screen only when they fit. With the numbers above,
    // a 1080-px wide screen cannot hold 1100 px, so the tabs keep their own widths.
    if (metrices.widthPixels >= mResults)
      commonNavigator.setAdjustMode(true);
    else commonNavigator.setAdjustMode(false);
    commonNavigator.setSkimOver(false);
    commonNavigator.setAdapter(new TabNavigatorAdapter(this));

    tabIndicator.setNavigator(commonNavigator);
    // Keep the indicator in sync with page changes
    ViewPagerHelper.bind(tabIndicator, viewPager);

    // Setup Navigation View
    NavigationView navigationView = findViewById(R.id.nav_view);
    // The layout may have no NavigationView, in which case the item text colours stay at their
    // defaults.
    if (navigationView != null) {
      int iconColor = getResources().getColor(R.color.colorPrimary);
      int[] colors =
          new int[] {
            iconColor, // checked
            iconColor, // pressed
            Color.BLACK // normal
          };

      // States are matched in order and the empty set matches anything, so it must stay last;
      // checked and pressed items get the primary colour and all others are black.
      int[][] states =
          new int[][] {
            new int[] {android.R.attr.state_checked},
            new int[] {android.R.attr.state_pressed},
            new int[] {}
          };

      ColorStateList textList = new ColorStateList(states, colors);
      navigationView.setItemTextColor(textList);
    }

    // Setup App Icon
    int iconRes =
        StatusStorage.getIconRes(
            PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource"));
    // A zero resource id leaves the icon from the layout in place.
    if (iconRes != 0) {
      Drawable drawable = ContextCompat.getDrawable(this, iconRes);
      appIcon.setImageDrawable(drawable);
    }

    // Setup Click Listeners
    menuLayout.setOnClickListener(new OpenDrawerListener(this));
    appIcon.setOnClickListener(new OpenDrawerListener(this));
    contextCloseIcon.setOnClickListener(new ExitSearchListener(this));
    contextDownloadButton.setOnClickListener(new RefreshRecentListener(this));
    contextShareButton.setOnClickListener(new ClearSelectionListener(this));
    contextSelectAllButton.setOnClickListener(new SelectAllListener(this));
    contextDeleteButton.setOnClickListener(new DeleteSelectedListener(this));
    rateMeMenu.setOnClickListener(new RateAppClickListener(this));
    settingsMenu.setOnClickListener(new SettingsClickListener(this));
    shareMenu.setOnClickListener(new ShareAppClickListener(this));

    // Setup Keyboard Listener
    KeyboardChangeListener keyboardListener = new KeyboardChangeListener(this);
    // Registers this activity after construction so that onVisibilityChanged receives keyboard
    // show and hide events.
    keyboardListener.listener = this;

    // Check for Direct Chat Intent
    Bundle extras = getIntent().getExtras();
    // Only the presence of the DIRECTCHAT key matters, not its value: it opens page 0, and
    // otherwise the images page at index 1 is shown.
    if (extras != null && extras.containsKey("DIRECTCHAT")) {
      viewPager.setCurrentItem(0);
    } else {
      viewPager.setCurrentItem(1);
    }

    // Rate App Dialog
    try {
      int ratings = PreferenceStore.getInstance(MyApp.instance).getInt("apprating");
      // A review is requested only when the stored apprating value is exactly 3 or 5; any other
      // value, or a failure reading it, skips the request.
      if (ratings == 3 || ratings == 5) {
        new ReviewRequester(this).requestReview();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Setup Menu Selection
    int currentSource = PreferenceStore.getInstance(MyApp.instance).getInt("currentstatussource");
    // Values 0, 1 and 2 map to the three drawer sources; any other value selects no menu item and
    // leaves the source label as laid out.
    if (currentSource == 0) {
      whatsappMenu.setSelected(true);
      activeSourceText.setText(R.string.whatsapp);
    } else if (currentSource == 1) {
      whatsappBusinessMenu.setSelected(true);
      activeSourceText.setText(R.string.whatsapp_business);
    } else if (currentSource == 2) {
      gbWhatsappMenu.setSelected(true);
      activeSourceText.setText(R.string.gbwhatsapp);
    }

    // Each source item has its own listener; the first one stores source 0 and refreshes the
    // recent pages.
    whatsappMenu.setOnClickListener(new WhatsappTabClickListener(this));
    whatsappBusinessMenu.setOnClickListener(new SelectBusinessSourceListener(this));
    gbWhatsappMenu.setOnClickListener(new SelectGbWhatsappListener(this));
    upgradeMainLayout.setOnClickListener(new UpgradeClickListener(this));
    subscribeAnimation.setOnClickListener(new SubscribeAnimationClickListener(this));
    premiumLayout.setOnClickListener(new PremiumClickListener(this));

    // Setup Action Complete Listener
    SaveDialog.actionListener = new ActionCompleteHandler(this);

    // Load Native Ad
    if (!PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
      // The ad is only requested for users without the ispurchased flag; any failure while
      // building or starting the load is printed, and the screen works without the ad.
      try {
        b7.d_2.a_2 builder =
            new b7.d_2.a_2(
                this, getResources().getString(R.string.admob_native_id));

        WhatsappConnectionCallback adLoadedListener = new WhatsappConnectionCallback(this);
        // A RemoteException here is logged, and the rest of the loader setup still runs.
        try {
          builder.b.g2(new j00(adLoadedListener));
        } catch (RemoteException e) {
          x50.h("Failed to add google native ad listener", e);
        }

        q.a_2 videoOptionsBuilder = new q.a_2();
        videoOptionsBuilder.a = true;
        q videoOptions = new q(videoOptionsBuilder);
        // As above, a RemoteException is logged and setup continues.
        try {
          builder.b.Y0(new zzbkp(4, false, -1, false, 1, new zzff(videoOptions), false, 0));
        } catch (RemoteException e) {
          x50.h("Failed to specify native ad options", e);
        }

        builder.b(new NoopAdListener());

        b7.d_2 adLoader = builder.a();
        c2_2 requestBuilder = new c2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.a(new d2_2(requestBuilder));

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Every lookup assumes the id exists in activity_main_drawer; the shimmer animation starts as
   * soon as it is found.
   */
  private void initializeViews() {
    viewPager = findViewById(R.id.viewpager);
    tabIndicator = findViewById(R.id.tabs_whatsapp);
    appIcon = findViewById(R.id.iv_app_icon);
    bannerLayout = findViewById(R.id.ll_banner);
    shimmerContainer = findViewById(R.id.rl_shimmer);
    ShimmerFrameLayout shimmer = findViewById(R.id.shimmer);
    shimmer.startShimmer();
    contextBar = findViewById(R.id.ll_context_bar);
    tabLayout = findViewById(R.id.RLTab);
    menuLayout = findViewById(R.id.ll_menu);
    drawerLayout = findViewById(R.id.drawer_layout);
    whatsappMenu = findViewById(R.id.ll_menu_wa);
    whatsappBusinessMenu = findViewById(R.id.ll_menu_wab);
    gbWhatsappMenu = findViewById(R.id.ll_menu_gbwa);
    rateMeMenu = findViewById(R.id.ll_menu_rate_me);
    settingsMenu = findViewById(R.id.ll_menu_settings);
    shareMenu = findViewById(R.id.ll_menu_share);
    contextCloseIcon = findViewById(R.id.iv_context_close);
    contextMessage = findViewById(R.id.tv_context_message);
    contextDownloadButton = findViewById(R.id.ll_context_download);
    contextShareButton = findViewById(R.id.ll_context_share);
    contextSelectAllButton = findViewById(R.id.ll_context_select_all);
    contextDeleteButton = findViewById(R.id.ll_context_delete);
    upgradeMainLayout = findViewById(R.id.ll_upgrade_main);
    upgradeLayout = findViewById(R.id.ll_upgrade);
    premiumLayout = findViewById(R.id.ll_premium);
    activeSourceText = findViewById(R.id.tv_active_source);
    subscribeAnimation = findViewById(R.id.lav_subscribe);
  }

  private void setupViewPager() {
    // Local copy typed as the base ViewPager; the field itself is a CustomViewPager.
    ViewPager viewPager = this.viewPager;
    pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
    // Insertion order fixes the page indices that onCreate, onBackPressed and
    // WhatsappTabClickListener rely on: 0 direct chat, 1 images, 2 videos, 3 saved.
    pagerAdapter.addFragment(
        new DirectChatFragment(),
        getResources().getString(R.string.direct_chat).toUpperCase());
    pagerAdapter.addFragment(
        new WhatsappRecentImagesFragment(),
        getResources().getString(R.string.images).toUpperCase());
    pagerAdapter.addFragment(
        new WhatsappRecentVideosFragment(),
        getResources().getString(R.string.videos).toUpperCase());
    pagerAdapter.addFragment(
        new WhatsappSavedFragment(),
        getResources().getString(R.string.saved).toUpperCase());

    // With four pages, a limit of 4 keeps every other page attached from any position, so no page
    // fragment is torn down while swiping.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(pagerAdapter);

    boolean isPurchased = PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased");
    // Without the purchase flag, the banner load is posted to the container so it runs after
    // onCreate returns, and the upgrade prompts are shown; with the flag, only the premium badge
    // is shown.
    if (!isPurchased) {
      adContainer = findViewById(R.id.ad_view_container);
      adContainer.post(new WhatsappBannerLoader(this));
      upgradeLayout.setVisibility(View.VISIBLE);
      subscribeAnimation.setVisibility(View.VISIBLE);
      premiumLayout.setVisibility(View.GONE);
    } else {
      subscribeAnimation.setVisibility(View.GONE);
      upgradeLayout.setVisibility(View.GONE);
      premiumLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Compares ids rather than references. When the clicked view is one of the three source items,
   * exactly that one is selected; for any other view, all three are cleared.
   */
  public static void updateMenuSelection(WhatsappActivity activity, View selectedView) {
    activity.whatsappMenu.setSelected(selectedView.getId() == activity.whatsappMenu.getId());
    activity.whatsappBusinessMenu.setSelected(
        selectedView.getId() == activity.whatsappBusinessMenu.getId());
    activity.gbWhatsappMenu.setSelected(selectedView.getId() == activity.gbWhatsappMenu.getId());
  }

  // Billing Methods
  public final void loadSubscriptionDetails() {
    // Nothing is requested once the purchase flag is set. Otherwise, details are requested only
    // when billingClient.h() returns true, and a toast is shown when it returns false.
    boolean isPurchased = PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased");
    if (!isPurchased) {
      if (billingClient.h()) {
        try {
          if (subscriptionSkus.size() > 0) {
            // The ids are copied into a new list before being handed over, and any exception from
            // the request is swallowed.
            ArrayList skuArrayList = new ArrayList(subscriptionSkus);
            u2.c_2 client = billingClient;
            u2.i_2 params = new u2.i_2();
            params.a = "subs";
            params.b = skuArrayList;

            client.l(params, new BillingDialogListener(this));
          }
        } catch (Exception e) {
        }
      } else {
        Toast.makeText(this, "Something wrong!", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public final void handlePurchase(Purchase purchase) {
    // A new acknowledgement listener is created on every call and stored in the field, replacing
    // the previous one.
    acknowledgeListener = new PurchaseAcknowledgedListener();
    // The purchase flag is stored only when a() returns 1; the two logged fields follow, and
    // acknowledgement is sent only while d() is false.
    if (purchase.a() == 1) {
      PreferenceStore.getInstance(WhatsappActivity.this).setPurchased(true);
      Log.e("BillingClient", "MyBillingClient::" + purchase.a);
      Log.e("BillingClient", "MyBillingClient::" + purchase.b);
      if (!purchase.d()) {
        // Acknowledge the purchase if it hasn't already been acknowledged.
        String purchaseToken = purchase.b();
        // A missing token throws, and nothing here catches it, so the exception reaches the
        // caller.
        if (purchaseToken == null) {
          throw new IllegalArgumentException("Purchase token must be set");
        } else {
          u2.a_2 ackParams = new u2.a_2();
          ackParams.a = purchaseToken;
          billingClient.g(ackParams, acknowledgeListener);
        }
      }
    }
  }

  // Dialog Methods
  public final void showActionCompleteDialog(String message) {
    // Purchased users see the dialog without ads. For others, a loaded interstitial is shown
    // instead, and the dialog itself is not shown in that case; otherwise the dialog shows with
    // the cached native ad, or with the ad area hidden.
    final Dialog dialog = new Dialog(this, R.style.AppThemeDialogWide);
    dialog.setContentView(R.layout.dialog_action_complete);

    ImageView close = dialog.findViewById(R.id.iv_close_dialog);
    TextView messageText = dialog.findViewById(R.id.tv_dialog_message);
    LinearLayout adsLayout = dialog.findViewById(R.id.ll_dialog_ads);
    FrameLayout adPlaceholder = dialog.findViewById(R.id.fl_adplaceholder);

    messageText.setText(message);
    close.setOnClickListener(new DismissDialogListener(dialog));

    boolean isPurchased = PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased");
    if (!isPurchased) {
      // The returned instance is discarded; the static interstitialAd field is read directly
      // afterwards.
      InterstitialLoader.getInstance();
      try {
        l7.a_2 interstitialAd = InterstitialLoader.interstitialAd;
        if (interstitialAd != null) {
          interstitialAd.d(WhatsappActivity.this);
        } else {
          if (nativeAd == null) {
            adsLayout.setVisibility(View.GONE);
          } else {
            adsLayout.setVisibility(View.VISIBLE);
            NativeAdView adView =
                (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_2, null);
            p7.b_2 currentNativeAd = nativeAd;

            if (currentNativeAd != null && adView != null) {
              NativeAdPopulator.populate(currentNativeAd, adView);
              // Display the ad.
              adPlaceholder.setVisibility(View.VISIBLE);
              // Clearing the placeholder first keeps only one ad view in it.
              adPlaceholder.removeAllViews();
              adPlaceholder.addView(adView);
            }
          }
          dialog.show();
        }
      } catch (Exception e) {
        // Any failure while preparing ads still ends with the dialog being shown.
        e.printStackTrace();
        dialog.show();
      }
    } else {
      adsLayout.setVisibility(View.GONE);
      dialog.show();
    }
  }

  // Context Bar Methods
  public final void showContextBar(String message, Fragment fragment) {
    // The three branches differ only in which flag they set and in hiding the download button on
    // the saved page. Any other fragment, such as direct chat, leaves the bar hidden and only
    // invalidates the pager.
    if (fragment instanceof WhatsappRecentImagesFragment) {
      imagesSelectionActive = true;
      contextBar.setVisibility(View.VISIBLE);
      tabLayout.setVisibility(View.GONE);
      menuLayout.setVisibility(View.GONE);
      // Locks page swiping while items are selected; every restore path in onBackPressed unlocks
      // it again.
      viewPager.swipeLocked = true;
      contextMessage.setText(message);
      contextDownloadButton.setVisibility(View.VISIBLE);
    } else if (fragment instanceof WhatsappRecentVideosFragment) {
      videosSelectionActive = true;
      contextBar.setVisibility(View.VISIBLE);
      tabLayout.setVisibility(View.GONE);
      menuLayout.setVisibility(View.GONE);
      viewPager.swipeLocked = true;
      contextMessage.setText(message);
      contextDownloadButton.setVisibility(View.VISIBLE);
    } else if (fragment instanceof WhatsappSavedFragment) {
      savedSelectionActive = true;
      contextBar.setVisibility(View.VISIBLE);
      tabLayout.setVisibility(View.GONE);
      menuLayout.setVisibility(View.GONE);
      viewPager.swipeLocked = true;
      contextMessage.setText(message);
      contextDownloadButton.setVisibility(View.GONE);
    }
    viewPager.invalidate();
  }

  // Keyboard Listener
  @Override
  public final void onVisibilityChanged(boolean visible) {
    // The banner is hidden while the keyboard is up and shown again when it closes, whatever the
    // purchase state.
    if (visible) {
      keyboardVisible = true;
      bannerLayout.setVisibility(View.GONE);
    } else {
      keyboardVisible = false;
      bannerLayout.setVisibility(View.VISIBLE);
    }
  }

  // Lifecycle
  @Override
  public final void onBackPressed() {
    // The order matters: the drawer closes first, then a visible context bar is hidden, then a
    // page with an active selection is cleared, and only then does the activity finish.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
    else if (contextBar.getVisibility() == View.VISIBLE) {
      // Hiding the bar here leaves the page's selection flag set. For example, on the images page
      // with a selection, the first back press hides the bar, the second calls
      // recentImagesCallback and clears imagesSelectionActive, and the third finishes.
      contextBar.setVisibility(View.GONE);
      tabLayout.setVisibility(View.VISIBLE);
      menuLayout.setVisibility(View.VISIBLE);
      // enable swipe
      viewPager.swipeLocked = false;
      viewPager.invalidate();
    } else {
      // The visible page decides which selection flag and callback apply.
      Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());

      if (f instanceof WhatsappRecentImagesFragment) {
        if (imagesSelectionActive) {
          recentImagesCallback.onAction();
          imagesSelectionActive = false;
        } else {
          finish();
          return;
        }
      } else if (f instanceof WhatsappRecentVideosFragment) {
        if (videosSelectionActive) {
          recentVideosCallback.onAction();
          videosSelectionActive = false;
        } else {
          finish();
          return;
        }
      } else if (f instanceof WhatsappSavedFragment && savedSelectionActive) {
        savedCallback.onAction();
        savedSelectionActive = false;
      } else {
        finish();
        return;
      }

      // Reached only after a callback ran and its flag was cleared; restores the tab row and menu
      // and unlocks swiping.
      contextBar.setVisibility(View.GONE);
      tabLayout.setVisibility(View.VISIBLE);
      menuLayout.setVisibility(View.VISIBLE);
      viewPager.swipeLocked = false;
      viewPager.invalidate();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The save dialogs' static listener lets go of this screen.
    if (SaveDialog.actionListener instanceof ActionCompleteHandler && ((ActionCompleteHandler) SaveDialog.actionListener).activity == this) {
      // Checking the handler's activity first keeps a listener that a newer WhatsappActivity
      // instance has already installed.
      SaveDialog.actionListener = null;
    }
    // Frees Glide's in-memory image cache when the screen is destroyed.
    Glide.get(this).clearMemory();
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onStop() {
    super.onStop();
  }
}
