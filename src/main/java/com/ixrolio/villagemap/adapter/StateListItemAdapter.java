/*
 * Shows a list of DataModel entries as rows, each with a randomly coloured background, the state
 * name and an image loaded with Glide. Tapping a row may first show an interstitial ad held in the
 * shared static Constant.mInterstitialAd. If that ad is not ready, a new one is loaded behind a
 * blocking progress dialog. Afterwards the tap opens one of three screens, chosen by the index
 * string passed to the constructor, and sends the state name as the "data" extra. On the ad path,
 * navigation waits for the ad listener: onAdClosed or onAdFailedToLoad opens the screen, while
 * onAdLoaded only shows the ad.
 */
package com.ixrolio.villagemap.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrolio.villagemap.Constant;
import com.ixrolio.villagemap.FourthActivity;
import com.ixrolio.villagemap.MainActivity;
import com.ixrolio.villagemap.R;
import com.ixrolio.villagemap.SecondDataActivity;
import com.ixrolio.villagemap.StartActivity;
import com.ixrolio.villagemap.ThirdDataActivity;
import com.ixrolio.villagemap.model.DataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StateListItemAdapter extends RecyclerView.Adapter<StateListItemAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The constructor replaces this empty list with the caller's own list object, so rows reflect
     * whatever that list holds when they are bound.
     */
    List<DataModel> data = new ArrayList<>();
    /**
     * Picks the screen a tap opens: "1" opens SecondDataActivity, "2" ThirdDataActivity and "3"
     * FourthActivity. Any other value makes a tap open nothing, although the ad logic still runs.
     */
    private final String index;
    public StateListItemAdapter(Activity ctx, List<DataModel> data, String index) {
        this.activity = ctx;
        // One inflater, built from the activity, is reused for every row created.
        inflater = LayoutInflater.from(ctx);
        this.data = data;
        this.index = index;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_state_list, parent, false));
    }

    // Method to generate a random color
    private int getRandomColor() {
        Random rnd = new Random();
        // Alpha 255 makes the colour fully opaque, and nextInt(256) yields 0 to 255 inclusive for
        // each channel.
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so a failure leaves this row only
        // partly bound rather than crashing the list.
        try {
            holder.loutMain.setVisibility(View.VISIBLE);

            // This assumes the row background is a GradientDrawable. Any other drawable throws
            // ClassCastException, the catch at the end of this method swallows it, and the name,
            // image and click handler for this row are then never set.
            // mutate() gives this row its own copy, so the colour is not shared with other rows.
            GradientDrawable drawable = (GradientDrawable) holder.loutMain.getBackground().mutate();
            // A new colour is drawn on every bind, so a row scrolled away and back usually comes
            // back in a different colour.
            drawable.setColor(getRandomColor());
            holder.loutMain.setBackgroundDrawable(drawable);
            holder.stateName.setText(data.get(position).getStateName());

            // Glide loads the image asynchronously, so the picture can appear after the row is
            // already on screen.
            Glide.with(activity).load(data.get(position).getStateImage()).into(holder.stateImage);

            holder.loutMain.setOnClickListener(new View.OnClickListener() {

                // Belongs to this row's listener and stays null unless a new ad had to be loaded,
                // which is why every callback below checks it before dismissing.
                private ProgressDialog dialog;

                @Override
                public void onClick(View v) {
                    try {
                        // An ad is attempted only when the value from getambCount() is an exact
                        // multiple of the admob count from StartActivity.responseData. For
                        // example, with a count of 3, values 0, 3 and 6 qualify. A count that is
                        // zero or not numeric shows no ad.
                        if (StartActivity.responseData != null && Constant.getInstance().isAdTurn(StartActivity.responseData.getAdmobCount())) {
                            // With no interstitial object at all, the tap skips the ad and goes
                            // straight to the screen in the else branch further down.
                            if (Constant.mInterstitialAd != null) {
                                if (Constant.mInterstitialAd.isLoaded()) {
                                    // The ad is shown at once; the listener attached just below
                                    // then opens the screen from onAdClosed.
                                    Constant.mInterstitialAd.show();
                                } else {
                                    // The dialog cannot be cancelled, so the user is held here
                                    // until onAdLoaded or onAdFailedToLoad dismisses it.
                                    dialog = new ProgressDialog(activity);
                                    dialog.setMessage("Please wait.");
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    // Replaces the shared ad object with a fresh one, so every
                                    // later tap in the app sees this new instance.
                                    Constant.mInterstitialAd = new InterstitialAd(activity);
                                    if (StartActivity.responseData != null)
                                        Constant.mInterstitialAd.setAdUnitId(StartActivity.responseData.getAdmob_inter_id());
                                    Constant.mInterstitialAd.loadAd(adRequest);
                                }
                                // The listener is attached on every ad-path tap and replaces the
                                // previous one, so the callbacks use this row's position and this
                                // listener's dialog.
                                Constant.mInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdLoaded() {
                                        // Only shows the ad here; navigation happens later in
                                        // onAdClosed, once the user closes it.
                                        if (Constant.mInterstitialAd.isLoaded())
                                            Constant.mInterstitialAd.show();
                                        try {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        try {
                                            if (index.equals("1")) {
                                                // Only the "1" case records the tapped position in
                                                // MainActivity.statePos before opening its screen.
                                                MainActivity.statePos = position;
                                                Intent intent = new Intent(activity, SecondDataActivity.class);
                                                intent.putExtra("data", data.get(position).getStateName());
                                                activity.startActivity(intent);

                                            } else if (index.equals("2")) {
                                                Intent intent = new Intent(activity, ThirdDataActivity.class);
                                                intent.putExtra("data", data.get(position).getStateName());
                                                activity.startActivity(intent);
                                            } else if (index.equals("3")) {

                                                Intent intent = new Intent(activity, FourthActivity.class);
                                                intent.putExtra("data", data.get(position).getStateName());
                                                activity.startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Dismissal sits in its own try so the dialog still closes
                                        // even if opening the screen threw.
                                        try {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    public void onAdOpened() {

                                    }

                                    public void onAdLeftApplication() {
                                    }

                                    // Runs after the user closes a shown ad and opens the same
                                    // screen that a tap without an ad would open.
                                    public void onAdClosed() {
                                        try {
                                            if (index.equals("1")) {
                                                MainActivity.statePos = position;
                                                Intent intent = new Intent(activity, SecondDataActivity.class);
                                                intent.putExtra("data", data.get(position).getStateName());
                                                activity.startActivity(intent);
                                            } else if (index.equals("2")) {
                                                Intent intent = new Intent(activity, ThirdDataActivity.class);
                                                intent.putExtra("data", data.get(position).getStateName());
                                                activity.startActivity(intent);
                                            } else if (index.equals("3")) {
                                                Intent intent = new Intent(activity, FourthActivity.class);
                                                intent.putExtra("data", data.get(position).getStateName());
                                                activity.startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else {
                                // The ad turn came up but no interstitial exists, so the screen
                                // opens without an ad.
                                try {
                                    if (index.equals("1")) {
                                        MainActivity.statePos = position;
                                        Intent intent = new Intent(activity, SecondDataActivity.class);
                                        intent.putExtra("data", data.get(position).getStateName());
                                        activity.startActivity(intent);
                                    } else if (index.equals("2")) {
                                        Intent intent = new Intent(activity, ThirdDataActivity.class);
                                        intent.putExtra("data", data.get(position).getStateName());
                                        activity.startActivity(intent);
                                    } else if (index.equals("3")) {
                                        Intent intent = new Intent(activity, FourthActivity.class);
                                        intent.putExtra("data", data.get(position).getStateName());
                                        activity.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Not an ad turn, or no response data, so the screen opens
                            // immediately.
                            try {
                                if (index.equals("1")) {
                                    MainActivity.statePos = position;
                                    Intent intent = new Intent(activity, SecondDataActivity.class);
                                    intent.putExtra("data", data.get(position).getStateName());
                                    activity.startActivity(intent);
                                } else if (index.equals("2")) {
                                    Intent intent = new Intent(activity, ThirdDataActivity.class);
                                    intent.putExtra("data", data.get(position).getStateName());
                                    activity.startActivity(intent);
                                } else if (index.equals("3")) {
                                    Intent intent = new Intent(activity, FourthActivity.class);
                                    intent.putExtra("data", data.get(position).getStateName());
                                    activity.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Catches anything the ad or navigation code throws, so a failing tap just
                        // prints the error.
                        e.printStackTrace();
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed in; that list must not be null.
        return data.size();
    }

    /**
     * Caches the row's views once, when the row is created, so binding does not repeat the
     * findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout loutMain;
        RelativeLayout mainView;
        ImageView stateImage;
        TextView stateName;

        public MyViewHolder(View itemView) {
            super(itemView);
            loutMain = itemView.findViewById(R.id.loutMain);
            stateImage = itemView.findViewById(R.id.villlage_image);
            stateName = itemView.findViewById(R.id.villlage_name);
            mainView = itemView.findViewById(R.id.main_view);
        }
    }
}
