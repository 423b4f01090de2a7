// Stand-in backend written for this project (not the real service): the data the stand-in holds,
// one JSON document. At load it reads the working file if that exists, else the seed shipped on
// the classpath (/seed.json); top-level sections missing from an older working file are taken
// from the seed. Routes change the tree and call save(), which rewrites the working file.
package com.lorlanex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

public final class Store {

    /** Pretty, for the working file. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().create();
    /** Compact, for responses. */
    static final Gson COMPACT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Path file;
    private JsonObject root = new JsonObject();

    public Store(Path file) {
        this.file = file;
    }

    public Path file() {
        return file;
    }

    /** The whole document. Callers that change it must hold the Store's lock and call save(). */
    public synchronized JsonObject root() {
        return root;
    }

    /** A top-level object section, created empty if absent. */
    public synchronized JsonObject section(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    public synchronized void load() {
        JsonObject seed = readSeed();
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read " + file, e);
            }
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (!root.has(e.getKey())) {
                    root.add(e.getKey(), e.getValue());
                }
            }
        } else {
            root = seed;
        }
        save();
    }

    /** Drops all changes: back to the seed, and the working file rewritten. */
    public synchronized void reset() {
        root = readSeed();
        save();
    }

    public synchronized void save() {
        try {
            Path dir = file.toAbsolutePath().getParent();
            if (dir != null) {
                Files.createDirectories(dir);
            }
            Path tmp = Files.createTempFile(dir, "stub-data", ".tmp");
            Files.writeString(tmp, GSON.toJson(root), StandardCharsets.UTF_8);
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write " + file, e);
        }
    }

    /** Next value of a named counter kept in the data (section "sequences"), saved with it. */
    public synchronized long nextId(String name, long first) {
        JsonObject seq = section("sequences");
        long next = seq.has(name) ? seq.get(name).getAsLong() : first;
        seq.addProperty(name, next + 1);
        return next;
    }

    /**
     * The user (from top-level "users") whose token this is; StubError 401 if the token is
     * missing or unknown.
     */
    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isBlank()) {
            throw new StubError(StubError.NOT_LOGGED_IN, "not logged in: no token");
        }
        JsonArray users = root.has("users") ? root.getAsJsonArray("users") : new JsonArray();
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        throw new StubError(StubError.NOT_LOGGED_IN, "not logged in: unknown token");
    }

    private static JsonObject readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the classpath");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
