package com.example.networm.patternContent;

import static org.junit.Assert.assertEquals;

import com.brameto.base.BaseApplication;
import com.example.networm.patternContent.pattern.PatternContentI;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Link preview of a page served on this machine. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class NetWormTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/news/a.html", "<html><head><title> Big News </title></head><body>"
                + "<div class=\"main-article-content\"><p>First paragraph.</p><p>Second.</p></div>"
                + "<img src=\"pic/1.png\"></body></html>");
        serve("/bare.html", "<html><body><span>nothing here</span></body></html>");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(String path, String html) {
        server.createContext(path, exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void linkInMessageGivesTitleTextAndImage() {
        LinkMessage[] result = new LinkMessage[1];
        new NetWorm().anliysis("look at " + base + "/news/a.html please").subscribe(m -> result[0] = m);
        assertEquals(base + "/news/a.html", result[0].url);
        assertEquals("Big News", result[0].title);
        assertEquals("First paragraph. Second.", result[0].description);
        assertEquals(base + "/news/pic/1.png", result[0].imgsrc);
    }

    @Test
    public void pageWithoutThemGivesFallbacks() {
        LinkMessage[] result = new LinkMessage[1];
        new NetWorm().anliysis(base + "/bare.html").subscribe(m -> result[0] = m);
        assertEquals(null, result[0].title);
        assertEquals(null, result[0].description);
        assertEquals(PatternContentI.NO_THING, result[0].imgsrc);
    }
}
