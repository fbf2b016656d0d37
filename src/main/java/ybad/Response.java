package ybad;

import java.io.IOException;

/**
 * Answer of one HTTP request made by the SDK: status code (0 when no connection was made), body
 * text and the request's address.
 */
public class Response {
    private final String url;
    private final int code;
    private final String body;
    /**
     * The HTTP reason phrase, or the exception text when no connection was made.
     */
    private final String message;

    Response(String url, int code, String body, String message) {
        this.url = url;
        this.code = code;
        this.body = body;
        this.message = message;
    }

    /** Body of the answer, read once the request has ended. */
    public static class ResponseBody {
        private final String text;

        ResponseBody(String text) {
            this.text = text;
        }

        public String string() throws IOException {
            return text;
        }
    }

    public ResponseBody responseBody() {
        // Null after a request that ended in an exception, since the body is then null.
        return body == null ? null : new ResponseBody(body);
    }

    /**
     * Only 2xx counts; redirects and code 0 are failures.
     */
    boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    String body() {
        return body;
    }

    @Override
    public String toString() {
        // The body is left out.
        return "Response{code=" + code + ", message=" + message + ", url=" + url + "}";
    }
}
