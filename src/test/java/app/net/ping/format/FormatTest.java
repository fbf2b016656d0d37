/*
 * Checks under Robolectric how ParamEncoder sorts event parameters into its output keys and how
 * JsonUtil reads one value as text.
 */
package app.net.ping.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Parameter encoding and JSON value reading. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatTest {
    @Test
    public void encodeParamsSplitsKnownKeysFromExtra() throws Exception {
        // Known key k comes out as u_k, form-encoded so the space becomes +; unknown level goes as
        // URL-encoded JSON under u_extra; p from common is not copied in.
        JSONObject common = new JSONObject().put("uu", "u1").put("p", "x");
        JSONObject p = new JSONObject().put("k", "a b").put("level", 3);
        JSONObject out = ParamEncoder.addErrorAndEncode("click", p, common);
        assertEquals("click", out.getString("e"));
        assertEquals("a+b", out.getString("u_k"));
        assertEquals("3", new JSONObject(URLDecoder.decode(out.getString("u_extra"), "utf-8")).getString("level"));
        assertFalse(out.has("p"));

        // With an empty common object encodeParams returns the input unchanged.
        JSONObject untouched = new JSONObject().put("p", "x");
        assertEquals("{\"p\":\"x\"}", ParamEncoder.encodeParams(untouched, new JSONObject()).toString());
    }

    @Test
    public void jsonValueIsStringifiedOrEmpty() throws Exception {
        // A number comes back as its text; a missing key or null JSON gives an empty string.
        assertEquals("5", JsonUtil.getJsonValue("{\"status\":5}", "status"));
        assertEquals("", JsonUtil.getJsonValue("{\"status\":5}", "message"));
        assertEquals("", JsonUtil.getJsonValue(null, "status"));
    }
}
