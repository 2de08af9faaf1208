package com.dalveno.generic.barcodeReader;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import scanner.ScannerFragment;
import util.ValidationUtils;

/**
 * Reads barcodes with the camera and lists what was read, newest first.
 */
public class BarcodeMainActivity extends DalveNoBaseActivity {

    private final List<String> barcodes = new ArrayList<>();

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_main);
        initScreen();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        ScannerFragment fragment = new ScannerFragment();
        fragment.setOnScanListener(this::onBarcodeRead);
        fragment.setKeepReading(true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void onBarcodeRead(String barcode) {
        if (ValidationUtils.isBlank(barcode)) {
            return;
        }
        barcodes.add(0, barcode.trim());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, barcodes));
    }
}
