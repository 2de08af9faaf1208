package notice;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderTellsWhetherNewNoticesWait() {
        standIn.server.answer("f-base/api/notice/has-update", true);
        StandInRule.Results results = new StandInRule.Results();

        new NoticeLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(NoticeLoader.requestCode, result.getTag());
        assertEquals(Boolean.TRUE, result.getResult());
        assertEquals("/f-base/api/notice/has-update", standIn.server.received().get(0).getPath());
    }
}
