package drabenor;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DrabeNorDetailsResponseData;
import com.dalveno.generic.response.DrabeNorListResponseData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import app.dalveno.criteria.CustomerDealerPeriodCriteria;
import model.DealerPaymentFlagged;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DrabeNorTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listSendsTheCriteriaAndHandsOnThePayments() {
        standIn.server.paged("drabeNor");
        standIn.server.keep("drabeNor", Map.of("id", 1, "amount", 900), Map.of("id", 2, "amount", 1500));
        StandInRule.Results results = new StandInRule.Results();
        CustomerDealerPeriodCriteria criteria = new CustomerDealerPeriodCriteria();
        criteria.setDealer(new Gson().fromJson("{\"id\":9}", DealerDTO.class));
        criteria.setName("PENDING");
        criteria.setStartDate(new GregorianCalendar(2024, Calendar.MAY, 1));
        criteria.setEndDate(new GregorianCalendar(2024, Calendar.MAY, 31));
        DrabeNorListLoader loader = new DrabeNorListLoader(standIn.application, results);
        loader.setCriteria(criteria);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(DrabeNorListLoader.requestCode, result.getTag());
        DrabeNorListResponseData data = (DrabeNorListResponseData) result.getResult();
        assertEquals(2, data.getContent().size());
        assertEquals(Double.valueOf(1500), data.getContent().get(1).getAmount());
        JsonObject sent = standIn.sent(0);
        assertEquals(9, sent.get("DealerId").getAsInt());
        assertEquals("PENDING", sent.get("ApproveFilter").getAsString());
        assertEquals("2024-05-31", sent.get("ToDate").getAsString());
    }

    @Test
    public void detailsHandsOnThePaymentAsked() {
        standIn.server.answer("fmcgws/drabeNor/2", Map.of("drabeNorDTO", Map.of("id", 2, "amount", 1500)));
        StandInRule.Results results = new StandInRule.Results();

        new DrabeNorDetailsLoader(standIn.application, results).load(2L);

        TaskResult result = results.first();
        assertEquals(DrabeNorDetailsLoader.requestCode, result.getTag());
        assertEquals(Double.valueOf(1500), ((DrabeNorDetailsResponseData) result.getResult()).getDrabeNorDTO().getAmount());
    }

    @Test
    public void savePostsTheNewPayment() {
        StandInRule.Results results = new StandInRule.Results();
        DrabeNorDTO payment = new DrabeNorDTO();
        payment.setAmount(750.0);

        new DrabeNorSaver(standIn.application, results).save(payment);

        TaskResult result = results.first();
        assertEquals(DrabeNorSaver.requestCode, result.getTag());
        assertEquals(Long.valueOf(1), ((BaseAddResponse) result.getResult()).getData().getId());
        assertEquals(750.0, standIn.server.records("drabeNor").get(0).get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void flaggedSavePostsTheDecisionAndHandsItBack() {
        standIn.server.keep("drabeNor", Map.of("id", 2, "amount", 1500));
        StandInRule.Results results = new StandInRule.Results();
        DrabeNorDTO payment = new Gson().fromJson("{\"id\":2,\"amount\":1500}", DrabeNorDTO.class);
        payment.setIsApproved(false);

        new DrabeNorFlaggedSaver(standIn.application, results).saveWithFlag(payment, false);

        TaskResult result = results.first();
        assertEquals(DrabeNorFlaggedSaver.requestCode, result.getTag());
        DealerPaymentFlagged flagged = (DealerPaymentFlagged) result.getResult();
        assertEquals(Boolean.FALSE, flagged.getApproved());
        assertEquals(Long.valueOf(2), flagged.getResponse().getData().getId());
        assertEquals("/fmcgws/drabeNor/approve", standIn.server.received().get(0).getPath());
        assertEquals(false, standIn.server.records("drabeNor").get(0).get("isApproved").getAsBoolean());
    }
}
