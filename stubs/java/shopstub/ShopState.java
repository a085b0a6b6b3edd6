package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in's memory: named tables of JSON objects, seeded by merging the top-level keys of every
 * JSON file in stubs/data (or the folder that -Dshop.data names), the files uploaded to it, and a log
 * of what it did (the SMS codes it sent among them).
 */
public class ShopState {
    private JsonObject db = new JsonObject();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private byte[] placeholder;

    synchronized void reset() {
        db = new JsonObject();
        uploads.clear();
        log.clear();
        File[] seeds = new File(System.getProperty("shop.data", "stubs/data")).listFiles();
        if (seeds == null) {
            throw new IllegalStateException("no seed data in " + new File(System.getProperty("shop.data", "stubs/data")).getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            if (!seed.getName().endsWith(".json")) {
                continue;
            }
            try {
                String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    db.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException("unreadable seed " + seed, e);
            }
        }
    }

    /** The table of that name; an empty one is made when the seed has none. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field has that value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** All rows of the table whose field has that value. */
    public synchronized List<JsonObject> filter(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                rows.add(object);
            }
        }
        return rows;
    }

    /** One more than the largest numeric id in the table's field. */
    public synchronized String nextId(String table, String field) {
        long max = 0;
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field)) {
                try {
                    max = Math.max(max, Long.parseLong(object.get(field).getAsString()));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** The rows of one page (pages count from 1). */
    public static JsonArray page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** Keeps an uploaded file and answers the path it is served under. */
    public synchronized String saveFile(byte[] content, String name) {
        String path = "/upload/" + (uploads.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, content);
        return path;
    }

    synchronized boolean isFile(String path) {
        return uploads.containsKey(path) || path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$");
    }

    /** An uploaded file, or a placeholder image for any other image path. */
    synchronized byte[] file(String path) {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(0xC8A063));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[shop] " + line);
    }

    public List<String> log() {
        return new ArrayList<>(log);
    }
}
