/*
 * Shows the list of states, fetched from the allStateurl path that StartActivity stored in its
 * static responseData, so the home screen's load must finish before this screen opens. onCreate
 * wires the toolbar and the list, then getStatesList enqueues the request. The answer comes back
 * on the main thread and is parsed into one DataModel per state. Those rows go to
 * StateListItemAdapter, and only then is the progress bar hidden.
 */
package com.ixrolio.villagemap;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrolio.villagemap.adapter.StateListItemAdapter;
import com.ixrolio.villagemap.model.DataModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the states from the server's allStateurl. A tap opens the districts of that state.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The row of the state that was opened last.
     */
    public static int statePos;
    private RecyclerView rcList;
    private ProgressBar prbar;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's Up arrow does the same as the back key, and returning true consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The try also covers the synchronous start of getStatesList, so a null
        // StartActivity.responseData is only logged, leaving the list empty and the bar showing.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
            rcList = findViewById(R.id.rcList1);
            prbar = findViewById(R.id.prbar);
            rcList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            getStatesList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches allStateurl, shaped {"states":[{"stateName":"A","stateImage":"url"}]}.
     */
    public void getStatesList() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.getData(StartActivity.responseData.getAllStateurl());
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-2xx answer. That, bad JSON or a missing
                    // "states" array all land in the catch below, with no adapter set and the bar
                    // left visible.
                    JSONArray jsonArray = new JSONObject(response.body().string()).getJSONArray("states");
                    ArrayList<DataModel> states = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject state = jsonArray.getJSONObject(i);
                        DataModel dataModel = new DataModel();
                        // getString throws when an entry has no stateName, dropping the whole
                        // list, while optString turns a missing stateImage into an empty string.
                        dataModel.setStateName(state.getString("stateName"));
                        dataModel.setStateImage(state.optString("stateImage"));
                        states.add(dataModel);
                    }
                    // The adapter is set once, after every entry has parsed, so the list never
                    // shows a partial result.
                    rcList.setAdapter(new StateListItemAdapter(MainActivity.this, states, "1"));
                    prbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a network failure the bar stays visible and no retry is made.
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                prbar.setVisibility(View.VISIBLE);
            }
        });
    }
}
