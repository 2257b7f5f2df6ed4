/*
 * Shows the cities of one district in a two-column grid, loaded as JSON from a path built from the
 * district name in the starting intent's "name" extra. onCreate reads that extra, sets up the
 * toolbar and an optional banner ad, then calls getTalukasList. Its Retrofit callback parses the
 * reply into DataModel objects, stores them in the shared Constant.dataModels list and hands that
 * list to a CityAdapter. Leaving by the up arrow or the back key goes through onBackPressed, which
 * may show the shared Constant.mInterstitialAd before finishing. Setup expects
 * StartActivity.responseData to be filled already.
 */
package com.ixrolio.villagemap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrolio.villagemap.adapter.CityAdapter;
import com.ixrolio.villagemap.model.DataModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThirdDataActivity extends AppCompatActivity {

    private RecyclerView rcList;
    /**
     * District name from the intent, used twice: in the request path and as the JSON key of the
     * city array.
     */
    private String name;
    private ProgressBar prbar;
    /**
     * Held as a field so the ad listener, created later, can dismiss the wait dialog on load,
     * failure or close.
     */
    private ProgressDialog dialog1 = null;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow goes through onBackPressed, so it follows the same ad-then-finish path as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // An ad is shown only when getambCount() is an exact multiple of the admob count; with
            // a count of 3, values 0, 3 and 6 match. If responseData is null, or the count is "0"
            // or a non-number, the activity just finishes.
            if (StartActivity.responseData != null && Constant.getInstance().isAdTurn(StartActivity.responseData.getAdmobCount())) {
                // A loaded ad is shown at once. Otherwise a new interstitial replaces the shared
                // one and loads behind a dialog the user cannot cancel.
                if (Constant.mInterstitialAd != null && Constant.mInterstitialAd.isLoaded())
                    Constant.mInterstitialAd.show();
                else {
                    dialog1 = new ProgressDialog(ThirdDataActivity.this);
                    dialog1.setMessage("Please wait.");
                    dialog1.setCancelable(false);
                    dialog1.show();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    Constant.mInterstitialAd = new InterstitialAd(ThirdDataActivity.this);
                    Constant.mInterstitialAd.setAdUnitId(StartActivity.responseData.getAdmob_inter_id());
                    Constant.mInterstitialAd.loadAd(adRequest);
                }
                // The listener is attached in both branches, so closing an ad that was already
                // shown also finishes this screen. After a new load, onAdLoaded only shows the ad,
                // and finish waits for onAdClosed.
                Constant.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (Constant.mInterstitialAd.isLoaded()) {
                            Constant.mInterstitialAd.show();
                        }
                        try {
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        try {
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed load still leaves the screen, so back never stays stuck waiting
                        // on an ad.
                        finish();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                        try {
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }
                });
            } else {
                finish();
            }
        } catch (Exception e) {
            // An exception is only printed, and in that case the back press leaves the activity
            // open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_data);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
            // Without a "name" extra, name stays null and the block below is skipped: no banner
            // and no list request.
            if (getIntent() != null && getIntent().getExtras() != null) {
                name = getIntent().getExtras().getString("name");
            }
            if (name != null) {
                LinearLayout adView = findViewById(R.id.adbanner);
                // A null StartActivity.responseData throws here into the catch, which also skips
                // the list load. Only "1" turns the banner on, and a missing flag turns it off.
                if ("1".equals(StartActivity.responseData.getIsBannerTwo())) {
                    adView.setVisibility(View.VISIBLE);
                    AdView mAdView = new AdView(ThirdDataActivity.this);
                    mAdView.setAdUnitId(StartActivity.responseData.getAdmob_banner_id());
                    mAdView.setAdSize(Constant.getInstance().getAdSize(ThirdDataActivity.this));
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    // Start loading the ad in the background.
                    mAdView.loadAd(adRequest);
                    adView.addView(mAdView);
                } else {
                    adView.setVisibility(View.GONE);
                }
                // Two columns, scrolling vertically, not reversed.
                GridLayoutManager layout = new GridLayoutManager(ThirdDataActivity.this, 2, GridLayoutManager.VERTICAL, false);
                rcList = findViewById(R.id.rcList3);
                prbar = findViewById(R.id.prbar);
                rcList.setLayoutManager(layout);
                // rcList and prbar must be bound before this call, because the async callback
                // writes to both.
                getTalukasList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests defaulturl + "district/" + name + ".json"; for example, "Pune" gives
     * "…district/Pune.json". Retrofit on Android delivers the callback on the main thread, so the
     * callback can update views directly.
     */
    public void getTalukasList() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.getData(StartActivity.responseData.getDefaulturl() + "district/" + name + ".json");
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responses = response.body().string();
                    // The shared list is replaced before parsing, so entries left from an earlier
                    // screen are dropped. The same list object is then passed to CityAdapter.
                    Constant.dataModels = new ArrayList<>();
                    JSONArray jsonArray = null;
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not a JSON object, jsonObject stays null. The next step
                        // then throws into the outer catch, so no adapter is set and the spinner
                        // stays visible.
                        jsonObject = new JSONObject(responses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The city array sits under a key equal to the district name, e.g.
                        // {"Pune":[…]}. A missing key leaves jsonArray null and ends parsing the
                        // same way.
                        jsonArray = jsonObject.getJSONArray(name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject cityObject = null;
                        try {
                            cityObject = jsonArray.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // An entry that lacks cityName or cityCode is skipped without notice.
                        if (cityObject.has("cityName") && cityObject.has("cityCode")) {
                            String cityName = null;
                            try {
                                cityName = cityObject.getString("cityName");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String cityCode = null;
                            try {
                                cityCode = cityObject.getString("cityCode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JSONArray talukaArray = null;
                            try {
                                // Each city's talukas sit under a key equal to its own name. For
                                // example,
                                // {"cityName":"Haveli","cityCode":"12","Haveli":["A","B"]} yields
                                // a model with talukaList [A, B].
                                talukaArray = cityObject.getJSONArray(cityName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> strings = new ArrayList<>();
                            // A city without its taluka array is listed with no villages.
                            for (int n = 0; talukaArray != null && n < talukaArray.length(); n++) {
                                try {
                                    // Each entry is turned into text with toString, so numbers or
                                    // nested JSON keep their JSON text.
                                    strings.add(talukaArray.get(n).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            DataModel dataModel = new DataModel();
                            dataModel.setCityCode(cityCode);
                            dataModel.setCityName(cityName);
                            dataModel.setTalukaList(strings);
                            Constant.dataModels.add(dataModel);
                        }
                    }
                    // The adapter is set only after the whole array parses, and the spinner is
                    // hidden at the same point.
                    rcList.setAdapter(new CityAdapter(Constant.dataModels, ThirdDataActivity.this));
                    prbar.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the spinner stays visible, with no message and no retry.
                prbar.setVisibility(View.VISIBLE);
            }
        });
    }
}
