/*
 * Walks the browse chain one screen at a time, each opened directly with the extra the screen
 * before it is expected to send. Each test checks rows against the data server's answers and then
 * the intent a tap starts. A state opens SecondDataActivity with "data", a district opens
 * ThirdDataActivity with "name", a city opens FourthActivity with "position" and "name", and a
 * village opens a maps search. The villages screen is only opened after a city list has loaded in
 * the same test.
 */
package com.ixrolio.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

/** States, districts, cities and villages, each screen opened with what the one before hands on. */
public class BrowseTest extends AppTest {

    @Test
    public void stateTapOpensItsDistrictsAfterTheAdFails() throws Exception {
        home.findViewById(R.id.btnStates).performClick();
        // Reopening from the intent home sent checks that the button's intent alone is enough to
        // build the states screen.
        MainActivity states = open(started(home, MainActivity.class), MainActivity.class);
        View row = row(states.findViewById(R.id.rcList1), 13);
        assertEquals("Maharashtra", ((TextView) row.findViewById(R.id.villlage_name)).getText().toString());
        // A gated turn whose ad fails: the district screen starts only after idle runs the looper.
        nextTurn(true);
        row.findViewById(R.id.loutMain).performClick();
        idle();
        assertEquals("Maharashtra", started(states, SecondDataActivity.class).getStringExtra("data"));
        // The tapped position is kept in MainActivity.statePos.
        assertEquals(13, MainActivity.statePos);
    }

    @Test
    public void districtTapOpensItsCities() throws Exception {
        SecondDataActivity districts = open(new Intent().putExtra("data", "Gujarat"), SecondDataActivity.class);
        View row = row(districts.findViewById(R.id.rcList2), 0);
        assertEquals("Ahmedabad", ((TextView) row.findViewById(R.id.state_name)).getText().toString());
        nextTurn(true);
        row.performClick();
        idle();
        assertEquals("Ahmedabad", started(districts, ThirdDataActivity.class).getStringExtra("name"));
    }

    @Test
    public void citiesShowNameAndCodeWithBannerAndOpenTheirVillages() throws Exception {
        ThirdDataActivity cities = open(new Intent().putExtra("name", "Pune"), ThirdDataActivity.class);
        RecyclerView list = cities.findViewById(R.id.rcList3);
        View row = row(list, 1);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Baramati", ((TextView) row.findViewById(R.id.cityName)).getText().toString());
        // The code is checked as text, so its leading zero must survive.
        assertEquals("02112", ((TextView) row.findViewById(R.id.size)).getText().toString());
        LinearLayout banner = cities.findViewById(R.id.adbanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Ungated, so the tap starts the villages screen without waiting.
        nextTurn(false);
        row.performClick();
        Intent intent = started(cities, FourthActivity.class);
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("Baramati", intent.getStringExtra("name"));
    }

    @Test
    public void villageTapOpensTheMapsSearch() throws Exception {
        ThirdDataActivity cities = open(new Intent().putExtra("name", "Pune"), ThirdDataActivity.class);
        // Pune's cities are loaded first, since the villages screen is opened only by position.
        row(cities.findViewById(R.id.rcList3), 1);
        FourthActivity villages = open(new Intent().putExtra("position", 1).putExtra("name", "Baramati"), FourthActivity.class);
        RecyclerView list = villages.findViewById(R.id.rcList4);
        View row = row(list, 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Malegaon Budruk", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        row.performClick();
        Intent intent = shadowOf(villages).getNextStartedActivity();
        // The space in the village name is percent-encoded in the geo query, and the intent is
        // bound to the maps package.
        assertEquals("geo:0,0?q=Malegaon%20Budruk", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }

    @Test
    public void villagesAreListedWithoutTheBannerFlagOrTheServerData() throws Exception {
        ThirdDataActivity cities = open(new Intent().putExtra("name", "Pune"), ThirdDataActivity.class);
        row(cities.findViewById(R.id.rcList3), 1);
        // First a missing banner flag, then no server data at all; each time the villages must
        // still list and the banner must stay hidden.
        StartActivity.responseData.setIsBannerTwo(null);
        assertVillagesListedWithoutBanner();
        StartActivity.responseData = null;
        assertVillagesListedWithoutBanner();
    }

    private static void assertVillagesListedWithoutBanner() throws Exception {
        FourthActivity villages = open(new Intent().putExtra("position", 1), FourthActivity.class);
        // Waiting for row 3 means at least four villages were listed.
        row(villages.findViewById(R.id.rcList4), 3);
        assertEquals(View.GONE, villages.findViewById(R.id.adbanner).getVisibility());
    }
}
