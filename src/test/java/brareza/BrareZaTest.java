package brareza;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class BrareZaTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void documentTypeLoaderHandsOnTheActiveTypes() {
        standIn.server.keep("f-party/api/project-demand-document-type/get-all-active", Map.of("id", 1, "name", "Site plan"), Map.of("id", 2, "name", "Work order"));
        StandInRule.Results results = new StandInRule.Results();

        new BrareZaDocumentTypeLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(BrareZaDocumentTypeLoader.requestCode, result.getTag());
        List<?> types = (List<?>) result.getResult();
        assertEquals(2, types.size());
        assertEquals("Work order", ((BrareZaDocumentTypeDto) types.get(1)).getName());
    }
}
