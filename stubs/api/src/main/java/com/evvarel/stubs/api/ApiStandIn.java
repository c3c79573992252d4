/*
 * Stand-in for the app's remote API (BuildConfig.BASE_URL), which can't be had here. A small HTTP
 * server on 127.0.0.1 that answers every call ZoomerApiManager makes, computed from its own
 * catalogue (catalogue.json): radio stations, shows by category, show categories, feeds, podcast
 * feeds, TV channels with a feed per weekday, and the home screen's set-up. Media URLs point back
 * here and get a short generated audio file; images get a small generated picture and web pages a
 * plain HTML page.
 *
 * Run alone: java -cp <gson>:target/classes com.evvarel.stubs.api.ApiStandIn [port]
 */
package com.evvarel.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers on the loopback address. handle splits the path and sends the same tone from wav for any
 * /media/x and the same picture from png for any /images/x, whatever x is. For /pages/x it returns
 * a page headed with x. It hands /api/... to answer, which reads only the catalogue loaded at
 * start, with {base} replaced by this server's URL, so no request changes later answers. A weekday
 * TV feed repeats the channel's one schedule with the day added to each media id, so all seven
 * days hold the same programmes. Unknown paths or ids give 404, and a RuntimeException, such as a
 * missing category parameter, gives 400 with its text.
 */
public class ApiStandIn {

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject catalogue;

    public static void main(String[] args) throws IOException {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in serving at " + standIn.getBaseUrl());
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = ApiStandIn.class.getResourceAsStream("catalogue.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            catalogue = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String query = exchange.getRequestURI().getRawQuery();
        try {
            if (path.length > 1 && path[0].equals("media")) {
                send(exchange, 200, "audio/wav", wav());
            } else if (path.length > 1 && path[0].equals("images")) {
                send(exchange, 200, "image/png", png());
            } else if (path.length > 1 && path[0].equals("pages")) {
                String page = "<html><body><h1>" + path[1] + "</h1></body></html>";
                send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.length > 1 && path[0].equals("api")) {
                JsonElement answer = answer(path, query);
                if (answer == null) {
                    send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to /api/..., or null for an unknown path or id. */
    private JsonElement answer(String[] path, String query) {
        String resource = path[1];
        String id = path.length > 2 ? path[2] : null;
        switch (resource) {
            case "radio":
                return "stations".equals(id) ? field("parent_stations", catalogue.get("parent_stations")) : null;
            case "categories":
                return items(catalogue.getAsJsonArray("categories"));
            case "shows":
                if (id != null) {
                    return find(catalogue.getAsJsonArray("shows"), "show_id", id);
                }
                return items(showsOf(parameter(query, "category")));
            case "feeds":
                return id == null ? null : feed(id);
            case "podcasts":
                return path.length == 4 && path[3].equals("feed") ? podcastFeed(id) : null;
            case "channels":
                JsonArray channels = new JsonArray();
                for (JsonElement c : catalogue.getAsJsonArray("channels")) {
                    channels.add(channel(c.getAsJsonObject()));
                }
                return items(channels);
            case "home":
                if ("featured".equals(id)) {
                    return feed(catalogue.getAsJsonObject("home").get("featured_feed").getAsString());
                }
                return id == null ? field("home_feeds", catalogue.getAsJsonObject("home").get("home_feeds")) : null;
            default:
                return null;
        }
    }

    /** The shows of a category; "All" gives every show. */
    private JsonArray showsOf(String category) {
        JsonArray shows = new JsonArray();
        for (JsonElement show : catalogue.getAsJsonArray("shows")) {
            if ("All".equals(category) || show.getAsJsonObject().get("show_category").getAsString().equals(category)) {
                shows.add(show);
            }
        }
        return shows;
    }

    /** A feed of the catalogue, or a TV channel's feed of one weekday: "tv<channel id>-<day 1..7>". */
    private JsonObject feed(String id) {
        JsonObject feed = find(catalogue.getAsJsonArray("feeds"), "feed_id", id);
        if (feed != null || !id.matches("tv\\d+-[1-7]")) {
            return feed;
        }
        String[] parts = id.substring(2).split("-");
        JsonObject channel = find(catalogue.getAsJsonArray("channels"), "channel_id", parts[0]);
        if (channel == null) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonElement programme : channel.getAsJsonArray("schedule")) {
            JsonObject item = programme.getAsJsonObject().deepCopy();
            item.addProperty("media_id", item.get("media_id").getAsString() + "-" + parts[1]);
            items.add(item);
        }
        JsonObject dayFeed = new JsonObject();
        dayFeed.addProperty("feed_id", id);
        dayFeed.addProperty("feed_title", channel.get("channel_name").getAsString());
        dayFeed.addProperty("feed_live", true);
        dayFeed.add("feed_items", items);
        return dayFeed;
    }

    /** A podcast's feed: the podcast show's title and description with its episodes. */
    private JsonObject podcastFeed(String podcastId) {
        JsonObject show = find(catalogue.getAsJsonArray("shows"), "show_id", podcastId);
        JsonObject episodes = catalogue.getAsJsonObject("episodes");
        if (show == null || !episodes.has(podcastId)) {
            return null;
        }
        JsonObject feed = new JsonObject();
        feed.add("podcast_id", show.get("show_id"));
        feed.add("podcast_title", show.get("show_name"));
        feed.add("podcast_description", show.get("show_description"));
        feed.add("podcast_episodes", episodes.get(podcastId));
        return feed;
    }

    /** A channel with the ids of its seven weekday feeds, Sunday first. */
    private JsonObject channel(JsonObject entry) {
        JsonObject channel = new JsonObject();
        for (String key : new String[] {"channel_id", "channel_name", "channel_image"}) {
            channel.add(key, entry.get(key));
        }
        JsonArray feeds = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            feeds.add("tv" + entry.get("channel_id").getAsString() + "-" + day);
        }
        channel.add("channel_feeds", feeds);
        return channel;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject items(JsonArray items) {
        return field("items", items);
    }

    private static JsonObject field(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        throw new IllegalArgumentException("missing parameter " + name);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** One second of a 440 Hz tone: 8 kHz, 16-bit mono PCM in a WAV file. */
    static byte[] wav() {
        int rate = 8000, samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return b.array();
    }

    /** A 64x64 picture in one solid colour. */
    static byte[] png() {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int p = y * (1 + size * 3) + 1 + x * 3;
                raw[p] = (byte) 0x3F;
                raw[p + 1] = (byte) 0x51;
                raw[p + 2] = (byte) 0xB5;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", compressed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
