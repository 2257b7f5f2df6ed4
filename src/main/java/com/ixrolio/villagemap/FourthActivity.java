/*
 * Shows one list of strings, picked from the shared Constant.dataModels by the "position" extra,
 * in a vertical RecyclerView through VillagesAdapter, under a toolbar whose up arrow acts like
 * back. Whether a banner appears and which ad units load come from the shared
 * StartActivity.responseData. Leaving the screen goes through onBackPressed. It may show the
 * interstitial held in the shared Constant.mInterstitialAd, and then it finishes only once that ad
 * closes or fails to load.
 */
package com.ixrolio.villagemap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrolio.villagemap.adapter.VillagesAdapter;

import java.util.ArrayList;

public class FourthActivity extends AppCompatActivity {
    /**
     * Created only when the banner flag is on; stays null otherwise.
     */
    private AdView mAdView;
    /**
     * Stays 0 when the intent carries no extras, so the first entry of Constant.dataModels is
     * shown.
     */
    private int mPosition;
    private RecyclerView rcList;
    private String name;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so it passes the same ad check as the
        // system back key.
        if (item.getItemId() == android.R.id.home) { // Press Back Icon

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back shows an interstitial only on turns where the shared ad counter is a multiple of
     * admobCount. Otherwise, or with no server response, the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        try {
            if (StartActivity.responseData != null) {
                // With admobCount "3", counts 3 and 6 show an ad and 4 does not. A count of "0" or
                // a non-numeric value shows none.
                if (Constant.getInstance().isAdTurn(StartActivity.responseData.getAdmobCount())) {
                    // A preloaded shared interstitial is shown at once; otherwise a new one is
                    // built and loaded behind a wait dialog the user cannot cancel.
                    if (Constant.mInterstitialAd != null && Constant.mInterstitialAd.isLoaded()) {
                        Constant.mInterstitialAd.show();
                    } else {
                        dialog1 = new ProgressDialog(FourthActivity.this);
                        dialog1.setMessage("Please wait.");
                        dialog1.setCancelable(false);
                        dialog1.show();
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        // This replaces the shared instance, so other screens reading
                        // Constant.mInterstitialAd see the new one.
                        Constant.mInterstitialAd = new InterstitialAd(this);
                        Constant.mInterstitialAd.setAdUnitId(StartActivity.responseData.getAdmob_inter_id());
                        Constant.mInterstitialAd.loadAd(adRequest);
                    }
                    // The listener goes on whichever instance is now shared, and finish runs only
                    // from its close or failure callbacks, so the screen stays open while the ad
                    // loads or shows.
                    Constant.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            // A fresh load shows the ad as soon as it is ready, then removes the
                            // wait dialog.
                            if (Constant.mInterstitialAd.isLoaded()) {
                                Constant.mInterstitialAd.show();
                            }
                            try {
                                if (dialog1 != null) dialog1.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        public void onAdFailedToLoad(int i) {
                            try {
                                if (dialog1 != null) dialog1.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // On a failed load the screen closes without an ad.
                            finish();
                        }

                        public void onAdOpened() {
                        }

                        public void onAdLeftApplication() {
                        }

                        // Closing the ad also ends the screen, so one back press both shows the ad
                        // and leaves.
                        public void onAdClosed() {
                            try {
                                if (dialog1 != null) dialog1.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by onBackPressed and the ad callbacks so any of them can dismiss it; null until an ad
     * first has to be loaded here.
     */
    private ProgressDialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                mPosition = getIntent().getExtras().getInt("position");
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                name = getIntent().getExtras().getString("name");
            }
            // If mPosition is out of range for Constant.dataModels this throws, and the outer
            // catch skips the banner and list setup.
            ArrayList<String> subList = Constant.dataModels.get(mPosition).getTalukaList();
            LinearLayout adLayout = findViewById(R.id.adbanner);
            // Only "1" turns the banner on. With no server response or no flag the list still shows.
            if (StartActivity.responseData != null && "1".equals(StartActivity.responseData.getIsBannerTwo())) {
                adLayout.setVisibility(View.VISIBLE);
                mAdView = new AdView(this);
                mAdView.setAdUnitId(StartActivity.responseData.getAdmob_banner_id());
                // The banner size comes from Constant.getAdSize for this activity.
                mAdView.setAdSize(Constant.getInstance().getAdSize(this));
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                adLayout.addView(mAdView);
            } else {
                adLayout.setVisibility(View.GONE);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rcList = findViewById(R.id.rcList4);
            rcList.setLayoutManager(mLayoutManager);
            // A null or empty list leaves the RecyclerView without an adapter, so nothing is
            // drawn.
            if (subList != null) {
                try {
                    if (subList.size() > 0) {
                        rcList.setAdapter(new VillagesAdapter(FourthActivity.this, subList, "4"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
