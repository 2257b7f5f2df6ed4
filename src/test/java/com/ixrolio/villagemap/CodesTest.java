/*
 * Covers the village search and the STD and ISD lookups, each reached by tapping its home button.
 * The two lookup screens share one flow, driven by pickAndSubmit: type a prefix, pick the first
 * suggestion, submit, then read the name and code views. The last test checks the toasts for blank
 * input, typed text without a pick, and a repeated submit.
 */
package com.ixrolio.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The village search and the STD and ISD code screens, each opened from the home screen. */
public class CodesTest extends AppTest {

    /**
     * Clicks the button, checks which screen home started and reopens that intent as the real
     * activity.
     */
    private <T extends Activity> T openFromHome(int button, Class<T> type) {
        home.findViewById(button).performClick();
        return open(started(home, type), type);
    }

    /**
     * Typing "Pun" and picking the first suggestion gives "Pune 020": the city view's text, a
     * space, then the code view's text.
     */
    private static String pickAndSubmit(Activity screen, String typed) {
        AutoCompleteTextView field = screen.findViewById(R.id.autoCompleteTextView);
        field.setText(typed);
        field.showDropDown();
        // Idling lets the dropdown filter on the typed prefix before the first entry is chosen.
        idle();
        field.setListSelection(0);
        field.performCompletion();
        screen.findViewById(R.id.btnSubmit).performClick();
        return ((TextView) screen.findViewById(R.id.txtCityName)).getText() + " "
                + ((TextView) screen.findViewById(R.id.txtStdCodes)).getText();
    }

    @Test
    public void villageSearchOpensTheMapsSearch() {
        EnterVillageNameActivity search = openFromHome(R.id.btnVillageSearch, EnterVillageNameActivity.class);
        ((EditText) search.findViewById(R.id.edtVillageName)).setText("Wagholi");
        search.findViewById(R.id.btnSubmit).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // A one-word name needs no encoding, so the query is the text as typed.
        assertEquals("geo:0,0?q=Wagholi", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }

    @Test
    public void stdCodeOfThePickedCity() {
        assertEquals("Pune 020", pickAndSubmit(openFromHome(R.id.btnStdCodes, STDCodeActivity.class), "Pun"));
    }

    @Test
    public void isdCodeOfThePickedCountry() {
        assertEquals("India +91", pickAndSubmit(openFromHome(R.id.btnIsdCodes, ISDCodeActivity.class), "Ind"));
    }

    @Test
    public void emptyFieldAndNoPickShowToasts() {
        EnterVillageNameActivity search = openFromHome(R.id.btnVillageSearch, EnterVillageNameActivity.class);
        ((EditText) search.findViewById(R.id.edtVillageName)).setText("   ");
        search.findViewById(R.id.btnSubmit).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("please enter valid village name", ShadowToast.getTextOfLatestToast());

        STDCodeActivity std = openFromHome(R.id.btnStdCodes, STDCodeActivity.class);
        ((AutoCompleteTextView) std.findViewById(R.id.autoCompleteTextView)).setText("Pune");
        std.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select City First", ShadowToast.getTextOfLatestToast());

        ISDCodeActivity isd = openFromHome(R.id.btnIsdCodes, ISDCodeActivity.class);
        // Submitting with nothing typed or picked.
        isd.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select Country First", ShadowToast.getTextOfLatestToast());
        // A submitted pick is cleared, so a second submit needs a new one.
        pickAndSubmit(isd, "Ind");
        isd.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select Country First", ShadowToast.getTextOfLatestToast());
    }
}
