package app.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

/**
 * The fridge and fridge stock survey calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FridgeTasksTest {
    private static final String FRIDGES = "f-sales/api/fridge";
    private static final String SURVEYS = "f-sales/api/fridge-stock-survey";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private HttpUrl lastUrl() {
        return standIn.server.received().get(standIn.server.received().size() - 1).getRequestUrl();
    }

    @Test
    public void bySerialAsksForTheSerial() {
        standIn.server.answer(FRIDGES + "/availability-by-serial", Map.of("id", 5, "imageUrl", "fridge5.jpg"));

        new FridgeBySerialTask(standIn.application, results).fetchFridgeBySerial("FR-0005");
        TaskResult result = results.first();

        assertEquals(FridgeBySerialTask.requestCode, result.getTag());
        assertEquals("fridge5.jpg", ((FridgeDto) result.getResult()).getImageUrl());
        assertEquals("FR-0005", lastUrl().queryParameter("serial"));
    }

    @Test
    public void listByRetailerDeliversTheFridges() {
        standIn.server.paged(FRIDGES);
        standIn.server.keep(FRIDGES, Map.of("id", 5, "imageUrl", "fridge5.jpg"), Map.of("id", 6, "imageUrl", "fridge6.jpg"));

        new FridgeListByRetailerTask(standIn.application, results).fetchFridgesByRetailer(11L);
        TaskResult result = results.first();

        assertEquals(FridgeListByRetailerTask.requestCode, result.getTag());
        List<FridgeDto> fridges = (List<FridgeDto>) result.getResult();
        assertEquals(2, fridges.size());
        assertEquals(Long.valueOf(6), fridges.get(1).getId());
        assertEquals("11", lastUrl().queryParameter("retailerId"));
    }

    @Test
    public void injectSendsTheFridgeWithItsPhoto() {
        standIn.server.keep(FRIDGES, Map.of("id", 5, "image", "old.jpg"), Map.of("id", 6, "image", "other.jpg"));
        FridgeInjectRequestDto request = new FridgeInjectRequestDto();
        request.setId(5L);
        request.setImage("new.jpg");

        new FridgeInjectTask(standIn.application, results).injectFridge(request);
        TaskResult result = results.first();

        assertEquals(FridgeInjectTask.requestCode, result.getTag());
        assertEquals(5L, result.getResult());
        assertTrue(lastUrl().encodedPath().endsWith("/fridge/inject"));
        JsonObject kept = standIn.server.records(FRIDGES).get(1);
        assertEquals(5, kept.get("id").getAsInt());
        assertEquals("new.jpg", kept.get("image").getAsString());
    }

    @Test
    public void registerSendsTheFridgeWithItsPhoto() {
        FridgeInjectRequestDto request = new FridgeInjectRequestDto();
        request.setId(7L);
        request.setImage("registered.jpg");

        new FridgeRegisterTask(standIn.application, results).registerFridge(request);
        TaskResult result = results.first();

        assertEquals(FridgeRegisterTask.requestCode, result.getTag());
        assertEquals(7L, result.getResult());
        assertTrue(lastUrl().encodedPath().endsWith("/fridge/register"));
        assertEquals("registered.jpg", standIn.server.records(FRIDGES).get(0).get("image").getAsString());
    }

    @Test
    public void surveyDetailsReadTheSurveyById() {
        standIn.server.keep(SURVEYS, Map.of("id", 4), Map.of("id", 5));

        new FridgeStockSurveyDetailsTask(standIn.application, results).fetchStockSurveyDetails(5L);
        TaskResult result = results.first();

        assertEquals(FridgeStockSurveyDetailsTask.requestCode, result.getTag());
        assertTrue(result.getResult() instanceof FridgeStockSurveyDetailsDto);
        assertEquals("/" + SURVEYS + "/5", lastUrl().encodedPath());
    }

    @Test
    public void surveySubmitSendsTheProductsAndDeliversTheNewId() {
        standIn.server.keep(SURVEYS, Map.of("id", 1));
        FridgeStockSurveyRequestDto survey = new FridgeStockSurveyRequestDto();
        survey.setRetailerId(11L);
        survey.setComment("half empty");
        FridgeStockSurveyRequestDto.StockSurveyProduct first = new FridgeStockSurveyRequestDto.StockSurveyProduct();
        first.setBatch("B-1");
        FridgeStockSurveyRequestDto.StockSurveyProduct second = new FridgeStockSurveyRequestDto.StockSurveyProduct();
        second.setBatch("B-2");
        survey.setStockSurveyProducts(Arrays.asList(first, second));

        new FridgeStockSurveyTask(standIn.application, results).submitStockSurvey(survey);
        TaskResult result = results.first();

        assertEquals(FridgeStockSurveyTask.requestCode, result.getTag());
        assertEquals(2L, result.getResult());
        JsonObject kept = standIn.server.records(SURVEYS).get(1);
        assertEquals(11, kept.get("retailerId").getAsInt());
        assertEquals("B-2", kept.getAsJsonArray("stockSurveyProducts").get(1).getAsJsonObject().get("batch").getAsString());
    }
}
