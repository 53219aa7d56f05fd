package dev.hub.corylib.api.entry;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

/** Stand-in for corylib's DataEntry: a value read from its JSON file on first use, changed in memory and written back on save. */
public final class DataEntry<S, T> {

    private final Path file;
    private final Codec<T> codec;
    private final Supplier<T> defaultValue;
    private final int version;
    private T value;

    public DataEntry(Path file, Codec<T> codec, Supplier<T> defaultValue, int version) {
        this.file = file;
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.version = version;
    }

    public T get(S subject) {
        if (value == null) {
            value = load();
        }
        return value;
    }

    public void set(S subject, T value) {
        this.value = value;
    }

    public void save(S subject) {
        JsonObject json = new JsonObject();
        json.addProperty("version", version);
        json.add("value", codec.encode(get(subject)));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private T load() {
        if (!Files.exists(file)) {
            return defaultValue.get();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            return codec.decode(JsonParser.parseReader(reader).getAsJsonObject().get("value"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
