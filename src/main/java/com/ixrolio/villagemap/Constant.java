package com.ixrolio.villagemap;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrolio.villagemap.model.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * State shared by the screens: the ad turn counter, the shared interstitial, the cities of the
 * open district and the ISD and STD code tables.
 */
public class Constant {

    private static Constant instance;
    public static InterstitialAd mInterstitialAd;
    public static ArrayList<DataModel> dataModels = new ArrayList<>();
    public static HashMap<String, String> isdcodesHashMap = new HashMap<>();
    public static HashMap<String, String> stdcodesHashMap = new HashMap<>();
    private int ambCount = 0;

    public static Constant getInstance() {
        if (instance == null) {
            instance = new Constant();
        }
        return instance;
    }

    /**
     * Returns the current ad turn, then moves on to the next one.
     */
    public int getambCount() {
        return ambCount++;
    }

    /**
     * Takes the next ad turn and tells whether it is a multiple of admobCount. A count of zero, or
     * one that is not a number, turns the ads off.
     */
    public boolean isAdTurn(String admobCount) {
        int turn = getambCount();
        try {
            int every = Integer.parseInt(admobCount);
            return every != 0 && turn % every == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A banner as wide as the screen.
     */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static ArrayList<String> getAllISDcodes(Context context) throws IOException, JSONException {
        return readCodes(context, "isd_codes.json", isdcodesHashMap);
    }

    public static ArrayList<String> getAllSTDcodes(Context context) throws IOException, JSONException {
        return readCodes(context, "std_codes.json", stdcodesHashMap);
    }

    /**
     * Reads an asset that maps names to codes into the map, and returns the names in file order.
     */
    private static ArrayList<String> readCodes(Context context, String file, HashMap<String, String> codes) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open(file)) {
            JSONObject jsonObject = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            ArrayList<String> names = new ArrayList<>();
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String name = keys.next();
                codes.put(name, jsonObject.getString(name));
                names.add(name);
            }
            return names;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
