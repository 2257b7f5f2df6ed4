/*
 * Checks when taps and back presses go through the shared interstitial. Each test starts from
 * AppTest's setup, with StartActivity.responseData loaded, and uses nextTurn to place Constant's
 * ad counter before a gated or ungated turn. On an ungated turn the next screen opens, or the
 * screen closes, at once. On a gated one nothing happens until the main looper runs.
 */
package com.ixrolio.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Only every admobCount-th turn goes through the shared interstitial; a failed ad still moves on. */
public class AdGateTest extends AppTest {

    @Test
    public void cityTapWaitsForTheInterstitialOnlyOnGatedTurns() throws Exception {
        ThirdDataActivity cities = open(new Intent().putExtra("name", "Pune"), ThirdDataActivity.class);
        View row = row(cities.findViewById(R.id.rcList3), 0);
        // Kept to tell whether a tap replaced the shared ad object.
        InterstitialAd shared = Constant.mInterstitialAd;

        // Ungated turn: the village screen opens at once and Constant.mInterstitialAd is left as
        // it was.
        nextTurn(false);
        row.performClick();
        started(cities, FourthActivity.class);
        assertEquals(shared, Constant.mInterstitialAd);

        nextTurn(true);
        row.performClick();
        // Gated turn: nothing is started yet, a wait dialog shows and a new interstitial replaces
        // the shared one.
        assertNull(shadowOf(cities).getNextStartedActivity());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertNotSame(shared, Constant.mInterstitialAd);
        // Running the looper lets the ad attempt end, after which the first row's villages open
        // with the name "Haveli" and the dialog is gone.
        idle();
        assertEquals("Haveli", started(cities, FourthActivity.class).getStringExtra("name"));
        assertFalse(wait.isShowing());
    }

    /**
     * On a gated turn the given back action must not finish the screen until the looper has run.
     */
    private static void assertClosesOnlyAfterTheAdOnGatedTurns(Activity screen, Runnable back) {
        nextTurn(true);
        back.run();
        assertFalse(screen.isFinishing());
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAndUpCloseThroughTheInterstitialOnGatedTurns() throws Exception {
        ThirdDataActivity cities = open(new Intent().putExtra("name", "Pune"), ThirdDataActivity.class);
        row(cities.findViewById(R.id.rcList3), 0);
        assertClosesOnlyAfterTheAdOnGatedTurns(cities, cities::onBackPressed);
        FourthActivity villages = open(new Intent().putExtra("position", 0), FourthActivity.class);
        assertClosesOnlyAfterTheAdOnGatedTurns(villages,
                () -> villages.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));

        // The ungated half swaps the pairing, using Up on the cities screen and back on the
        // villages screen, and each finishes at once.
        ThirdDataActivity citiesAgain = open(new Intent().putExtra("name", "Pune"), ThirdDataActivity.class);
        nextTurn(false);
        citiesAgain.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(citiesAgain.isFinishing());
        FourthActivity villagesAgain = open(new Intent().putExtra("position", 0), FourthActivity.class);
        nextTurn(false);
        villagesAgain.onBackPressed();
        assertTrue(villagesAgain.isFinishing());
    }

    @Test
    public void districtEntryLackingCityNameOrCodeIsSkippedAndOneLackingVillagesIsListed() throws Exception {
        ThirdDataActivity cities = open(new Intent().putExtra("name", "Nashik"), ThirdDataActivity.class);
        RecyclerView list = cities.findViewById(R.id.rcList3);
        row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row keeps its city name, and the second has a taluka list that is empty rather
        // than null.
        assertEquals("Nashik", Constant.dataModels.get(0).getCityName());
        assertTrue(Constant.dataModels.get(1).getTalukaList().isEmpty());
        assertEquals(View.GONE, cities.findViewById(R.id.prbar).getVisibility());
    }

    @Test
    public void adCountOfZeroOrNotANumberLetsTapsAndBackGoOnWithoutAnAd() throws Exception {
        // "0" and "off" reach the two no-ad paths of Constant.isAdTurn: zero fails every != 0, and
        // "off" throws NumberFormatException. nextTurn is not used here, since it parses
        // admobCount and would fail on both.
        for (String admobCount : new String[] {"0", "off"}) {
            StartActivity.responseData.setAdmobCount(admobCount);
            MainActivity states = open(new Intent(), MainActivity.class);
            row(states.findViewById(R.id.rcList1), 0).findViewById(R.id.loutMain).performClick();
            started(states, SecondDataActivity.class);
            ThirdDataActivity cities = open(new Intent().putExtra("name", "Pune"), ThirdDataActivity.class);
            row(cities.findViewById(R.id.rcList3), 0).performClick();
            started(cities, FourthActivity.class);
            cities.onBackPressed();
            assertTrue(cities.isFinishing());
        }
    }
}
