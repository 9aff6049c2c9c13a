/*
 * Builds a multipart/form-data body by hand and turns the JSON reply into a JSONObject for the
 * listener. When Volley sends, it calls getBodyContentType and getBody. getBody writes each
 * getParams entry as a text part, then each getByteData entry as a file part, then the closing
 * boundary, all as UTF-8. Subclasses supply the parts by overriding getParams and getByteData.
 */
package ch.landerel.ccorebtlib.networking;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data request: the text fields of getParams and the file parts of getByteData;
 * the answer is read as a JSON object (an empty body gives an empty object).
 */
public class VolleyMultipartRequest extends Request<JSONObject> {

    /**
     * Made once per request from the clock; the same value names the boundary in
     * getBodyContentType and separates the parts in getBody.
     */
    private final String boundary = "landerel-" + System.currentTimeMillis();
    private final Response.Listener<JSONObject> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The file parts, by field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Null means no file parts, so getBody writes only the text parts.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is a boundary line, a disposition with the field name, a
                    // blank line, then the value and CRLF.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\n");
                    if (part.getType() != null) {
                        write(out, "Content-Type: " + part.getType() + "\r\n");
                    }
                    write(out, "\r\n");
                    // File bytes go in unchanged between the blank line and the trailing CRLF.
                    out.write(part.getContent());
                    write(out, "\r\n");
                }
            }
            // The boundary followed by two dashes closes the body; with no parts at all, the body
            // is only this line.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // write declares IOException, so it is rethrown as AuthFailureError, the checked error
            // getBody is allowed to throw.
            throw new AuthFailureError("Cannot build multipart body", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8. A body that
            // is empty or only whitespace gives an empty object.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject json = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
