/*
 * Launcher screen: after the layout and the four screen buttons are set up, it asks the data
 * server for app.json through the shared Retrofit client. The answer comes back on the main
 * thread. It is kept in the static responseData for other code to read, sets up and loads the
 * shared interstitial in Constant, and fills the promoted-apps list before the progress bar is
 * hidden.
 */
package com.ixrolio.villagemap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrolio.villagemap.adapter.AppsListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Loads the app data from the data server and shows the home screen: the promoted
 * apps and one button for each part of the app.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * The app data file on the data server, relative to ApiClient.BASE_URL.
     */
    private static final String APP_DATA_URL = "app.json";
    /**
     * Stays null until an answer arrives. A response with no body makes the ad-unit lookup throw,
     * the catch swallows it, and the progress bar stays shown.
     */
    public static MainModel responseData;
    private RecyclerView rcList;
    private ProgressBar prbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        rcList = findViewById(R.id.rcList);
        prbar = findViewById(R.id.prbar);
        rcList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.btnStates).setOnClickListener(view -> startActivity(new Intent(this, MainActivity.class)));
        findViewById(R.id.btnVillageSearch).setOnClickListener(view -> startActivity(new Intent(this, EnterVillageNameActivity.class)));
        findViewById(R.id.btnStdCodes).setOnClickListener(view -> startActivity(new Intent(this, STDCodeActivity.class)));
        findViewById(R.id.btnIsdCodes).setOnClickListener(view -> startActivity(new Intent(this, ISDCodeActivity.class)));
        // Called last because the callback touches rcList and prbar, which must already be found.
        getTopApps();
    }

    public void getTopApps() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MainModel> call = apiInterface.getTopApps(APP_DATA_URL);
        call.enqueue(new Callback<MainModel>() {
            // Runs on the main thread through ApiClient's callback executor, so views can be
            // changed directly.
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                try {
                    responseData = response.body();
                    // The shared interstitial that the list taps go through.
                    Constant.mInterstitialAd = new InterstitialAd(StartActivity.this);
                    Constant.mInterstitialAd.setAdUnitId(responseData.getAdmob_inter_id());
                    Constant.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    // The interstitial is loaded even when the list is missing, and the bar is
                    // hidden either way.
                    if (responseData.getData() != null) {
                        rcList.setAdapter(new AppsListAdapter(StartActivity.this, responseData.getData()));
                    }
                    prbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(Call<MainModel> call, Throwable t) {
                // A network failure only keeps the progress bar showing, and the request is never
                // retried.
                prbar.setVisibility(View.VISIBLE);
            }
        });
    }
}
