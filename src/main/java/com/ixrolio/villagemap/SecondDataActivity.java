/*
 * Shows the districts of the state named by the "data" extra. onCreate reads the extra and, only
 * when it is present, wires the list and calls getDistrictsList. That request is built from
 * StartActivity.responseData's defaulturl and answered on the main thread. The answer is parsed
 * into one DataModel per district and handed to DistrictAdapter, after which the progress bar is
 * hidden.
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

import com.ixrolio.villagemap.adapter.DistrictAdapter;
import com.ixrolio.villagemap.model.DataModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the districts of one state, named by the "data" extra. A tap opens its cities.
 */
public class SecondDataActivity extends AppCompatActivity {

    private RecyclerView rcList;
    private ProgressBar prbar;
    /**
     * Null until onCreate reads the extra; it is both the file name in the request path and the
     * key of the array in the answer.
     */
    private String name;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_data);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
            // Without the extra, name stays null, the list gets no layout manager and nothing is
            // fetched.
            if (getIntent() != null && getIntent().getExtras() != null) {
                name = getIntent().getExtras().getString("data");
            }
            if (name != null) {
                rcList = findViewById(R.id.rcList2);
                prbar = findViewById(R.id.prbar);
                rcList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                getDistrictsList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches "<defaulturl>state/<name>.json", shaped {"<name>":[{"disName":"A"}]}.
     */
    public void getDistrictsList() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // For the extra "Gujarat" this asks for defaulturl + "state/Gujarat.json".
        Call<ResponseBody> call = apiInterface.getData(StartActivity.responseData.getDefaulturl() + "state/" + name + ".json");
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The array is looked up under the state name itself, so the answer's key must
                    // match the extra exactly. A mismatch, a null body from a non-2xx answer or
                    // bad JSON is only logged, and the bar stays visible.
                    JSONArray jsonArray = new JSONObject(response.body().string()).getJSONArray(name);
                    ArrayList<DataModel> districts = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DataModel dataModel = new DataModel();
                        // A missing disName throws and discards the whole list, since the adapter
                        // is set only after the loop.
                        dataModel.setDisName(jsonArray.getJSONObject(i).getString("disName"));
                        districts.add(dataModel);
                    }
                    rcList.setAdapter(new DistrictAdapter(districts, SecondDataActivity.this));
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
