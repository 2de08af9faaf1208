package com.dalveno.generic.barcodeReader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;

import scanner.ScannerFragment;
import util.ValidationUtils;

/**
 * Reads product serials with the camera, or typed in unless CAN_NOT_EDIT_BARCODE is set, and hands
 * them back under "serial_list". With IS_SINGLE_SELECTION the first serial read goes back at once.
 */
public class BarcodeScannerNewActivity extends DalveNoBaseActivity {

    private boolean singleSelection;
    private boolean canNotEditBarcode;
    private final ArrayList<String> serials = new ArrayList<>();

    private EditText barcodeEdit;
    private Button addButton;
    private ListView listView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner_new);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            singleSelection = extras.getBoolean("IS_SINGLE_SELECTION", false);
            canNotEditBarcode = extras.getBoolean("CAN_NOT_EDIT_BARCODE", false);
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        barcodeEdit = findViewById(R.id.et_barcode);
        addButton = findViewById(R.id.btn_add);
        listView = findViewById(R.id.list);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        addButton.setOnClickListener(this::onAddClick);
        doneButton.setOnClickListener(this::onDoneClick);
        setViewVisible(barcodeEdit, !canNotEditBarcode);
        setViewVisible(addButton, !canNotEditBarcode);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        ScannerFragment fragment = new ScannerFragment();
        fragment.setOnScanListener(this::onBarcodeRead);
        fragment.setKeepReading(!singleSelection);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void onAddClick(View view) {
        onBarcodeRead(barcodeEdit.getText().toString());
        barcodeEdit.setText("");
    }

    private void onBarcodeRead(String barcode) {
        if (ValidationUtils.isBlank(barcode)) {
            return;
        }
        String serial = barcode.trim();
        if (!serials.contains(serial)) {
            serials.add(serial);
        }
        if (singleSelection) {
            returnSerials();
            return;
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, serials));
    }

    private void onDoneClick(View view) {
        returnSerials();
    }

    private void returnSerials() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("serial_list", serials);
        setResult(RESULT_OK, intent);
        finish();
    }
}
