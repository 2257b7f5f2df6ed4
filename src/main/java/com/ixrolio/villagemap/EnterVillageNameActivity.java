package com.ixrolio.villagemap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class EnterVillageNameActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_village_name);
        EditText edtVillageName = findViewById(R.id.edtVillageName);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(view -> {
            try {
                Constant.hideKeyboard(this);
                if (edtVillageName.getText().toString().trim().length() > 0) {
                    // geo:0,0 with a q parameter asks the maps app to search for the text rather
                    // than open a fixed point. Only the emptiness check trims; the query gets the
                    // text as typed, encoded.
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q="+Uri.encode(edtVillageName.getText().toString()));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // With the package pinned, startActivity throws if that maps app is missing.
                    // The catch below only logs it, so the tap then does nothing visible.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(this,"please enter valid village name",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }
}
