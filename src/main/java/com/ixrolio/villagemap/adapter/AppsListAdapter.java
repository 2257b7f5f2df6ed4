/*
 * Binds a list of SubModel entries to rows that show an app icon, loaded by Glide with the app
 * logo as placeholder. Tapping the row or its download button opens the entry's link through an
 * ACTION_VIEW intent. The list given to the constructor is kept by reference, so the caller's
 * later changes show after a notify call.
 */
package com.ixrolio.villagemap.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrolio.villagemap.R;
import com.ixrolio.villagemap.SubModel;

import java.util.ArrayList;
import java.util.List;

public class AppsListAdapter extends RecyclerView.Adapter<AppsListAdapter.MyViewHolder> {
    List<SubModel> data = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;

    public AppsListAdapter(Activity activity, List<SubModel> data) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Replaces the empty list from the field initializer.
        this.data = data;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(this.inflater.inflate(R.layout.item_apps_list, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {

            // The app logo shows while the remote image loads.
            Glide.with(this.activity).load(this.data.get(position).getImage()).placeholder(R.drawable.icon_applogo).into(holder.imgApps);
            // The click uses the position captured at bind time, not the holder's current
            // position.
            holder.louMain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // getPackage_name() is parsed as a URI, so it needs a full URI with a
                        // scheme. If no app can open it, startActivity throws and the error is
                        // only printed.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(position).getPackage_name())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.btnDownload.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Same action as tapping the row.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(position).getPackage_name())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getItemCount() {
        return this.data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final Button btnDownload;
        private final ImageView imgApps;
        private final LinearLayout louMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imgApps = itemView.findViewById(R.id.imgApps);
            this.btnDownload = itemView.findViewById(R.id.btnDownload);
            this.louMain = itemView.findViewById(R.id.louMain);
        }
    }
}
