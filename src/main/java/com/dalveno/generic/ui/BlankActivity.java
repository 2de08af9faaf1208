/*
 * Shows a warning that location is turned off, with the app name formatted into the message, and
 * closes the activity when OK is pressed. No layout is set, so the dialog is all the user sees.
 */
package com.dalveno.generic.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.lovello.R;

public class BlankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BlankActivity", "Activity onCreate()");
        // If building or showing the dialog throws, the stack trace is printed and the activity
        // stays open with nothing shown.
        try {
            new AlertDialog.Builder(BlankActivity.this)
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(String.format(getResources().getString(R.string.location_gps_turned_off),
                            getResources().getString(R.string.app_name)))
                    .setCancelable(true)
                    .setPositiveButton(R.string.action_dialog_ok, (d, i) -> {
                        dismissAndFinish(d, i);
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissAndFinish(DialogInterface d, int i) {
        BlankActivity.this.finish();
    }
}
