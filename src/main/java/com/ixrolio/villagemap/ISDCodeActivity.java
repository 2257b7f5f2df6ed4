/*
 * Lets the user pick a country from autocomplete suggestions and shows its ISD code with a leading
 * "+". Constant.getAllISDcodes supplies the suggestions, and Constant.isdcodesHashMap maps the
 * chosen text to its code. A pick is kept in selection between the item click and the Submit
 * press, and Submit clears it again.
 */
package com.ixrolio.villagemap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ISDCodeActivity extends AppCompatActivity {
    private AutoCompleteTextView autoCompleteTextView;
    private TextView txtCityName, txtStdCodes;
    /**
     * Holds the last suggestion picked, not the typed text; it stays empty until a suggestion is
     * chosen, so typing alone never passes Submit.
     */
    private String selection = "";
    private ProgressDialog dialog1;
    private Button btnSubmit;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses onBackPressed, which this class leaves as the default.
        if (item.getItemId() == android.R.id.home) { // Press Back Icon
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_s_d_code);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        setView();
    }

    private void setView() {
        try {
            ArrayList<String> isdcodes = Constant.getAllISDcodes(this);
            autoCompleteTextView = findViewById(R.id.autoCompleteTextView);
            txtCityName = findViewById(R.id.txtCityName);
            txtStdCodes = findViewById(R.id.txtStdCodes);
            btnSubmit = findViewById(R.id.btnSubmit);
            ArrayAdapter<String> adapter = new ArrayAdapter<>
                    (this, android.R.layout.select_dialog_item, isdcodes);
            // Suggestions appear after the first typed character.
            autoCompleteTextView.setThreshold(1);
            autoCompleteTextView.setAdapter(adapter);
            autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
                try {
                    selection = (String) parent.getItemAtPosition(position);
                    // A new pick blanks both results to dashes so an old code is not shown beside
                    // a new country.
                    txtStdCodes.setText("------");
                    txtCityName.setText("------");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Constant.hideKeyboard(ISDCodeActivity.this);
                        // Only the emptiness check trims; the map lookup uses the picked text as
                        // it is.
                        if (selection.trim().length() > 0) {
                            txtCityName.setText(selection);
                            // If the map holds "91" for the pick, the view shows "+91".
                            String isdcode = "+" + Constant.isdcodesHashMap.get(selection);
                            txtStdCodes.setText(isdcode);
                            // Clearing both the field and selection means each Submit needs a
                            // fresh pick.
                            autoCompleteTextView.setText("");
                            selection = "";
                        } else {
                            Toast.makeText(ISDCodeActivity.this, "Please select Country First", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
