/*
 * Shows a splash screen for about three seconds while interstitial ads from two ad libraries are
 * set up, then either shows an ad that is ready or moves on to MainActivity. onCreate builds both
 * interstitials, each with a listener that keeps the shared static showads flag current, starts
 * the AdMob load and starts a 3000 ms CountDownTimer whose onFinish makes the choice. Closing
 * either ad reads the static loc value and opens the matching screen, so loc must hold the wanted
 * target before an ad is shown; it starts at 0, which leads to MainActivity. The ads, loc, showads
 * and showAds are static, so other code can reach them without a Loading instance. Pausing,
 * resuming or pressing back cuts the wait short and runs the timer's decision at once.
 */
package com.veltanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Splash activity whose onCreate wires both ad listeners and the timer; the lifecycle overrides at
 * the bottom decide when the timer's onFinish runs and what it sees in paused.
 */
public class Loading extends Activity {
    /**
     * AdMob interstitial, replaced on each onCreate. It is static so showAds can reach it, and the
     * listener set on it is an inner class, so it keeps a reference to the Loading instance that
     * created it.
     */
    public static InterstitialAd admobads;
    /**
     * Facebook interstitial, created next to the AdMob one and also replaced on each onCreate;
     * showAds tries this one first whenever it reports loaded.
     */
    public static com.facebook.ads.InterstitialAd fbads;
    // Screen to open once the interstitial is closed
    public static int loc = 0;
    /**
     * True after either ad has reported a load and nothing has cleared it since. Both listeners
     * write to this one flag, so it does not say which ad is ready, and showAds checks each ad
     * again before showing it.
     */
    public static boolean showads;

    /**
     * Read by the timer's onFinish and by showAds to decide whether an ad may be shown.
     */
    public static boolean isShowads() {
        return showads;
    }

    /**
     * Each ad listener below goes through this setter to raise or clear the shared flag.
     */
    public static void setShowads(boolean showads) {
        Loading.showads = showads;
    }

    /**
     * Splash countdown created in onCreate; onPause and onBackPressed cancel it and so rely on
     * onCreate having run first.
     */
    CountDownTimer timer;
    /**
     * Set by onPause and never cleared in this class, so once this screen has been paused, every
     * later onFinish goes to MainActivity instead of showing an ad.
     */
    private boolean paused = false;

