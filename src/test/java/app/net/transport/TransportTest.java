package app.net.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.net.common.Constants;
import app.net.common.DeviceIdentity;
import app.net.config.AppConfig;
import app.net.ping.format.PingBackConfig;
import app.net.stat.StatReporter;
import app.net.transport.crypto.CryptoUtil;
import app.net.transport.crypto.Encryptor;
import app.net.transport.crypto.PreferenceStore;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;
import ybad.AppRun;

/** The transport jobs against a JDK HttpServer on 127.0.0.1 that records each request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransportTest {
    private static final String QLID = "qlid-test";
    /**
     * Copy-on-write lists, because the handler adds from server threads while the test thread
     * reads them.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * Volatile so values set by the test are seen by the handler thread; 200 with an empty body
     * unless a test changes them.
     */
    private volatile int status = 200;
    private volatile String reply = "";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Switch 1 allows ping-back unless a test turns it off.
        DeviceIdentity.init(context, QLID, "ch1", "oaid1");
        DeviceIdentity.setSwitch(1);
        // Port 0 lets the system pick a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Without a query getRawQuery returns null, which String.valueOf records as the text
            // "null".
            queries.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Splits at each & and at the first =, URL-decoding only values; a pair with no = maps to an
     * empty string.
     */
    private static Map<String, String> form(String query) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    /**
     * The final 20 characters serve as decryption key; for a 32-character sid that is characters
     * 12 to 31.
     */
    private static String lastKey(String s) {
        return s.substring(s.length() - 20);
    }

    private String fetch(PingBackConfig config, String confUrl) throws Exception {
        // One-element array so the lambda can store the callback's result; it stays null if the
        // callback never ran.
        String[] result = new String[1];
        new CloudConfFetcher(new RequestConfig(), confUrl, config, conf -> result[0] = conf).execute().get(15, TimeUnit.SECONDS);
        return result[0];
    }

    private List<Map<String, String>> pingBack(String pingUrl, String content) throws Exception {
        // Collects each report the task hands its listener; a task that sends nothing leaves the
        // list empty.
        List<Map<String, String>> reports = new ArrayList<>();
        new PingBackTask((u, report) -> reports.add(report), new RequestConfig()).execute(pingUrl, content).get(15, TimeUnit.SECONDS);
        return reports;
    }

    @Test
    public void deviceParamsCarryIdentityAndApp() throws Exception {
        // The session id set here must come back under devid.
        AppConfig.getInstance().setSessionId("dev-1");
        JSONObject params = new DeviceParamsBuilder(context).getParams();
        assertEquals(QLID, params.getString("a"));
        assertEquals("ch1", params.getString("cid"));
        assertEquals("oaid1", params.getString("oaid"));
        assertEquals(DeviceIdentity.getSid(), params.getString("sid"));
        assertEquals(32, params.getString("sid").length());
        assertEquals(context.getPackageName(), params.getString("pn"));
        // the last key: nothing before it threw
        assertEquals("dev-1", params.getString("devid"));
    }

    @Test
    public void queryUrlIsSignedWithEncryptedParams() throws Exception {
        PingBackConfig config = new PingBackConfig();
        // Port 1 is never contacted; only the URL is built.
        config.setCustomUrl("http://127.0.0.1:1/conf");
        String queryUrl = UrlBuilder.buildQueryUrl(context, config);
        // sid and rid stay in the clear, everything else goes in e, a form query encrypted with
        // the sid's last 20 characters.
        assertTrue(queryUrl, queryUrl.startsWith("http://127.0.0.1:1/conf?sid=" + DeviceIdentity.getSid() + "&rid="));
        Map<String, String> query = form(queryUrl.substring(queryUrl.indexOf('?') + 1));
        Map<String, String> inner = form(CryptoUtil.decrypt(query.get("e"), lastKey(DeviceIdentity.getSid())));
        assertEquals(QLID, inner.get("a"));
        assertEquals(config.getRequestId(), inner.get("rid"));
        assertEquals(context.getPackageName(), inner.get("pn"));
    }

    @Test
    public void fetchParsesCloudConfAndReportsItsCode() throws Exception {
        // The reply's code 0, u.pb and cpc are read back from the config object, AppConfig and the
        // last stat report.
        reply = "{\"c\":0,\"m\":\"ok\",\"ps\":1,\"cpc\":\"cpc-1\",\"u\":{\"pb\":\"https://example.com/pb\"}}";
        PingBackConfig config = new PingBackConfig();
        config.setCustomUrl(url("/conf"));
        String conf = fetch(config, UrlBuilder.buildQueryUrl(context, config));
        assertEquals(reply, conf.trim());
        assertEquals(1, queries.size());
        assertEquals(DeviceIdentity.getSid(), form(queries.get(0)).get("sid"));
        assertEquals(0, config.getCode());
        assertEquals("https://example.com/pb", config.getPb());
        assertEquals("cpc-1", AppConfig.getInstance().getCpc());
        Map<String, String> stat = StatReporter.getInstance().getLastReport();
        assertEquals("0", stat.get("code"));
        assertEquals(config.getRequestId(), stat.get("requestId"));
    }

    @Test
    public void fetchFailuresReportParseAndNetworkErrors() throws Exception {
        // A 200 answer that is not JSON is recorded as 1803 with message "parse error".
        reply = "not json";
        fetch(new PingBackConfig(), url("/conf"));
        assertEquals("1803", StatReporter.getInstance().getLastReport().get("code"));
        assertEquals("parse error", StatReporter.getInstance().getLastReport().get("message"));

        // A 500 counts as a network failure even with a valid body: the fetch yields null and
        // 1801.
        status = 500;
        reply = "{\"c\":0,\"m\":\"ok\"}";
        assertNull(fetch(new PingBackConfig(), url("/conf")));
        assertEquals("1801", StatReporter.getInstance().getLastReport().get("code"));

        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertNull(fetch(new PingBackConfig(), "http://127.0.0.1:" + closedPort + "/conf"));
        assertEquals("1801", StatReporter.getInstance().getLastReport().get("code"));
        assertEquals("network error", StatReporter.getInstance().getLastReport().get("message"));
    }

    @Test
    public void uploadSendsEncryptedEventAndReportsResult() throws Exception {
        // the stand-in server answers the upload with the file at its path
        String answer = "{\"status\":200,\"message\":\"ok\",\"sdp\":\"sdp-1\"}";
        // AppRun.put stores the answer under the path "upload" in the temporary folder; the server
        // from AppRun.serve replies to that path with it.
        AppRun.put(tmp.getRoot(), "upload", answer);
        StandInServer standIn = AppRun.serve(tmp.getRoot());
        String[] result = new String[6];
        // The listener copies its six arguments in order: code, message, response, transType,
        // requestId, sid.
        UploadListener listener = (code, message, response, transType, requestId, sid) ->
                System.arraycopy(new String[] {code, message, response, transType, requestId, sid}, 0, result, 0, 6);
        try {
            new UploadTask(listener).execute("uu-1", standIn.url() + "upload", "active_app", "{\"k\":\"a b\",\"x\":1}", "{}").get(15, TimeUnit.SECONDS);
        } finally {
            standIn.stop();
        }

        assertEquals(1, standIn.posts().size());
        // Element 1 of each posts() entry is the request body.
        String sent = standIn.posts().get(0)[1];
        Map<String, String> body = form(sent);
        assertEquals(DeviceIdentity.getSid(), body.get("sid"));
        // The event is encrypted with the rid's last 20 characters, not the sid's as in the query
        // URL.
        JSONObject event = new JSONObject(CryptoUtil.decrypt(body.get("e"), lastKey(body.get("rid"))));
        assertEquals("uu-1", event.getString("uu"));
        assertEquals("active_app", event.getString("e"));
        assertEquals("a+b", event.getString("u_k"));
        assertEquals(body.get("rid"), event.getString("rid"));
        // The exact body sent is kept in the preference store under PUBLIC_KEY.
        assertEquals(sent, PreferenceStore.get(PreferenceStore.PUBLIC_KEY));

        // Code "0" and "success" mark a good upload; the sdp value from the answer lands in
        // AppConfig.
        assertEquals("0", result[0]);
        assertEquals("success", result[1]);
        assertEquals(answer, result[2]);
        assertEquals(body.get("rid"), result[4]);
        assertEquals("sdp-1", AppConfig.getInstance().getSdp());
    }

    @Test
    public void uploadFailuresReportNetworkAndParseCodes() throws Exception {
        String[] code = new String[1];
        UploadListener listener = (c, message, response, transType, requestId, sid) -> code[0] = c;
        // A 500 reply is reported as 1701.
        status = 500;
        reply = "boom";
        new UploadTask(listener).execute("uu-1", url("/upload"), "click", "{}", "{}").get(15, TimeUnit.SECONDS);
        assertEquals("1701", code[0]);
        assertEquals(2, bodies.size()); // one retry after an empty response

        status = 200;
        // A 200 whose JSON has no status field is reported as 1703; bodies keeps growing here but
        // is not checked again.
        reply = "{\"message\":\"no status\"}";
        new UploadTask(listener).execute("uu-1", url("/upload"), "click", "{}", "{}").get(15, TimeUnit.SECONDS);
        assertEquals("1703", code[0]);
    }

    @Test
    public void pingBackPostsContentAndReportsStatus() throws Exception {
        PingBackConfig config = new PingBackConfig();
        // With its own url set, resolveUrl returns that address, so the ping-back reaches this
        // server.
        config.setUrl(url("/pb"));
        String content = PingBackUtil.buildPingBackContent(context).toString();
        List<Map<String, String>> reports = pingBack(PingBackUtil.resolveUrl(config), content);
        assertEquals(1, bodies.size());
        JSONObject sent = new JSONObject(bodies.get(0));
        // The posted JSON carries the device's qlid in the first entry of its trans array.
        assertEquals(QLID, sent.getJSONArray("trans").getJSONObject(0).getString("qlid"));
        assertEquals(1, reports.size());
        // pingBackStatus is "0" for a delivered ping-back and "2" for a 404.
        assertEquals("0", reports.get(0).get("pingBackStatus"));

        status = 404;
        reports = pingBack(url("/pb"), content);
        assertEquals("2", reports.get(0).get("pingBackStatus"));
    }

    @Test
    public void switchesStopPingBack() throws Exception {
        // The cached cloud config is encrypted with QLID as key; its ps field is what
        // getPingBackSwitch returns.
        AppConfig.getInstance().setCachedCloudConf(Encryptor.encrypt("{\"c\":0,\"m\":\"ok\",\"ps\":0}", QLID));
        assertEquals(0, PingBackTask.getPingBackSwitch());
        assertTrue(pingBack(url("/pb"), "{}").isEmpty());

        AppConfig.getInstance().setCachedCloudConf(Encryptor.encrypt("{\"c\":0,\"m\":\"ok\",\"ps\":1}", QLID));
        // Ping-back needs both ps 1 in the cached config and device switch 1; with either at 0
        // nothing is sent or reported.
        DeviceIdentity.setSwitch(0);
        assertTrue(pingBack(url("/pb"), "{}").isEmpty());
        assertEquals(0, bodies.size());

        DeviceIdentity.setSwitch(1);
        assertEquals(1, pingBack(url("/pb"), "{}").size());
        assertEquals(1, bodies.size());
    }

    @Test
    public void urlPrecedenceDefaultThenCachedThenCaller() throws Exception {
        PingBackConfig config = new PingBackConfig();
        // With nothing set, both addresses come from Constants.
        assertEquals(Constants.defaultPingBackUrl, PingBackUtil.resolveUrl(config));
        assertTrue(UrlBuilder.buildQueryUrl(context, config).startsWith(Constants.DEFAULT_URL + "?"));

        String cached = "{\"u\":{\"pb\":\"https://example.com/cached-pb\",\"cc\":\"https://example.com/cached-cc\"}}";
        // A cached config's u.pb and u.cc override the defaults.
        AppConfig.getInstance().setCachedCloudConf(Encryptor.encrypt(cached, QLID));
        assertEquals("https://example.com/cached-pb", PingBackUtil.resolveUrl(config));
        assertTrue(UrlBuilder.buildQueryUrl(context, config).startsWith("https://example.com/cached-cc?"));

        // Addresses set on the config itself win over the cached ones.
        config.setUrl("https://example.com/own-pb");
        config.setCustomUrl("https://example.com/own-cc");
        assertEquals("https://example.com/own-pb", PingBackUtil.resolveUrl(config));
        assertTrue(UrlBuilder.buildQueryUrl(context, config).startsWith("https://example.com/own-cc?"));
    }
}
