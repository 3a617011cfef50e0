/*
 * Holds app-wide static state and helpers. It sets up banner and interstitial ads through the
 * Google Mobile Ads classes, checks the network before showing banners, scans a directory into the
 * shared imagePaths list, and keeps fixed tables of drawable ids and int colors. Nothing is
 * per-instance: every caller reads and writes the same static fields, so a second call to an
 * interstitial loader replaces the ad held in its field, and scanImages appends to whatever
 * imagePaths already holds. showBannerAd asks isNetworkAvailable first, while each interstitial
 * loader requests an ad at once and requests again whenever loading fails.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import gender.changer.faceapp.editor.R;

import java.io.File;
import java.util.ArrayList;

public class AdsHelper {

    public static String jsonDataUrl = "http://www.appdata.example/json_data/data_11.php";

    public static String privacyPolicyUrl = "https://sites.example/view/privacypolicy";

    /**
     * Filled only by scanImages in this class and never cleared here, so scanning the same folder
     * twice adds each of its paths a second time.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static Bitmap bitmap;
    public static String path;

    /**
     * Ad unit id strings in the form setAdUnitId takes. The helpers below receive an id as a
     * parameter instead of reading these fields, so a caller picks which one applies.
     */
    public static String adUnitId1 = "ca-app-pub-0000000000000000/0000000001";
    public static String adUnitId2 = "ca-app-pub-0000000000000000/0000000002";
    public static String adUnitId3 = "ca-app-pub-0000000000000000/0000000003";
    public static String adUnitId4 = "ca-app-pub-0000000000000000/0000000004";
    public static String adUnitId5 = "ca-app-pub-0000000000000000/0000000005";
    public static String adUnitId6 = "ca-app-pub-0000000000000000/0000000006";
    public static String adUnitId7 = "ca-app-pub-0000000000000000/0000000007";
    public static String adUnitId8 = "ca-app-pub-0000000000000000/0000000008";
    public static String adUnitId9 = "ca-app-pub-0000000000000000/0000000009";
    public static String adUnitId10 = "ca-app-pub-0000000000000000/0000000010";
    public static String adUnitId11 = "ca-app-pub-0000000000000000/0000000011";
    public static String adUnitId12 = "ca-app-pub-0000000000000000/0000000012";
    public static String adUnitId13 = "ca-app-pub-0000000000000000/0000000013";
    public static String adUnitId14 = "ca-app-pub-0000000000000000/0000000014";
    public static String adUnitId15 = "ca-app-pub-0000000000000000/0000000015";
    public static String adUnitId16 = "ca-app-pub-0000000000000000/0000000016";
    public static String adUnitId17 = "ca-app-pub-0000000000000000/0000000017";
    public static String adUnitId18 = "ca-app-pub-0000000000000000/0000000018";


    public static String facebookPlacementId1 = "0000000000000000_0000000000000000";
    public static String facebookPlacementId2 = "0000000000000000_0000000000000000";
    public static String facebookPlacementId3 = "0000000000000000_0000000000000000";
    public static String facebookPlacementId4 = "0000000000000000_0000000000000000";

    /**
     * Static so any screen can show the last loaded ad. Each loader overwrites only its own field,
     * and its retry listener reads that field at failure time rather than a captured instance.
     */
    public static InterstitialAd interstitialAd, secondInterstitialAd;

    /**
     * 22 packed int colors, the same count as skinToneIcons, so an index in range for one table is
     * in range for the other.
     */
    public static int[] skinColors = {14787954, 16097625, 14912318, 11432003,
            13137709, 12282422, 15768955, 13459502,
            9926487, 7163944, 12996379, 9917223,
            5386776, 16227441, 14709049, 7228714,
            4273700, 11299401, 5324075, 8278597,
            5714456, 3415051
    };

    /**
     * 30 drawable ids, matching the 30 entries of hairColors in count.
     */
    public static int[] hairStyleIcons = {R.drawable.hair_1, R.drawable.hair_2, R.drawable.hair_3,
            R.drawable.hair_4, R.drawable.hair_5, R.drawable.hair_6, R.drawable.hair_7,
            R.drawable.hair_8, R.drawable.hair_9, R.drawable.hair_10,
            R.drawable.hair_11, R.drawable.hair_12, R.drawable.hair_13,
            R.drawable.hair_14, R.drawable.hair_15, R.drawable.hair_16,
            R.drawable.hair_17, R.drawable.hair_18, R.drawable.hair_19,
            R.drawable.hair_20, R.drawable.hair_21, R.drawable.hair_22,
            R.drawable.hair_23, R.drawable.hair_24, R.drawable.hair_25,
            R.drawable.hair_26, R.drawable.hair_27, R.drawable.hair_28,
            R.drawable.hair_29, R.drawable.hair_30
    };

    public static int[] skinToneIcons = {R.drawable.skin1, R.drawable.skin2,
            R.drawable.skin3, R.drawable.skin4, R.drawable.skin5, R.drawable.skin6,
            R.drawable.skin7, R.drawable.skin8, R.drawable.skin9, R.drawable.skin10,
            R.drawable.skin11, R.drawable.skin12, R.drawable.skin13,
            R.drawable.skin15, R.drawable.skin16, R.drawable.skin17, R.drawable.skin18,
            R.drawable.skin19, R.drawable.skin20, R.drawable.skin21, R.drawable.skin22,
            R.drawable.skin23
    };

    /**
     * 30 packed int colors, the same length as hairStyleIcons.
     */
    public static int[] hairColors = {2960944, 2631466, 4341825, 4405819, 3617075,
            3881533, 4996667, 3221545, 5063489, 6641744, 9267279, 5655621, 15125672, 4603195,
            11637894, 12080697, 2631979, 5391420, 10586477, 4658713, 2496801, 4530469,
            6561055, 4005406, 5193789, 3616048, 4798510, 3218976, 9785910, 4601393
    };

    /**
     * This table and the icon tables after it each hold 20 drawable ids in the numbered order of
     * their resources. ColorAdapter and StickerAdapter return the array length from getCount, so a
     * table's length becomes the item count of any adapter built on it.
     */
    public static int[] abdomenIcons = {R.drawable.abs1, R.drawable.abs2, R.drawable.abs3, R.drawable.abs4,
            R.drawable.abs5, R.drawable.abs6, R.drawable.abs7, R.drawable.abs8, R.drawable.abs9,
            R.drawable.abs10, R.drawable.abs11, R.drawable.abs12, R.drawable.abs13, R.drawable.abs14,
            R.drawable.abs15, R.drawable.abs16, R.drawable.abs17, R.drawable.abs18, R.drawable.abs19,
            R.drawable.abs20};

    public static int[] beardIcons = {R.drawable.beard1, R.drawable.beard2, R.drawable.beard3, R.drawable.beard4,
            R.drawable.beard5, R.drawable.beard6, R.drawable.beard7, R.drawable.beard8, R.drawable.beard9,
            R.drawable.beard10, R.drawable.beard11, R.drawable.beard12, R.drawable.beard13, R.drawable.beard14,
            R.drawable.beard15, R.drawable.beard16, R.drawable.beard17, R.drawable.beard18, R.drawable.beard19,
            R.drawable.beard20
    };

    public static int[] chestIcons = {R.drawable.chest1, R.drawable.chest2, R.drawable.chest3, R.drawable.chest4,
            R.drawable.chest5, R.drawable.chest6, R.drawable.chest7, R.drawable.chest8, R.drawable.chest9,
            R.drawable.chest10, R.drawable.chest11, R.drawable.chest12, R.drawable.chest13, R.drawable.chest14,
            R.drawable.chest15, R.drawable.chest16, R.drawable.chest17, R.drawable.chest18, R.drawable.chest19,
            R.drawable.chest20
    };

    public static int[] contactLensIcons = {R.drawable.color_contact1, R.drawable.color_contact2, R.drawable.color_contact3, R.drawable.color_contact4, R.drawable.color_contact5, R.drawable.color_contact6,
            R.drawable.color_contact7, R.drawable.color_contact8, R.drawable.color_contact9, R.drawable.color_contact10, R.drawable.color_contact11, R.drawable.color_contact12,
            R.drawable.color_contact13, R.drawable.color_contact14, R.drawable.color_contact15, R.drawable.color_contact16, R.drawable.color_contact17, R.drawable.color_contact18,
            R.drawable.color_contact19, R.drawable.color_contact20
    };

    public static int[] floralDecorationIcons = {R.drawable.floral_decoration1, R.drawable.floral_decoration2, R.drawable.floral_decoration3, R.drawable.floral_decoration4,
            R.drawable.floral_decoration5, R.drawable.floral_decoration6, R.drawable.floral_decoration7, R.drawable.floral_decoration8, R.drawable.floral_decoration9,
            R.drawable.floral_decoration10, R.drawable.floral_decoration11, R.drawable.floral_decoration12, R.drawable.floral_decoration13, R.drawable.floral_decoration14,
            R.drawable.floral_decoration15, R.drawable.floral_decoration16,
            R.drawable.floral_decoration17, R.drawable.floral_decoration18, R.drawable.floral_decoration19, R.drawable.floral_decoration20
    };

    public static int[] hairIcons = {R.drawable.hair1, R.drawable.hair2, R.drawable.hair3, R.drawable.hair4,
            R.drawable.hair5, R.drawable.hair6, R.drawable.hair7, R.drawable.hair8, R.drawable.hair9, R.drawable.hair10,
            R.drawable.hair11, R.drawable.hair12, R.drawable.hair13, R.drawable.hair14, R.drawable.hair15, R.drawable.hair16,
            R.drawable.hair17, R.drawable.hair18, R.drawable.hair19, R.drawable.hair20
    };

    public static int[] sunglassIcons = {R.drawable.sunglass1, R.drawable.sunglass2, R.drawable.sunglass3, R.drawable.sunglass4,
            R.drawable.sunglass5, R.drawable.sunglass6, R.drawable.sunglass7, R.drawable.sunglass8, R.drawable.sunglass9, R.drawable.sunglass10,
            R.drawable.sunglass11, R.drawable.sunglass12, R.drawable.sunglass13, R.drawable.sunglass14, R.drawable.sunglass15, R.drawable.sunglass16,
            R.drawable.sunglass17, R.drawable.sunglass18, R.drawable.sunglass19, R.drawable.sunglass20
    };

    public static int[] tattooIcons = {R.drawable.tattoo1, R.drawable.tattoo2, R.drawable.tattoo3, R.drawable.tattoo4,
            R.drawable.tattoo5, R.drawable.tattoo6, R.drawable.tattoo7, R.drawable.tattoo8, R.drawable.tattoo9,
            R.drawable.tattoo10, R.drawable.tattoo11, R.drawable.tattoo12, R.drawable.tattoo13, R.drawable.tattoo14,
            R.drawable.tattoo15, R.drawable.tattoo16, R.drawable.tattoo17, R.drawable.tattoo18, R.drawable.tattoo19,
            R.drawable.tattoo20
    };

    public static int[] urbanIcons = {R.drawable.urban1, R.drawable.urban2, R.drawable.urban3, R.drawable.urban4,
            R.drawable.urban5, R.drawable.urban6, R.drawable.urban7, R.drawable.urban8, R.drawable.urban9,
            R.drawable.urban10, R.drawable.urban11, R.drawable.urban12, R.drawable.urban13, R.drawable.urban14,
            R.drawable.urban15, R.drawable.urban16, R.drawable.urban17, R.drawable.urban18, R.drawable.urban19,
            R.drawable.urban20
    };


    /**
     * Adds one Smart Banner AdView to the given layout and starts loading it. Each call adds a new
     * view, so two calls on the same layout leave two banners in it.
     */
    public static void showBannerAd(Context context,
                                    RelativeLayout layout,
                                    String adUnitId) {
        // When offline the method returns without touching the layout, so no empty ad view takes
        // up space.
        if (isNetworkAvailable(context)){
            AdView adView = new AdView(context);
            // SMART_BANNER lets the SDK pick the height and stretch the banner to the screen
            // width, so the layout needs no fixed banner size.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(adUnitId);
            // The view is attached before loadAd, so the ad appears in place as soon as the
            // request completes.
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }
    /**
     * Creates a fresh interstitial for the given unit, stores it in interstitialAd and requests
     * its first ad. Showing it is left to callers, which read the static field.
     */
    public static void loadInterstitialAd(final Context context, String adUnitId){

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener(){
            // Request a new ad whenever loading fails.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries immediately, with no delay and no limit on attempts. Because it reads
                // the static field, a failure from an older ad triggers a load on whichever ad was
                // stored most recently.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {

            }
        });
    }


    /**
     * Collects image paths from the direct children of a folder into imagePaths. It does not
     * recurse into subfolders.
     */
    public static void scanImages(File f) {
        // listFiles returns null when f is not a directory or cannot be read; that case only
        // prints a message and leaves imagePaths as it was.
        File[] allFiles = f.listFiles();
        if (allFiles != null) {
            // Walks the entries from last to first, so they are appended in the reverse of the
            // order listFiles gave.
            for (int i = allFiles.length - 1; i >= 0; i--) {
                String imagePath = allFiles[i].toString();
                File imgFile = new File(imagePath);
                Log.d(imgFile.length() + "", imgFile.length() + "");
                // Files of 1024 bytes or less only log a message and are not added. For example, a
                // 900-byte file is passed over and a 2048-byte file goes on to the extension
                // check.
                if (imgFile.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (imgFile.toString().contains(".jpg") ||
                        imgFile.toString().contains(".png") ||
                        imgFile.toString().contains(".jpeg")) {
                    // Reached only for files over 1024 bytes whose path contains .jpg, .png or
                    // .jpeg anywhere, matched case-sensitively. So "photo.JPG" is left out while
                    // "x.jpg.bak" is added.
                    imagePaths.add(imagePath);
                }
                System.out.println(imagePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }




    /**
     * True only when the system reports an active network that is connected; having no active
     * network at all gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // The null check comes first because getActiveNetworkInfo returns null when no network is
        // active.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Same steps as loadInterstitialAd but kept in secondInterstitialAd, so two interstitials can
     * be loaded and retried independently of each other.
     */
    public static void loadSecondInterstitialAd(final Context context, String adUnitId){

        secondInterstitialAd = new InterstitialAd(context);
        secondInterstitialAd.setAdUnitId(adUnitId);
        secondInterstitialAd.loadAd(new AdRequest.Builder().build());
        secondInterstitialAd.setAdListener(new AdListener(){
            // Request a new ad whenever loading fails.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                secondInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {

            }
        });
    }
}
