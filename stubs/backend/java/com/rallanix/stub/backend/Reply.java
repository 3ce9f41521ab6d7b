// Stands in for the app's office backend (which can't be had): one answer, the JSON envelope or a file.
package com.rallanix.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    int httpStatus = 200;
    String contentType;
    String disposition;
    byte[] body;

    /** {"status":{"code":code,"msg":msg},"data":data} */
    static Reply envelope(int httpStatus, int code, String msg, JsonElement data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("status", status);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        Reply r = new Reply();
        r.httpStatus = httpStatus;
        r.contentType = "application/json;charset=UTF-8";
        r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Reply ok(JsonElement data) {
        return envelope(200, 0, "操作成功", data);
    }

    static Reply file(String contentType, String downloadName, byte[] bytes) {
        Reply r = new Reply();
        r.contentType = contentType;
        r.body = bytes;
        if (downloadName != null) {
            // header values must stay ASCII: the name goes UTF-8 percent-encoded (RFC 5987)
            StringBuilder name = new StringBuilder();
            for (byte b : downloadName.getBytes(StandardCharsets.UTF_8)) {
                char c = (char) (b & 0xff);
                boolean plain = c < 0x80 && (Character.isLetterOrDigit(c) || "!#$&+-.^_`|~".indexOf(c) >= 0);
                name.append(plain ? String.valueOf(c) : String.format("%%%02X", b & 0xff));
            }
            r.disposition = "attachment; filename*=UTF-8''" + name;
        }
        return r;
    }

    void send(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (disposition != null) {
            exchange.getResponseHeaders().set("Content-Disposition", disposition);
        }
        exchange.sendResponseHeaders(httpStatus, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
