/*
 * Parses comma-separated stock QR text into a stock survey product, converting ddmmyy dates to
 * yyyy-MM-dd.
 */
package app.common;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;

public class QrStockParser {
    /**
     * Needs at least six characters, and the century is fixed to 20: 150324 gives 2024-03-15.
     */
    private static String formatStockDate(String ddmmyy) {
        String day = ddmmyy.substring(0, 2);
        String month = ddmmyy.substring(2, 4);
        String year = "20" + ddmmyy.substring(4, 6);
        return year + "-" + month + "-" + day;
    }

    /**
     * Expects at least six fields: code, volume, three label:value fields for manufacture date,
     * expiry and batch, then a field whose second space-separated element is the serial. Null or
     * empty input, fewer fields, or any parse failure gives null. The raw text is kept in qrInfo.
     */
    public static FridgeStockSurveyRequestDto.StockSurveyProduct parseStockSurveyProduct(String qrCodeBase64) {
        FridgeStockSurveyRequestDto.StockSurveyProduct product = null;
        if (qrCodeBase64 != null && !qrCodeBase64.isEmpty()) {
            try {
                String[] parts = qrCodeBase64.split(",");
                if (parts.length < 6) return null;

                String prodCode = parts[0].trim();
                String volume = parts[1].trim();
                String mfDate = formatStockDate(parts[2].split(":")[1].trim());
                String expDate = formatStockDate(parts[3].split(":")[1].trim());
                String batchNo = parts[4].split(":")[1].trim();
                String serialNo = parts[5].split(" ")[1].trim();

                product = new FridgeStockSurveyRequestDto.StockSurveyProduct();
                product.setSerial(serialNo);
                product.setProductCode(prodCode);
                product.setVolume(volume);
                product.setExpDate(expDate);
                product.setMfDate(mfDate);
                product.setBatch(batchNo);
                product.setQrInfo(qrCodeBase64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return product;
    }
}
