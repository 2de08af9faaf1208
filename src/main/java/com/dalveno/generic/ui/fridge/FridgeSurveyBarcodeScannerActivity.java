package com.dalveno.generic.ui.fridge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.common.QrStockParser;
import app.dao.ProductRepository;
import app.model.StockSurveyData;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import scanner.ScannerFragment;
import util.ValidationUtils;

/**
 * Reads the QR codes of the stock found in a fridge. Each code read is parsed by QrStockParser and
 * matched to a product by the product code it carries; on done the matched codes go back under DETAILS_KEY, grouped by product.
 */
public class FridgeSurveyBarcodeScannerActivity extends DalveNoBaseActivity {

    private final Map<Long, Set<String>> productCodes = new HashMap<>();
    private final Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> stockProducts = new HashMap<>();
    private final List<String> rows = new ArrayList<>();
    private List<ProductDTO> products = new ArrayList<>();

    private ListView listView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fridge_survey_barcode_scanner);
        initScreen();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        doneButton.setOnClickListener(this::onDoneClick);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        products = new ProductRepository(this).getAll();
        ScannerFragment fragment = new ScannerFragment();
        fragment.setOnScanListener(this::onBarcodeRead);
        fragment.setKeepReading(true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void onBarcodeRead(String barcode) {
        if (ValidationUtils.isBlank(barcode) || stockProducts.containsKey(barcode.trim())) {
            return;
        }
        String code = barcode.trim();
        FridgeStockSurveyRequestDto.StockSurveyProduct stockProduct = QrStockParser.parseStockSurveyProduct(code);
        ProductDTO product = stockProduct != null ? findProduct(stockProduct.getProductCode()) : null;
        if (product == null) {
            showToastResource(R.string.order_asset_serial_not_matched);
            return;
        }
        stockProduct.setProductName(product.getName());
        stockProducts.put(code, stockProduct);
        Set<String> codes = productCodes.get(product.getId());
        if (codes == null) {
            codes = new HashSet<>();
            productCodes.put(product.getId(), codes);
        }
        codes.add(code);
        rows.add(0, getResources().getString(R.string.fridge_scan_row, product.getName(), code));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * A code belongs to the product whose code it is or starts with.
     */
    private ProductDTO findProduct(String code) {
        ProductDTO match = null;
        for (ProductDTO product : products) {
            if (ValidationUtils.hasText(product.getCode()) && code.startsWith(product.getCode())
                    && (match == null || product.getCode().length() > match.getCode().length())) {
                match = product;
            }
        }
        return match;
    }

    private void onDoneClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("DETAILS_KEY", new StockSurveyData(productCodes, stockProducts));
        setResult(RESULT_OK, intent);
        finish();
    }
}
