package app.fileupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

/**
 * The file uploads against the server stand-in: each sends the file as the multipart part
 * "file" to its own path and delivers the id the server gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private String photo(String name) throws Exception {
        File file = new File(standIn.application.getCacheDir(), name);
        Files.write(file.toPath(), ("picture of " + name).getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private String lastUpload() {
        RecordedRequest request = standIn.server.received().get(standIn.server.received().size() - 1);
        return request.getPath() + "\n" + request.getBody().clone().readUtf8();
    }

    @Test
    public void uploaderSendsToThePathOfTheKind() throws Exception {
        String[] paths = {"file/upload/attendance", "file/upload/retailer", "file/upload/retailerTradeLicence"};
        for (int kind = 0; kind < paths.length; kind++) {
            standIn.server.answer("fmcgws/" + paths[kind], Map.of("id", 40 + kind));
        }

        for (int kind = 0; kind < paths.length; kind++) {
            results.heard.clear();
            new FileUploader(standIn.application, results).upload(photo("shop" + kind + ".jpg"), kind);
            TaskResult result = results.first();

            assertEquals(FileUploader.taskId, result.getTag());
            assertEquals(40L + kind, result.getResult());
            String upload = lastUpload();
            assertTrue(upload, upload.startsWith("/fmcgws/" + paths[kind] + "\n"));
            assertTrue(upload, upload.contains("name=\"file\"; filename=\"shop" + kind + ".jpg\""));
            assertTrue(upload, upload.contains("picture of shop" + kind + ".jpg"));
        }
    }

    @Test
    public void urlUploaderSendsToTheFolderOrTheDefaultPath() throws Exception {
        standIn.server.answer("fmcgws/file/upload", Map.of("id", 50));
        standIn.server.answer("fmcgws/file/upload/visits", Map.of("id", 51));

        new UrlFileUploader(standIn.application, results).upload(photo("plain.jpg"));
        assertEquals(50L, results.first().getResult());
        assertTrue(lastUpload().startsWith("/fmcgws/file/upload\n"));

        results.heard.clear();
        new UrlFileUploader(standIn.application, results).setFolder("visits").upload(photo("visit.jpg"));
        TaskResult result = results.first();

        assertEquals(UrlFileUploader.taskId, result.getTag());
        assertEquals(51L, result.getResult());
        assertTrue(lastUpload().startsWith("/fmcgws/file/upload/visits\n"));
        assertTrue(lastUpload().contains("picture of visit.jpg"));
    }
}
