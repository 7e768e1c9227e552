// Stands in for the app's server, which cannot be had: request parsing, the reply envelope and small JSON/money helpers.
package com.bj.zhidian.wuliu.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Request, reply and helpers shared by the route files. */
final class Http {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** A business failure: answered with status 0 and the message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(String message) {
            this(0, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** The UserResponse envelope. */
    static final class Reply {
        final int status;
        final String message;
        final Object result;
        Integer totalPage;
        Integer totalRow;
        String totalSum;

        Reply(int status, String message, Object result) {
            this.status = status;
            this.message = message;
            this.result = result;
        }

        String toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            o.add("result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
            if (totalPage != null) o.addProperty("totalPage", totalPage);
            if (totalRow != null) o.addProperty("totalRow", totalRow);
            if (totalSum != null) o.addProperty("totalSum", totalSum);
            return GSON.toJson(o);
        }
    }

    static Reply ok(Object result) {
        return new Reply(1, "成功", result);
    }

    static Reply ok(Object result, String message) {
        return new Reply(1, message, result);
    }

    /** One page of a list; currentPage is 1-based. */
    static Reply page(List<?> all, int currentPage, int pageSize) {
        int size = Math.max(1, pageSize);
        int cur = Math.max(1, currentPage);
        int from = Math.min(all.size(), (cur - 1) * size);
        int to = Math.min(all.size(), from + size);
        Reply r = ok(new ArrayList<>(all.subList(from, to)));
        r.totalRow = all.size();
        r.totalPage = (all.size() + size - 1) / size;
        return r;
    }

    static void check(boolean condition, String message) {
        if (!condition) throw new Fail(message);
    }

    /** A parsed request: query, form and multipart fields in one map, files apart. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final String token;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String body = "";
        Store.Account user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            token = ex.getRequestHeaders().getFirst("token");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] data = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null) type = "";
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(data, StandardCharsets.UTF_8));
            } else {
                body = new String(data, StandardCharsets.UTF_8);
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] data, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(data, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) break;
                int headerEnd = indexOf(data, crlf2, start);
                if (headerEnd < 0) break;
                String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(data, delim, headerEnd + 4);
                if (next < 0) break;
                byte[] part = Arrays.copyOfRange(data, headerEnd + 4, next - 2);
                String name = find(headers, "name=\"([^\"]*)\"");
                String fileName = find(headers, "filename=\"([^\"]*)\"");
                if (fileName != null) {
                    files.put(name, new Upload(fileName, part));
                } else if (name != null) {
                    params.put(name, new String(part, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        /** A text parameter; "" when absent. */
        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** A text parameter that must be present and non-empty. */
        String need(String name, String message) {
            String v = str(name);
            check(!v.isEmpty(), message);
            return v;
        }

        int num(String name, int def) {
            String v = str(name);
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数" + name + "格式错误");
            }
        }

        /** The jsonData form field parsed as JSON. */
        JsonElement json() {
            String v = str("jsonData");
            check(!v.isEmpty(), "缺少参数jsonData");
            try {
                return JsonParser.parseString(v);
            } catch (RuntimeException e) {
                throw new Fail("jsonData格式错误");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            check(e.isJsonObject(), "jsonData格式错误");
            return e.getAsJsonObject();
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A string member of a JSON object; "" when absent or null. */
    static String js(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString().trim() : e.toString());
    }

    static int ji(JsonObject o, String key, int def) {
        String v = js(o, key);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数" + key + "格式错误");
        }
    }

    /** The listed members of an object's JSON form, in the given order. */
    static JsonObject pick(Object source, String keys) {
        JsonObject all = GSON.toJsonTree(source).getAsJsonObject();
        JsonObject out = new JsonObject();
        for (String k : keys.trim().split("\\s+")) {
            if (all.has(k)) out.add(k, all.get(k));
        }
        return out;
    }

    /** A decimal from text; a Fail naming the field when it is not a number. */
    static BigDecimal dec(String text, String what) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new Fail(what + "格式错误");
        }
    }

    /** Money as plain text with two decimals. */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
