/*
 * Tests CrashReportTask against a local CrashServer on port 8085, which keeps the last posted form
 * in CrashServer.last. One test checks all nine fields of a report with a trace, including error
 * text that starts with device statistics and ends with the trace. The other test sends no trace
 * and checks which fields come out empty, then stops the server and expects the failed post to log
 * an error under LogUtils.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import crashserver.CrashServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // last is static, so it is cleared first to keep a previous test's form from passing these
        // checks.
        CrashServer.last = null;
        server = CrashServer.start(8085);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsReportForm() throws Exception {
        // get blocks until the background task has finished, so the post has completed before the
        // form is read.
        new CrashReportTask(app).execute("some trace").get();
        Map<String, String> form = CrashServer.last;
        assertEquals("Photo Cartoon Effects(com.photoediting.photocartooneffects)", form.get("app_info"));
        assertEquals(Build.ID, form.get("device_id"));
        assertTrue(form.get("model").startsWith(Build.MANUFACTURER + ":" + Build.MODEL));
        assertTrue(form.get("error").startsWith("USER_APP_COUNT : "));
        assertTrue(form.get("error").contains("<br>USER_EXTERNAL_AVAIL_MEMORY : "));
        // The statistics lines are joined by <br>, and a <br> followed by a newline separates them
        // from the trace text.
        assertTrue(form.get("error").endsWith("<br>\nsome trace"));
        assertEquals("1.0", form.get("version_name"));
        assertEquals("Android:" + Build.VERSION.RELEASE, form.get("android_version"));
        assertEquals("" + Build.VERSION.SDK_INT, form.get("sdk_version"));
        assertEquals("Google Play Store", form.get("store"));
        assertEquals("crash", form.get("report_type"));
        assertEquals(9, form.size());
        // The server's reply is logged under CustomExceptionSend with a response: prefix. Here the
        // reply reports the nine fields it received.
        assertEquals("response:received 9 fields", ShadowLog.getLogsForTag("CustomExceptionSend").get(0).msg);
    }

    @Test
    public void emptyReportStillPostsAndServerDownIsLogged() throws Exception {
        // With no argument, the error, version_name and sdk_version fields are posted empty, while
        // device_id is still filled from Build.ID.
        new CrashReportTask(app).execute().get();
        Map<String, String> form = CrashServer.last;
        assertEquals(Build.ID, form.get("device_id"));
        assertEquals("", form.get("error"));
        assertEquals("", form.get("version_name"));
        assertEquals("", form.get("sdk_version"));
        // With the server down the connection fails. The test counts LogUtils entries before the
        // run and expects the count to grow.
        server.stop(0);
        int errors = ShadowLog.getLogsForTag("LogUtils").size();
        new CrashReportTask(app).execute("some trace").get();
        assertTrue(ShadowLog.getLogsForTag("LogUtils").size() > errors);
    }
}