    /**
     * Sets up both ads and their listeners before the timer starts, so each listener is in place
     * to record a load before onFinish reads the flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        // Created once and captured by both listeners; cases 22 to 44 reuse it. Each of those
        // cases puts both cat and catname, so values from an earlier dismissal are overwritten by
        // key rather than carried over to the next screen.
        final Intent smsIntent = new Intent(getApplicationContext(), SMSList.class);

        admobads = new InterstitialAd(this);
        // The ad unit id comes from a string resource and must be set before loadAd is called
        // further down.
        admobads.setAdUnitId(getString(R.string.admob_inter));
        // This listener only tracks readiness in showads and routes the user after the ad is
        // closed; it never asks for a new ad, so after one show the AdMob ad is not reloaded here.
        admobads.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each callback calls the AdListener base method first and then updates the shared
                // flag.
                super.onAdFailedToLoad(errorCode);
                // A failed load leaves showads false, so onFinish goes straight to MainActivity
                // unless the Facebook ad has raised the flag in the meantime.
                setShowads(false);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app through the ad counts as the ad no longer being showable.
                setShowads(false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Marks an ad ready; onFinish reads this flag when the 3000 ms are up, so a load
                // that arrives later than that is not shown by the splash.
                setShowads(true);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Cleared as soon as the ad is on screen, so a second showAds call while it is
                // displayed finds the flag false and shows nothing.
                setShowads(false);
            }

            // Runs after the user dismisses the AdMob ad and reads loc at that moment, not when
            // the ad was loaded, to choose where to go.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                setShowads(false);
                // Only case 0 finishes this activity; every other case starts a screen and leaves
                // Loading unfinished. A loc value outside 0 to 44 matches no case, so nothing is
                // started after the ad closes.
                switch (loc) {
                    // loc starts at 0, so an ad closed at the end of the splash leads to
                    // MainActivity and ends the splash, just like the timer's fallback branch.
                    case 0:
                        Intent mainIntent = new Intent(Loading.this, MainActivity.class);
                        startActivity(mainIntent);
                        finish();
                        break;
                    // Cases 1 and 2 both open CategoryList and differ only in the int type extra,
                    // 1 or 2.
                    case 1: {
                        Intent jokes = new Intent(getApplicationContext(), CategoryList.class);
                        jokes.putExtra("type", 1);
                        startActivity(jokes);
                        Toast.makeText(getApplicationContext(), "Jokes Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {

                        Intent sms = new Intent(getApplicationContext(), CategoryList.class);
                        sms.putExtra("type", 2);
                        startActivity(sms);
                        Toast.makeText(getApplicationContext(), "SMS Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Cases 3 to 6 each open a screen without extras, followed by a short toast
                    // naming the choice.
                    case 3: {
                        Intent random = new Intent(getApplicationContext(), ViewRandom.class);
                        startActivity(random);
                        Toast.makeText(getApplicationContext(), "Random Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4: {
                        Intent search = new Intent(getApplicationContext(), SearchInfo.class);
                        startActivity(search);
                        Toast.makeText(getApplicationContext(), "Search Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 5: {
                        Intent update = new Intent(getApplicationContext(), UpdateApp.class);
                        startActivity(update);
                        Toast.makeText(getApplicationContext(), "Update Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 6: {
                        Intent random = new Intent(getApplicationContext(), FAVList.class);
                        startActivity(random);
                        Toast.makeText(getApplicationContext(), "Favourite Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Cases 7 to 21 each build a fresh SMSList intent carrying an int cat id and a
                    // catname string.
                    case 7:
                        Intent sms1 = new Intent(getApplicationContext(), SMSList.class);
                        sms1.putExtra("cat", 16);
                        sms1.putExtra("catname", "गुड नाईट");
                        startActivity(sms1);
                        // The toast text here is taken from a string resource id, while some of
                        // the later cases pass the literal name instead.
                        Toast.makeText(getApplicationContext(), R.string.sms_cat1, Toast.LENGTH_SHORT).show();
                        break;
                    case 8:
                        Intent sms2 = new Intent(getApplicationContext(), SMSList.class);
                        sms2.putExtra("cat", 14);
                        sms2.putExtra("catname", "शायरी");
                        startActivity(sms2);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat2, Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        Intent sms3 = new Intent(getApplicationContext(), SMSList.class);
                        sms3.putExtra("cat", 13);
                        sms3.putExtra("catname", "गुड मॉर्निंग");
                        startActivity(sms3);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat3, Toast.LENGTH_SHORT).show();
                        break;
                    case 10:
                        Intent sms4 = new Intent(getApplicationContext(), SMSList.class);
                        sms4.putExtra("cat", 11);
                        sms4.putExtra("catname", "रोमांटिक");
                        startActivity(sms4);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat4, Toast.LENGTH_SHORT).show();
                        break;
                    case 11:
                        Intent sms5 = new Intent(getApplicationContext(), SMSList.class);
                        sms5.putExtra("cat", 23);
                        sms5.putExtra("catname", "इंस्पिरेशनल");
                        startActivity(sms5);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat5, Toast.LENGTH_SHORT).show();
                        break;
                    case 12:
                        Intent sms6 = new Intent(getApplicationContext(), SMSList.class);
                        sms6.putExtra("cat", 6);
                        sms6.putExtra("catname", "फ्रेंडशिप");
                        startActivity(sms6);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat6, Toast.LENGTH_SHORT).show();
                        break;
                    case 13:
                        Intent sms7 = new Intent(getApplicationContext(), SMSList.class);
                        sms7.putExtra("cat", 12);
                        sms7.putExtra("catname", "उदास");
                        startActivity(sms7);
                        // Here the toast shows the same literal text that is passed as catname.
                        Toast.makeText(getApplicationContext(), "उदास", Toast.LENGTH_SHORT).show();
                        break;
                    case 14:
                        Intent sms8 = new Intent(getApplicationContext(), SMSList.class);
                        sms8.putExtra("cat", 5);
                        sms8.putExtra("catname", "दोस्ती");
                        startActivity(sms8);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat8, Toast.LENGTH_SHORT).show();
                        break;
                    case 15:
                        Intent sms9 = new Intent(getApplicationContext(), SMSList.class);
                        sms9.putExtra("cat", 19);
                        sms9.putExtra("catname", "कोट्स");
                        startActivity(sms9);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat9, Toast.LENGTH_SHORT).show();
                        break;
                    case 16:
                        Intent sms10 = new Intent(getApplicationContext(), SMSList.class);
                        sms10.putExtra("cat", 3);
                        sms10.putExtra("catname", "ब्रेकप");
                        startActivity(sms10);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat10, Toast.LENGTH_SHORT).show();
                        break;
                    case 17:
                        Intent sms11 = new Intent(getApplicationContext(), SMSList.class);
                        sms11.putExtra("cat", 2);
                        sms11.putExtra("catname", "बर्थडे");
                        startActivity(sms11);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat11, Toast.LENGTH_SHORT).show();
                        break;
                    case 18:
                        Intent sms12 = new Intent(getApplicationContext(), SMSList.class);
                        sms12.putExtra("cat", 74);
                        sms12.putExtra("catname", "दिलकश");
                        startActivity(sms12);
                        Toast.makeText(getApplicationContext(), "दिलकश", Toast.LENGTH_SHORT).show();
                        break;
                    case 19:
                        Intent sms13 = new Intent(getApplicationContext(), SMSList.class);
                        sms13.putExtra("cat", 72);
                        sms13.putExtra("catname", "हौसला");
                        startActivity(sms13);
                        Toast.makeText(getApplicationContext(), "हौसला", Toast.LENGTH_SHORT).show();
                        break;
                    case 20:
                        Intent sms14 = new Intent(getApplicationContext(), SMSList.class);
                        sms14.putExtra("cat", 70);
                        sms14.putExtra("catname", "तकदीर");
                        startActivity(sms14);
                        Toast.makeText(getApplicationContext(), "तकदीर", Toast.LENGTH_SHORT).show();
                        break;
                    case 21:
                        Intent sms15 = new Intent(getApplicationContext(), SMSList.class);
                        sms15.putExtra("cat", 26);
                        sms15.putExtra("catname", "यादें");
                        startActivity(sms15);
                        Toast.makeText(getApplicationContext(), "यादें", Toast.LENGTH_SHORT).show();
                        break;
                    // From here to case 44 the shared smsIntent is filled and started again
                    // instead of a new Intent being built for each case.
                    case 22:

                        smsIntent.putExtra("cat", 33);
                        smsIntent.putExtra("catname", "लव-मंत्र");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat16, Toast.LENGTH_SHORT).show();
                        break;
                    // This case starts SMSList without showing a toast.
                    case 23:

                        smsIntent.putExtra("cat", 53);
                        smsIntent.putExtra("catname", "जज़्बात");
                        startActivity(smsIntent);
                        break;
                    case 24:

                        smsIntent.putExtra("cat", 27);
                        smsIntent.putExtra("catname", "पहेली");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), "पहेली", Toast.LENGTH_SHORT).show();
                        break;
                    case 25:

                        smsIntent.putExtra("cat", 68);
                        // The escaped string is passed as catname and repeated as the toast text
                        // below.
                        smsIntent.putExtra("catname", "\u0917\u093c\u091c\u093c\u0932");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), "\u0917\u093c\u091c\u093c\u0932", Toast.LENGTH_SHORT).show();
                        break;
                    case 26:

                        smsIntent.putExtra("cat", 69);
                        smsIntent.putExtra("catname", "लफ्ज़");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat20, Toast.LENGTH_SHORT).show();
                        break;
                    case 27:

                        smsIntent.putExtra("cat", 25);
                        smsIntent.putExtra("catname", "टीचर-स्टूडेंट");
                        startActivity(smsIntent);
                        // From here on the toast text comes from the j_ string resources, while
                        // catname stays a literal.
                        Toast.makeText(getApplicationContext(), R.string.j_1, Toast.LENGTH_SHORT).show();
                        break;
                    case 28:

                        smsIntent.putExtra("cat", 22);
                        smsIntent.putExtra("catname", "प्रेमी - प्रेमिका");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_2, Toast.LENGTH_SHORT).show();
                        break;
                    case 29:

                        smsIntent.putExtra("cat", 21);
                        smsIntent.putExtra("catname", "फन्नी सुविचार");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_3, Toast.LENGTH_SHORT).show();
                        break;
                    case 30:

                        smsIntent.putExtra("cat", 15);
                        smsIntent.putExtra("catname", "मस्ती जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_4, Toast.LENGTH_SHORT).show();
                        break;
                    case 31:

                        smsIntent.putExtra("cat", 24);
                        smsIntent.putExtra("catname", "पोलिटिकल जोक्स ");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_5, Toast.LENGTH_SHORT).show();
                        break;
                    case 32:

                        smsIntent.putExtra("cat", 17);
                        smsIntent.putExtra("catname", "फन्नी शायरी");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_6, Toast.LENGTH_SHORT).show();
                        break;
                    case 33:

                        smsIntent.putExtra("cat", 8);
                        smsIntent.putExtra("catname", "पति - पत्नी");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_7, Toast.LENGTH_SHORT).show();
                        break;
                    case 34:

                        smsIntent.putExtra("cat", 18);
                        smsIntent.putExtra("catname", "बॉलीवुड जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_8, Toast.LENGTH_SHORT).show();
                        break;
                    case 35:

                        smsIntent.putExtra("cat", 1);
                        smsIntent.putExtra("catname", "बार जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_9, Toast.LENGTH_SHORT).show();
                        break;
                    case 36:

                        smsIntent.putExtra("cat", 10);
                        smsIntent.putExtra("catname", "प्रेम जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_10, Toast.LENGTH_SHORT).show();
                        break;
                    case 37:

                        smsIntent.putExtra("cat", 7);
                        smsIntent.putExtra("catname", "गुदगुदी");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_11, Toast.LENGTH_SHORT).show();
                        break;
                    case 38:

                        smsIntent.putExtra("cat", 4);
                        smsIntent.putExtra("catname", "डॉक्टर- मरीज़");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_12, Toast.LENGTH_SHORT).show();
                        break;
                    case 39:

                        smsIntent.putExtra("cat", 71);
                        smsIntent.putExtra("catname", "फाडू जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_13, Toast.LENGTH_SHORT).show();
                        break;
                    case 40:

                        smsIntent.putExtra("cat", 73);
                        smsIntent.putExtra("catname", "रजनीकांत स्पेशल");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_14, Toast.LENGTH_SHORT).show();
                        break;
                    case 41:

                        smsIntent.putExtra("cat", 49);
                        smsIntent.putExtra("catname", "फेसबुक जोक्स ");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_15, Toast.LENGTH_SHORT).show();
                        break;
                    case 42:

                        smsIntent.putExtra("cat", 34);
                        smsIntent.putExtra("catname", "बाप - बेटा");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_16, Toast.LENGTH_SHORT).show();
                        break;
                    case 43:

                        smsIntent.putExtra("cat", 66);
                        smsIntent.putExtra("catname", "इलेक्शन जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_17, Toast.LENGTH_SHORT).show();
                        break;
                    // The two extras are put in the opposite order here, which makes no difference
                    // because extras are stored by key.
                    case 44:

                        smsIntent.putExtra("catname", "टंग ट्विस्टर");
                        smsIntent.putExtra("cat", 32);
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_18, Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        });
        // The Facebook interstitial receives its placement id from a string resource when it is
        // constructed.
        fbads = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_inter));
        // Same readiness tracking as the AdMob listener, plus a fallback to AdMob when the
        // Facebook ad reports an error.
        fbads.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On a Facebook error the flag is cleared first, so for a while showads reads
                // false even if an AdMob ad had already loaded.
                setShowads(false);
                // A fresh AdMob request is made here, so the flag becomes true again when that
                // request reports onAdLoaded.
                admobads.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Raises the shared flag; showAds then prefers this ad because it checks the
                // Facebook ad first.
                setShowads(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click clears the flag so the ad is not offered again while the user is away.
                setShowads(false);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

                // Cleared as soon as the ad is displayed, matching onAdOpened on the AdMob side.
                setShowads(false);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clearing the flag before routing means a later showAds call does nothing until
                // one of the ads reports a new load.
                setShowads(false);

                // Same loc-to-screen mapping as the AdMob onAdClosed switch, case for case; a
                // change to one has to be made in the other, or the two ads will send the user to
                // different screens.
                switch (loc) {
                    case 0:
                        Intent mainIntent = new Intent(Loading.this, MainActivity.class);
                        startActivity(mainIntent);
                        finish();
                        break;
                    case 1: {
                        Intent jokes = new Intent(getApplicationContext(), CategoryList.class);
                        jokes.putExtra("type", 1);
                        startActivity(jokes);
                        Toast.makeText(getApplicationContext(), "Jokes Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {

                        Intent sms = new Intent(getApplicationContext(), CategoryList.class);
                        sms.putExtra("type", 2);
                        startActivity(sms);
                        Toast.makeText(getApplicationContext(), "SMS Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 3: {
                        Intent random = new Intent(getApplicationContext(), ViewRandom.class);
                        startActivity(random);
                        Toast.makeText(getApplicationContext(), "Random Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4: {
                        Intent search = new Intent(getApplicationContext(), SearchInfo.class);
                        startActivity(search);
                        Toast.makeText(getApplicationContext(), "Search Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 5: {
                        Intent update = new Intent(getApplicationContext(), UpdateApp.class);
                        startActivity(update);
                        Toast.makeText(getApplicationContext(), "Update Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 6: {
                        Intent random = new Intent(getApplicationContext(), FAVList.class);
                        startActivity(random);
                        Toast.makeText(getApplicationContext(), "Favourite Click", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 7:
                        Intent sms1 = new Intent(getApplicationContext(), SMSList.class);
                        sms1.putExtra("cat", 16);
                        sms1.putExtra("catname", "गुड नाईट");
                        startActivity(sms1);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat1, Toast.LENGTH_SHORT).show();
                        break;
                    case 8:
                        Intent sms2 = new Intent(getApplicationContext(), SMSList.class);
                        sms2.putExtra("cat", 14);
                        sms2.putExtra("catname", "शायरी");
                        startActivity(sms2);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat2, Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        Intent sms3 = new Intent(getApplicationContext(), SMSList.class);
                        sms3.putExtra("cat", 13);
                        sms3.putExtra("catname", "गुड मॉर्निंग");
                        startActivity(sms3);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat3, Toast.LENGTH_SHORT).show();
                        break;
                    case 10:
                        Intent sms4 = new Intent(getApplicationContext(), SMSList.class);
                        sms4.putExtra("cat", 11);
                        sms4.putExtra("catname", "रोमांटिक");
                        startActivity(sms4);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat4, Toast.LENGTH_SHORT).show();
                        break;
                    case 11:
                        Intent sms5 = new Intent(getApplicationContext(), SMSList.class);
                        sms5.putExtra("cat", 23);
                        sms5.putExtra("catname", "इंस्पिरेशनल");
                        startActivity(sms5);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat5, Toast.LENGTH_SHORT).show();
                        break;
                    case 12:
                        Intent sms6 = new Intent(getApplicationContext(), SMSList.class);
                        sms6.putExtra("cat", 6);
                        sms6.putExtra("catname", "फ्रेंडशिप");
                        startActivity(sms6);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat6, Toast.LENGTH_SHORT).show();
                        break;
                    case 13:
                        Intent sms7 = new Intent(getApplicationContext(), SMSList.class);
                        sms7.putExtra("cat", 12);
                        sms7.putExtra("catname", "उदास");
                        startActivity(sms7);
                        Toast.makeText(getApplicationContext(), "उदास", Toast.LENGTH_SHORT).show();
                        break;
                    case 14:
                        Intent sms8 = new Intent(getApplicationContext(), SMSList.class);
                        sms8.putExtra("cat", 5);
                        sms8.putExtra("catname", "दोस्ती");
                        startActivity(sms8);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat8, Toast.LENGTH_SHORT).show();
                        break;
                    case 15:
                        Intent sms9 = new Intent(getApplicationContext(), SMSList.class);
                        sms9.putExtra("cat", 19);
                        sms9.putExtra("catname", "कोट्स");
                        startActivity(sms9);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat9, Toast.LENGTH_SHORT).show();
                        break;
                    case 16:
                        Intent sms10 = new Intent(getApplicationContext(), SMSList.class);
                        sms10.putExtra("cat", 3);
                        sms10.putExtra("catname", "ब्रेकप");
                        startActivity(sms10);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat10, Toast.LENGTH_SHORT).show();
                        break;
                    case 17:
                        Intent sms11 = new Intent(getApplicationContext(), SMSList.class);
                        sms11.putExtra("cat", 2);
                        sms11.putExtra("catname", "बर्थडे");
                        startActivity(sms11);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat11, Toast.LENGTH_SHORT).show();
                        break;
                    case 18:
                        Intent sms12 = new Intent(getApplicationContext(), SMSList.class);
                        sms12.putExtra("cat", 74);
                        sms12.putExtra("catname", "दिलकश");
                        startActivity(sms12);
                        Toast.makeText(getApplicationContext(), "दिलकश", Toast.LENGTH_SHORT).show();
                        break;
                    case 19:
                        Intent sms13 = new Intent(getApplicationContext(), SMSList.class);
                        sms13.putExtra("cat", 72);
                        sms13.putExtra("catname", "हौसला");
                        startActivity(sms13);
                        Toast.makeText(getApplicationContext(), "हौसला", Toast.LENGTH_SHORT).show();
                        break;
                    case 20:
                        Intent sms14 = new Intent(getApplicationContext(), SMSList.class);
                        sms14.putExtra("cat", 70);
                        sms14.putExtra("catname", "तकदीर");
                        startActivity(sms14);
                        Toast.makeText(getApplicationContext(), "तकदीर", Toast.LENGTH_SHORT).show();
                        break;
                    case 21:
                        Intent sms15 = new Intent(getApplicationContext(), SMSList.class);
                        sms15.putExtra("cat", 26);
                        sms15.putExtra("catname", "यादें");
                        startActivity(sms15);
                        Toast.makeText(getApplicationContext(), "यादें", Toast.LENGTH_SHORT).show();
                        break;
                    case 22:

                        smsIntent.putExtra("cat", 33);
                        smsIntent.putExtra("catname", "लव-मंत्र");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat16, Toast.LENGTH_SHORT).show();
                        break;
                    case 23:

                        smsIntent.putExtra("cat", 53);
                        smsIntent.putExtra("catname", "जज़्बात");
                        startActivity(smsIntent);
                        break;
                    case 24:

                        smsIntent.putExtra("cat", 27);
                        smsIntent.putExtra("catname", "पहेली");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), "पहेली", Toast.LENGTH_SHORT).show();
                        break;
                    case 25:

                        smsIntent.putExtra("cat", 68);
                        smsIntent.putExtra("catname", "\u0917\u093c\u091c\u093c\u0932");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), "\u0917\u093c\u091c\u093c\u0932", Toast.LENGTH_SHORT).show();
                        break;
                    case 26:

                        smsIntent.putExtra("cat", 69);
                        smsIntent.putExtra("catname", "लफ्ज़");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.sms_cat20, Toast.LENGTH_SHORT).show();
                        break;
                    case 27:

                        smsIntent.putExtra("cat", 25);
                        smsIntent.putExtra("catname", "टीचर-स्टूडेंट");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_1, Toast.LENGTH_SHORT).show();
                        break;
                    case 28:

                        smsIntent.putExtra("cat", 22);
                        smsIntent.putExtra("catname", "प्रेमी - प्रेमिका");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_2, Toast.LENGTH_SHORT).show();
                        break;
                    case 29:

                        smsIntent.putExtra("cat", 21);
                        smsIntent.putExtra("catname", "फन्नी सुविचार");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_3, Toast.LENGTH_SHORT).show();
                        break;
                    case 30:

                        smsIntent.putExtra("cat", 15);
                        smsIntent.putExtra("catname", "मस्ती जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_4, Toast.LENGTH_SHORT).show();
                        break;
                    case 31:

                        smsIntent.putExtra("cat", 24);
                        smsIntent.putExtra("catname", "पोलिटिकल जोक्स ");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_5, Toast.LENGTH_SHORT).show();
                        break;
                    case 32:

                        smsIntent.putExtra("cat", 17);
                        smsIntent.putExtra("catname", "फन्नी शायरी");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_6, Toast.LENGTH_SHORT).show();
                        break;
                    case 33:

                        smsIntent.putExtra("cat", 8);
                        smsIntent.putExtra("catname", "पति - पत्नी");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_7, Toast.LENGTH_SHORT).show();
                        break;
                    case 34:

                        smsIntent.putExtra("cat", 18);
                        smsIntent.putExtra("catname", "बॉलीवुड जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_8, Toast.LENGTH_SHORT).show();
                        break;
                    case 35:

                        smsIntent.putExtra("cat", 1);
                        smsIntent.putExtra("catname", "बार जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_9, Toast.LENGTH_SHORT).show();
                        break;
                    case 36:

                        smsIntent.putExtra("cat", 10);
                        smsIntent.putExtra("catname", "प्रेम जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_10, Toast.LENGTH_SHORT).show();
                        break;
                    case 37:

                        smsIntent.putExtra("cat", 7);
                        smsIntent.putExtra("catname", "गुदगुदी");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_11, Toast.LENGTH_SHORT).show();
                        break;
                    case 38:

                        smsIntent.putExtra("cat", 4);
                        smsIntent.putExtra("catname", "डॉक्टर- मरीज़");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_12, Toast.LENGTH_SHORT).show();
                        break;
                    case 39:

                        smsIntent.putExtra("cat", 71);
                        smsIntent.putExtra("catname", "फाडू जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_13, Toast.LENGTH_SHORT).show();
                        break;
                    case 40:

                        smsIntent.putExtra("cat", 73);
                        smsIntent.putExtra("catname", "रजनीकांत स्पेशल");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_14, Toast.LENGTH_SHORT).show();
                        break;
                    case 41:

                        smsIntent.putExtra("cat", 49);
                        smsIntent.putExtra("catname", "फेसबुक जोक्स ");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_15, Toast.LENGTH_SHORT).show();
                        break;
                    case 42:

                        smsIntent.putExtra("cat", 34);
                        smsIntent.putExtra("catname", "बाप - बेटा");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_16, Toast.LENGTH_SHORT).show();
                        break;
                    case 43:

                        smsIntent.putExtra("cat", 66);
                        smsIntent.putExtra("catname", "इलेक्शन जोक्स");
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_17, Toast.LENGTH_SHORT).show();
                        break;
                    case 44:

                        smsIntent.putExtra("catname", "टंग ट्विस्टर");
                        smsIntent.putExtra("cat", 32);
                        startActivity(smsIntent);
                        Toast.makeText(getApplicationContext(), R.string.j_18, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // The AdMob load starts only after its listener is set, so its onAdLoaded or
        // onAdFailedToLoad reaches the shared flag.
        admobads.loadAd(new AdRequest.Builder().build());
        // Runs for 3000 ms with 50 ms ticks. For example, if an ad reports loaded at 1200 ms it is
        // still held until 3000 ms; if nothing has loaded by 3000 ms the user goes to
        // MainActivity.
        timer = new CountDownTimer(3000, 50) {
            // Ticks do nothing; only onFinish matters, so the 50 ms interval has no visible
            // effect.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // Called by the timer at 3000 ms and directly by onBackPressed, including the call
            // that onResume makes after a pause.
            @Override
            public void onFinish() {

                // An ad is shown only when one is ready and the screen has never been paused. In
                // that branch Loading is not finished here; the close listeners do that for loc 0.
                if (isShowads() && !paused) {
                    showAds();
                } else {
                    // Fallback when no ad is ready or the screen was paused: open MainActivity and
                    // finish, so back from MainActivity does not return to the splash.
                    Intent mainIntent = new Intent(Loading.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        };
        // Started last, after both ads and their listeners exist, so onFinish always finds
        // admobads and fbads set.
        timer.start();
    }

    /**
     * Static, so it can be called without a Loading instance once the ads exist; it does nothing
     * while showads is false. When both ads are loaded the Facebook ad wins, and the AdMob one is
     * shown only when the Facebook one is null or not loaded. If the flag is true but neither ad
     * reports loaded, nothing is shown.
     */
    public static void showAds() {

        if (isShowads()) {
            // The null checks cover calls made before any Loading onCreate has created the ads.
            if (fbads != null && fbads.isAdLoaded()) {
                fbads.show();
            } else if (admobads != null && admobads.isLoaded()) {
                admobads.show();
            }
        }
    }

    /**
     * Cancelling stops onFinish from firing while the screen is in the background; setting paused
     * then sends the next onFinish to MainActivity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after a pause skips the remaining wait. Since paused is true, the call below
        // ends in MainActivity, unless a closed ad has already opened it and finished this screen.
        if (paused && !isFinishing()) {
            onBackPressed();
        }
    }

    /**
     * Replaces the default back behaviour: super is not called, so back does not simply close the
     * splash but ends the wait and runs the same decision as the timer. For example, back pressed
     * at 1 s with an ad loaded and no earlier pause shows the ad at once.
     */
    @Override
    public void onBackPressed() {
        // The timer is cancelled first, so onFinish does not run a second time when the 3000 ms
        // are up.
        timer.cancel();
        // Calling onFinish directly runs the decision now on the main thread instead of waiting
        // for the countdown.
        timer.onFinish();
    }
}
