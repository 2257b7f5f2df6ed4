/*
 * Lets the user pick a city from autocomplete suggestions and shows its STD code.
 * Constant.getAllSTDcodes supplies the suggestions, and Constant.stdcodesHashMap maps the chosen
 * text to the code, which is shown as stored with no prefix. Unlike the ISD screen, the keyboard
 * is hidden when a suggestion is picked rather than on Submit.
 */
package com.ixrolio.villagemap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class STDCodeActivity extends AppCompatActivity {

    private AutoCompleteTextView autoCompleteTextView;
    private TextView txtCityName, txtStdCodes;
    /**
     * Set only by picking a suggestion and cleared by a successful Submit, so text typed without
     * picking is refused.
     */
    private String selection = "";
    private ProgressDialog dialog1;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses the default back handling.
        if (item.getItemId() == android.R.id.home) { // Press Back Icon

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_t_d_code);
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
            ArrayList<String> stdcodes = Constant.getAllSTDcodes(this);
            autoCompleteTextView = findViewById(R.id.autoCompleteTextView);
            txtCityName = findViewById(R.id.txtCityName);
            txtStdCodes = findViewById(R.id.txtStdCodes);
            Button btnSubmit = findViewById(R.id.btnSubmit);
            ArrayAdapter<String> adapter = new ArrayAdapter<>
                    (this, android.R.layout.select_dialog_item, stdcodes);
            // Suggestions appear after one typed character.
            autoCompleteTextView.setThreshold(1);
            autoCompleteTextView.setAdapter(adapter);
            autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
                try {
                    // The keyboard is hidden as soon as a suggestion is picked; Submit does not
                    // hide it.
                    Constant.hideKeyboard(STDCodeActivity.this);
                    selection = (String) parent.getItemAtPosition(position);
                    // A new pick blanks both results to dashes until Submit fills them.
                    txtStdCodes.setText("------");
                    txtCityName.setText("------");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            btnSubmit.setOnClickListener(view -> {
                try {
                    // Only the emptiness check trims; the lookup key is the picked text unchanged.
                    if (selection.trim().length() > 0) {
                        txtCityName.setText(selection);
                        // The code text is shown exactly as the map holds it, so a stored "022"
                        // stays "022".
                        txtStdCodes.setText(Constant.stdcodesHashMap.get(selection));
                        // Clearing the field and selection makes each Submit need a fresh pick.
                        autoCompleteTextView.setText("");
                        selection = "";
                    } else {
                        Toast.makeText(STDCodeActivity.this, "Please select City First", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
