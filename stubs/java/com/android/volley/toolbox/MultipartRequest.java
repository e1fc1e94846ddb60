package com.android.volley.toolbox;

// Replacement of the multipart Volley request the app's HttpUtils uses (not part of the Volley
// that Maven serves), written from its call: POST multipart/form-data with file parts.

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> listener;
    private final MultipartEntity entity = new MultipartEntity();

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public MultipartEntity getMultipartEntity() {
        return entity;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + MultipartEntity.BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        try {
            return entity.toBytes();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    /** The parts of the request body. */
    public static class MultipartEntity {
        static final String BOUNDARY = "----VolleyMultipartBoundary7MA4YWxk";
        private final List<Object[]> parts = new ArrayList<>();

        public void addFilePart(String name, File file, String mimeType) {
            parts.add(new Object[]{name, file, mimeType});
        }

        byte[] toBytes() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Object[] part : parts) {
                File file = (File) part[1];
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part[0]
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: " + part[2] + "\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            return out.toByteArray();
        }
    }
}
