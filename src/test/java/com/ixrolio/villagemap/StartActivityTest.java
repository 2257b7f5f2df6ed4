/*
 * Robolectric tests of the home screen inherited from AppTest: the promoted-apps list and start
 * data, the store link opened by a promoted row and its download button, and which screen each of
 * four home buttons starts.
 */
package com.ixrolio.villagemap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class StartActivityTest extends AppTest {

    @Test
    public void startLoadsAppDataAndListsPromotedApps() throws Exception {
        RecyclerView apps = home.findViewById(R.id.rcList);
        row(apps, 1);
        assertEquals(2, apps.getAdapter().getItemCount());
        // responseData is static on StartActivity, so this checks the data the start-up load
        // stored.
        assertEquals("states.json", StartActivity.responseData.getAllStateurl());
        // A hidden progress bar shows loading has finished.
        assertEquals(View.GONE, home.findViewById(R.id.prbar).getVisibility());
    }

    @Test
    public void promotedAppRowAndDownloadOpenItsUri() throws Exception {
        View row = row(home.findViewById(R.id.rcList), 1);
        String uri = "https://play.google.com/store/apps/details?id=org.wikipedia";
        row.performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the check after the
        // download click sees only that click's intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        row.findViewById(R.id.btnDownload).performClick();
        assertEquals(uri, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        home.findViewById(R.id.btnStates).performClick();
        // Each start is checked right after its own click.
        started(home, MainActivity.class);
        home.findViewById(R.id.btnVillageSearch).performClick();
        started(home, EnterVillageNameActivity.class);
        home.findViewById(R.id.btnStdCodes).performClick();
        started(home, STDCodeActivity.class);
        home.findViewById(R.id.btnIsdCodes).performClick();
        started(home, ISDCodeActivity.class);
    }
}
