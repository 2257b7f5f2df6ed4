/*
 * Lists cities, each row showing a DataModel's city name and code. A tap opens FourthActivity with
 * that city's name, sometimes after an interstitial ad. On a tap the adapter checks Constant's ad
 * turn and the shared Constant.mInterstitialAd. A loaded ad is shown; an unloaded one is replaced
 * by a new load behind a dialog the user cannot cancel. In both cases the listener opens
 * FourthActivity once the ad closes or fails to load. When no interstitial object exists yet, or
 * it is not an ad turn, the next screen opens at once.
 */
package com.ixrolio.villagemap.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrolio.villagemap.Constant;
import com.ixrolio.villagemap.FourthActivity;
import com.ixrolio.villagemap.R;
import com.ixrolio.villagemap.StartActivity;
import com.ixrolio.villagemap.model.DataModel;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    /**
     * Kept as a field so the ad listener, created after the dialog, can dismiss it.
     */
    ProgressDialog dialog1;
    Activity activity;
    ArrayList<DataModel> apps;
    /**
     * Holds the same DataModel references as the starting list and is filled only in the
     * constructor.
     */
    private ArrayList<DataModel> mStringFilterList = new ArrayList<>();

    public CityAdapter(ArrayList<DataModel> exampleList, Activity context) {
        apps = exampleList;
        activity = context;
        mStringFilterList.addAll(exampleList);
    }

    @NonNull
    @Override
    public CityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.name.setText(apps.get(position).getCityName());
        holder.code.setText(apps.get(position).getCityCode());

        holder.city_view.setOnClickListener(view -> {
            try {
                // An ad is attempted only when getambCount() is a multiple of the admob count. A
                // count of "0" or a non-number shows no ad.
                if (StartActivity.responseData != null && Constant.getInstance().isAdTurn(StartActivity.responseData.getAdmobCount())) {
                    // If no interstitial has been created yet, ads are skipped and FourthActivity
                    // opens directly in the else branch.
                    if (Constant.mInterstitialAd != null) {
                        if (Constant.mInterstitialAd.isLoaded()) {
                            // Showing a loaded ad does not navigate. The listener set below opens
                            // FourthActivity when the ad closes.
                            Constant.mInterstitialAd.show();
                        } else {
                            dialog1 = new ProgressDialog(activity);
                            dialog1.setMessage("Please wait.");
                            dialog1.setCancelable(false);
                            dialog1.show();
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // The new InterstitialAd replaces the shared one, so any screen
                            // reading Constant.mInterstitialAd later sees this one.
                            Constant.mInterstitialAd = new InterstitialAd(activity);
                            if (StartActivity.responseData != null) {
                                Constant.mInterstitialAd.setAdUnitId(StartActivity.responseData.getAdmob_inter_id());
                            }
                            Constant.mInterstitialAd.loadAd(adRequest);
                        }
                        Constant.mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // The ad is shown and the dialog removed; navigation waits for
                                // onAdClosed.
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
                                    // A failed load still opens the next screen, so the tap is not
                                    // lost. "position" is the holder's current adapter position,
                                    // while "name" comes from the index bound earlier; the two
                                    // match unless the list changed since binding.
                                    Intent intent = new Intent(activity, FourthActivity.class).putExtra("position", holder.getAdapterPosition());
                                    intent.putExtra("name", apps.get(position).getCityName());
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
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
                            public void onAdOpened() {
                            }

                            @Override
                            public void onAdClosed() {
                                try {
                                    // Same extras as the failure path, sent once the user closes
                                    // the ad.
                                    Intent intent = new Intent(activity, FourthActivity.class).putExtra("position", holder.getAdapterPosition());
                                    intent.putExtra("name", apps.get(position).getCityName());
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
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
                            public void onAdLeftApplication() {
                            }
                        });
                    } else {
                        try {
                            // An ad turn with no interstitial object yet goes straight to the next
                            // screen.
                            Intent intent = new Intent(activity, FourthActivity.class).putExtra("position", holder.getAdapterPosition());
                            intent.putExtra("name", apps.get(position).getCityName());
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // Not an ad turn, or responseData is missing: navigate right away.
                        Intent intent = new Intent(activity, FourthActivity.class).putExtra("position", holder.getAdapterPosition());
                        intent.putExtra("name", apps.get(position).getCityName());
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the row's views once per holder. city_view is the tap target, and the code is shown
     * in the view with id size.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code;
        public RelativeLayout city_view;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cityName);
            code = itemView.findViewById(R.id.size);
            city_view = itemView.findViewById(R.id.city_view);
        }
    }
}
