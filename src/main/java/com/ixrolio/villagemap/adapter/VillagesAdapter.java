/*
 * Lists village names as text rows, and tapping a row opens Google Maps searching for that name.
 * Each bind sets the row text from the list and attaches a click handler that builds the map
 * intent from the same entry.
 */
package com.ixrolio.villagemap.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolio.villagemap.R;

import java.util.ArrayList;
import java.util.List;

public class VillagesAdapter extends RecyclerView.Adapter<VillagesAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    List<String> data = new ArrayList<>();
    private final String index;
    public VillagesAdapter(Activity ctx, List<String> data, String index) {
        this.activity = ctx;
        inflater = LayoutInflater.from(ctx);
        this.data = data;
        this.index = index;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_village, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            holder.txtName.setText(data.get(position));

            // The lambda captures the position given at bind time and reads the name from the list
            // again when tapped.
            holder.layoutMain.setOnClickListener(view -> {
                try {
                    // The name is encoded and appended as the search query. The 0,0 coordinates just
                    // place the query in geo-URI form.
                    Uri gmmIntentUri = Uri.parse(
                            "geo:0,0?q=" + Uri.encode(data.get(position)));
                    Intent mapIntent = new Intent(
                            Intent.ACTION_VIEW, gmmIntentUri);
                    // Restricting the intent to the Google Maps package means that, when that app
                    // is absent, startActivity throws ActivityNotFoundException. The catch below
                    // prints it and the tap does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(mapIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the caller's list, which must not be null.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtName;
        private final LinearLayout layoutMain;

        MyViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.layoutMain);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
