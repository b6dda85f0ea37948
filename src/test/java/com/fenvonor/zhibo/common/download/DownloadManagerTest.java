/*
 * Drives DownloadManager against an HttpServer on a free loopback port. It checks callback order,
 * file contents, Range resume, the one-task-per-id-and-path rule, failure codes and the speed
 * limit. startServer builds a fresh server before each test and stopServer stops it after.
 * Handlers record each /file Range header in ranges, and the two latches hold the /hold response
 * open until a test lets it go. Callbacks arrive on the Robolectric main looper, so tests poll
 * with await, which idles that looper between checks. Every test takes its id from generateTaskId
 * and writes under its own TemporaryFolder.
 */
package com.fenvonor.zhibo.common.download;

import android.os.Looper;

import com.fenvonor.zhibo.common.utils.downloader.exception.HttpException;
import com.fenvonor.zhibo.common.utils.downloader.http.ResponseInfo;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads against a local HTTP server: /file (with Range), /hold (stops after 1000 bytes), else 404. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Seed 19 gives the same bytes on every run, so the downloaded file can be compared byte for
     * byte. The payload is 20,000 bytes, several times the 4096-byte chunk that the speed-limit
     * bound reckons with.
     */
    private static final byte[] CONTENT = new byte[20_000];

    static {
        new Random(19).nextBytes(CONTENT);
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private HttpServer server;
    private ExecutorService serverThreads;
    /**
     * Gets one entry per /file request: the Range header, or the string "null" when there is none.
     * It is copy-on-write because server threads add to it while the test thread reads it.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Counted down by /hold once its first 1000 bytes are flushed, so a test knows the download is
     * under way before acting on it.
     */
    private final CountDownLatch reached = new CountDownLatch(1);
    /**
     * Keeps /hold's response open until a test or stopServer counts it down; the handler waits at
     * most 10 s either way.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Obtained through getInstance. Assertions such as getDownloadState(id) being null check that
     * the manager drops a task once it ends.
     */
    private final DownloadManager dm = DownloadManager.getInstance();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back; backlog 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path not handled by /file or /hold gets 404 with no body, since length -1 means
        // none.
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.createContext("/file", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Takes the digits before the dash, so "bytes=5000-" gives 5000; with no header the
            // download starts at 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            ex.getResponseHeaders().add("Accept-Ranges", "bytes");
            // Only a resumed request gets Content-Range. From 5000 that is "bytes
            // 5000-19999/20000", followed by status 206 and a 15000-byte body.
            if (from > 0) {
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (CONTENT.length - 1) + "/" + CONTENT.length);
            }
            ex.sendResponseHeaders(from > 0 ? 206 : 200, CONTENT.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(CONTENT, from, CONTENT.length - from);
            }
        });
        server.createContext("/hold", ex -> {
            // Announces 20,000 bytes but sends 1000, then blocks. When release lets it close, the
            // body is short, and the tests expect that to end in failure.
            ex.sendResponseHeaders(200, CONTENT.length);
            ex.getResponseBody().write(CONTENT, 0, 1000);
            ex.getResponseBody().flush();
            reached.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ex.close();
        });
        // Four threads let a blocked /hold keep one while later /file requests in the same test
        // are still served.
        serverThreads = Executors.newFixedThreadPool(4);
        server.setExecutor(serverThreads);
        server.start();
    }

    @After
    public void stopServer() {
        // Frees any /hold handler still waiting before the server stops. The speed limit is turned
        // off because it is set on the shared SpeedLimitMgr and would slow later tests.
        release.countDown();
        SpeedLimitMgr.getMgr().setEnableSpeedLimit(false);
        server.stop(0);
        serverThreads.shutdownNow();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Idles the main looper, where the callbacks arrive, until done (at most about 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the roughly 10 s bound, and the loop leaves early
        // once done holds. The final idle delivers callbacks posted after the last check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs each callback as a string in arrival order, so tests can assert both the sequence and
     * the arguments, for example "loading 5000/20000".
     */
    static class Recorder extends RequestCallBack<File> {
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile File file;
        volatile HttpException error;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onPreStart(long preDownloadSize) {
            events.add("preStart " + preDownloadSize);
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            events.add("loading " + current + "/" + total);
        }

        @Override
        public void onCancelled() {
            events.add("cancelled");
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            file = responseInfo.result;
            events.add("success");
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            this.error = error;
            events.add("failure");
        }

        /**
         * Only success or failure counts as the end. After a cancel, await(cb::ended) would wait
         * out its full 10 s.
         */
        boolean ended() {
            return events.contains("success") || events.contains("failure");
        }

        /**
         * Throws if no event has arrived yet.
         */
        String last() {
            return events.get(events.size() - 1);
        }
    }

    @Test
    public void J19_downloadReportsStartProgressAndSuccess() throws Exception {
        // Folder a/ does not exist yet, so a passing test also shows the download creates missing
        // parent directories.
        File target = new File(dir.getRoot(), "a/a.bin");
        Recorder cb = new Recorder();
        long id = dm.generateTaskId();

        assertNotNull(dm.download(id, url("/file"), target.getPath(), cb));
        await(cb::ended);

        assertEquals("start", cb.events.get(0));
        // Expected order is start, loading 0/20000, possibly more loading events, loading
        // 20000/20000 as the second-to-last event, then success.
        assertEquals("loading 0/" + CONTENT.length, cb.events.get(1));
        assertEquals("loading " + CONTENT.length + "/" + CONTENT.length, cb.events.get(cb.events.size() - 2));
        assertEquals("success", cb.last());
        assertEquals(target, cb.file);
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
        // A single request without a Range header, because the target did not exist.
        assertEquals(Arrays.asList("null"), ranges);
        // Null state means the finished task was removed from the manager.
        assertNull(dm.getDownloadState(id));
    }

    @Test
    public void oneTaskPerIdAndPathUntilStopped() throws Exception {
        String target = new File(dir.getRoot(), "held.bin").getPath();
        Recorder cb = new Recorder();
        long id = dm.generateTaskId();
        assertNotNull(dm.download(id, url("/hold"), target, cb));
        // Waits for the server to send first, then for the start callback on the main looper, so
        // the task is active before the duplicate checks.
        assertTrue(reached.await(10, TimeUnit.SECONDS));
        await(() -> cb.events.contains("start"));

        assertTrue(dm.isFileInDownloading(id));
        assertTrue(dm.isFileDownloading(url("/hold")));
        // another task to the same path, and the same task id to another path
        assertNull(dm.download(dm.generateTaskId(), url("/file"), target, new Recorder()));
        assertNull(dm.download(id, url("/file"), new File(dir.getRoot(), "other.bin").getPath(), new Recorder()));

        // The cancelled callback is posted to the main looper, so one idle is enough to see it.
        dm.stopDownload(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancelled", cb.last());
        assertNull(dm.getDownloadState(id));

        // id and path are free again
        Recorder again = new Recorder();
        // Reuses both the id and the path while the first /hold handler is still blocked on one
        // server thread.
        assertNotNull(dm.download(id, url("/file"), target, again));
        await(again::ended);
        assertEquals("success", again.last());
    }

    @Test
    public void aReplacedCallbackHearsTheEndAndThePathIsFreed() throws Exception {
        String target = new File(dir.getRoot(), "swapped.bin").getPath();
        Recorder first = new Recorder();
        long id = dm.generateTaskId();
        assertNotNull(dm.download(id, url("/hold"), target, first));
        assertTrue(reached.await(10, TimeUnit.SECONDS));
        Recorder swapped = new Recorder();
        // Swaps the callback while the transfer sits at 1000 bytes. Releasing then ends the short
        // body, and only the new callback should hear the failure.
        dm.setCallbackById(id, swapped);
        release.countDown();
        await(swapped::ended);
        assertEquals("failure", swapped.last());
        assertFalse(first.ended());

        Recorder again = new Recorder();
        // A new id writing to the same path succeeds, so the path was freed after the failure even
        // though the callback had been replaced.
        assertNotNull(dm.download(dm.generateTaskId(), url("/file"), target, again));
        await(again::ended);
        assertEquals("success", again.last());
    }

    @Test
    public void partialFileResumesWithRange() throws Exception {
        // newFile creates the file, then the first 5000 bytes of the payload go into it, so only
        // the rest should be requested.
        File target = dir.newFile("part.bin");
        Files.write(target.toPath(), Arrays.copyOf(CONTENT, 5000));
        Recorder cb = new Recorder();

        assertNotNull(dm.download(dm.generateTaskId(), url("/file"), target.getPath(), cb));
        await(cb::ended);

        // Exactly one request, asking from byte 5000.
        assertEquals(Arrays.asList("bytes=5000-"), ranges);
        // preStart reports the 5000 bytes already on disk, and progress counts from 5000 toward
        // the full 20000 rather than from 0 toward 15000.
        assertTrue(cb.events.contains("preStart 5000"));
        assertTrue(cb.events.contains("loading 5000/" + CONTENT.length));
        assertEquals("success", cb.last());
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void notFoundFailsWithItsCode() throws Exception {
        Recorder cb = new Recorder();
        long id = dm.generateTaskId();
        String target = new File(dir.getRoot(), "missing.bin").getPath();

        assertNotNull(dm.download(id, url("/missing"), target, cb));
        await(cb::ended);

        // No loading events: the 404 ends the task straight after start.
        assertEquals(Arrays.asList("start", "failure"), cb.events);
        // The HTTP status becomes the exception code.
        assertEquals(404, cb.error.getExceptionCode());
        assertNull(dm.getDownloadState(id));
    }

    @Test
    public void speedLimitSlowsTheDownload() throws Exception {
        long limit = 10_000;
        // Bytes per second, since 20000 bytes at this rate is the 2 s the later comment names.
        SpeedLimitMgr.getMgr().setSpeedLimit(limit);
        SpeedLimitMgr.getMgr().setEnableSpeedLimit(true);
        File target = new File(dir.getRoot(), "slow.bin");
        Recorder cb = new Recorder();

        long begin = System.nanoTime();
        assertNotNull(dm.download(dm.generateTaskId(), url("/file"), target.getPath(), cb));
        await(cb::ended);
        long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - begin);

        assertEquals("success", cb.last());
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
        // size/limit is 2 s; the limiter lets the first chunk (up to 4096 bytes) through free
        long least = (CONTENT.length - 2 * 4096) * 1000L / limit;
        assertTrue("took " + millis + " ms", millis >= least);
    }
}
