package app.returns;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReturnsTasksTest {
    private static final String RETURNS = "fmcgws/distributorReturnedProduct/";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void productsAreFoundByTheirSerials() {
        standIn.server.answer(RETURNS + "findBySerialForDistributorReturn", Map.of("content", List.of(
                Map.of("product", Map.of("id", 1, "name", "Fan"), "serialList", List.of("SN-1", "SN-2")),
                Map.of("product", Map.of("id", 2, "name", "Iron"), "serialList", List.of("SN-3")))));
        StandInRule.Results results = new StandInRule.Results();

        new ProductSerialListLoader(standIn.application, results).loadProductsBySerials(List.of("SN-1", "SN-2", "SN-3"), 4L);

        TaskResult result = results.first();
        assertEquals(ProductSerialListLoader.requestTag, result.getTag());
        List<ProductAndSerialDTO> products = (List<ProductAndSerialDTO>) result.getResult();
        assertEquals(2, products.size());
        assertEquals(List.of("SN-3"), products.get(1).getSerialList());
        JsonObject sent = standIn.sent(0);
        assertEquals(4, sent.get("DistributorId").getAsInt());
        assertEquals(3, sent.getAsJsonArray("SerialList").size());
    }

    @Test
    public void mainStockAdviceIsAskedForTheDistributor() {
        standIn.server.answer(RETURNS + "productAdviceForReturnFromMainStock", Map.of("content", List.of(Map.of("id", 1, "name", "Fan"), Map.of("id", 2, "name", "Iron"))));
        StandInRule.Results results = new StandInRule.Results();
        ReturnAdviceLoader loader = new ReturnAdviceLoader(standIn.application, results);
        loader.setDistributor(distributor(4L));

        loader.execute();

        TaskResult result = results.first();
        assertEquals(ReturnAdviceLoader.requestTag, result.getTag());
        List<ProductDTO> products = (List<ProductDTO>) result.getResult();
        assertEquals("Iron", products.get(1).getName());
        assertEquals(4, standIn.sent(0).get("DistributorId").getAsInt());
    }

    @Test
    public void returnStockAdviceIsAskedForTheDistributor() {
        standIn.server.answer(RETURNS + "productAdviceForReturnFromReturnStock", Map.of("content", List.of(Map.of("id", 3, "name", "Kettle"), Map.of("id", 4, "name", "Toaster"))));
        StandInRule.Results results = new StandInRule.Results();
        ReturnStockAdviceLoader loader = new ReturnStockAdviceLoader(standIn.application, results);
        loader.setDistributor(distributor(5L));

        loader.execute();

        TaskResult result = results.first();
        assertEquals(ReturnStockAdviceLoader.requestTag, result.getTag());
        List<ProductDTO> products = (List<ProductDTO>) result.getResult();
        assertEquals("Toaster", products.get(1).getName());
        assertEquals(5, standIn.sent(0).get("DistributorId").getAsInt());
    }

    @Test
    public void mainStockSerialAdviceIsAskedForTheDistributorAndProduct() {
        standIn.server.answer(RETURNS + "serialAdviceForReturnFromMainStock", Map.of("remaining", 2.0, "serialOneList", List.of("SN-7", "SN-8")));
        StandInRule.Results results = new StandInRule.Results();
        SerialAdviceFromMainStockLoader loader = new SerialAdviceFromMainStockLoader(standIn.application, results);
        loader.setDistributor(distributor(4L));
        loader.setProduct(product(9L));

        loader.execute();

        TaskResult result = results.first();
        assertEquals(SerialAdviceFromMainStockLoader.taskId, result.getTag());
        ProductDeliveryAdviceDTO advice = (ProductDeliveryAdviceDTO) result.getResult();
        assertEquals(List.of("SN-7", "SN-8"), advice.getSerialOneList());
        assertEquals(9, standIn.sent(0).get("ProductId").getAsInt());
        assertEquals(4, standIn.sent(0).get("DistributorId").getAsInt());
    }

    @Test
    public void returnStockSerialAdviceIsAskedForTheDistributorAndProduct() {
        standIn.server.answer(RETURNS + "serialAdviceForReturnFromReturnStock", Map.of("remaining", 1.0, "serialTwoList", List.of("RS-1")));
        StandInRule.Results results = new StandInRule.Results();
        SerialAdviceFromReturnStockLoader loader = new SerialAdviceFromReturnStockLoader(standIn.application, results);
        loader.setDistributor(distributor(5L));
        loader.setProduct(product(10L));

        loader.execute();

        TaskResult result = results.first();
        assertEquals(SerialAdviceFromReturnStockLoader.taskId, result.getTag());
        ProductDeliveryAdviceDTO advice = (ProductDeliveryAdviceDTO) result.getResult();
        assertEquals(1.0, advice.getRemaining(), 0.0);
        assertEquals(10, standIn.sent(0).get("ProductId").getAsInt());
    }

    @Test
    public void submitPostsTheReturnedProduct() {
        StandInRule.Results results = new StandInRule.Results();
        ReturnedProductDTO returned = new ReturnedProductDTO();
        returned.setDistributor(distributor(4L));
        returned.setProduct(product(9L));
        returned.setQuantity(2.0);
        returned.setSerialList(List.of("SN-7", "SN-8"));

        new ReturnSubmitLoader(standIn.application, results).submitReturn(returned);

        TaskResult result = results.first();
        assertEquals(ReturnSubmitLoader.requestTag, result.getTag());
        assertEquals(true, result.getResult());
        JsonObject sent = standIn.sent(0);
        assertEquals(2.0, sent.get("Quantity").getAsDouble(), 0.0);
        assertEquals(9, sent.getAsJsonObject("Product").get("Id").getAsInt());
    }

    @Test
    public void detailsHandOnTheReturnedProductAsked() {
        standIn.server.answer(RETURNS + "21", Map.of("returnedProducts", Map.of("quantity", 2.0, "serialList", List.of("SN-7", "SN-8"))));
        StandInRule.Results results = new StandInRule.Results();

        new ReturnedProductDetailsLoader(standIn.application, results).loadDetails(21L);

        TaskResult result = results.first();
        assertEquals(ReturnedProductDetailsLoader.requestTag, result.getTag());
        assertTrue(result.getResult() instanceof ReturnedProductDTO);
        assertEquals("/" + RETURNS + "21", standIn.server.received().get(0).getPath());
    }

    private static DistributorDTO distributor(Long id) {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(id);
        return distributor;
    }

    private static ProductDTO product(Long id) {
        ProductDTO product = new ProductDTO();
        product.setId(id);
        return product;
    }
}
