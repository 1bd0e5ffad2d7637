/*
 * Posts one file as a multipart form, optionally with text fields, and delivers the response body
 * parsed as a JSON object to the listener. Each constructor stores the file, part name and
 * listener, then calls buildMultipart, which writes every part into the MultipartEntity once.
 * getBody and getBodyContentType later read that finished entity. Only the constructor that takes
 * params adds the common HttpParamsMap values, and only when params is non-null. Decoding or JSON
 * failures reach the error listener as ParseError.
 */
package com.cybevel.cloudinstitute.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传
 *
 */
public class FileUploadRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> listener;

    private Map<String, String> params;

    /**
     * Holds zero or one file, because each constructor adds its file only when it is non-null.
     */
    private List<File> files;

    /**
     * Every file part is added under this name.
     */
    private String partName;

    /**
     * 多媒体，为了增加多个参数进来
     */
    private MultipartEntity entity = new MultipartEntity();

    /**
     * Leaves params null, so the body carries only the file part and no common parameters.
     */
    public FileUploadRequest(String url, Response.ErrorListener errorListener,
                             Response.Listener<JSONObject> jsonListener, String partName, File file) {
        super(Method.POST, url, errorListener);
        files = new ArrayList<File>();
        if (file != null) {
            files.add(file);
        }
        this.partName = partName;
        this.listener = jsonListener;

        // Must come last because buildMultipart reads files and partName set above.
        buildMultipart();
    }

    /**
     * @param params        post参数 可以为null
     */
    public FileUploadRequest(String url, Response.ErrorListener errorListener,
                             Response.Listener<JSONObject> jsonListener, String partName, File file,
                             Map<String, String> params) {
        super(Method.POST, url, errorListener);
        if (params != null) {
            // Common values go into the caller's map and overwrite caller entries with the same
            // key; a null map stays null, so no text fields at all are sent.
            params.putAll(new HttpParamsMap());
        }
        files = new ArrayList<File>();
        if (file != null) {
            files.add(file);
        }
        this.partName = partName;

        this.listener = jsonListener;
        this.params = params;
        // Called after params is assigned; called earlier, every text field would be skipped.
        buildMultipart();
    }

    private void buildMultipart() {
        // With a null file no part is added here, so the body holds only text fields or nothing.
        if (files != null && files.size() > 0) {
            for (File f : files) {
                entity.addPart(partName, new FileBody(f));
            }
            // The content length only feeds the verbose log.
            long l = entity.getContentLength();
            VolleyLog.v(files.size() + "个，长度：" + l);
        }
        try {
            if (this.params != null && this.params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    entity.addPart(entry.getKey(), new StringBody(entry
                            .getValue(), Charset.forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // The loop stops at this exception, and parts added before it stay in the entity.
            VolleyLog.e("UnsupportedEncodingException");
        }
    }

    protected void deliverJson(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        deliverJson(response);
    }

    @Override
    public byte[] getBody() {
        // The whole multipart body is buffered in memory. An IOException fails the request, so no
        // truncated body is sent.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new RuntimeException(e);
        }
        // Volley calls getBody each time it sends the request, so each retry writes the whole
        // entity into a new buffer.
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // The entity's content type carries the multipart boundary the server needs to split the
        // parts, so it must match the body getBody writes.
        return entity.getContentType().getValue();
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        VolleyLog.d("getHeaders");
        Map<String, String> headers = super.getHeaders();
        // Volley's base implementation returns an immutable empty map; a HashMap in its place
        // gives overriding code a map it can add to.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        VolleyLog.v("parseNetworkResponse");
        // The header dump happens only when Volley debug logging is on.
        if (VolleyLog.DEBUG) {
            if (response.headers != null) {
                for (Map.Entry<String, String> entry : response.headers
                        .entrySet()) {
                    VolleyLog.d(entry.getKey() + "=" + entry.getValue());
                }
            }
        }
        try {
            String jsonString = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));
            final String data = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
