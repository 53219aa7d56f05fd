package dev.hub.corylib.api.builder;

import com.mojang.serialization.Codec;

import dev.hub.corylib.api.entry.DataEntry;
import dev.hub.corylib.api.storage.Storage;
import dev.hub.corylib.api.subject.ClientSubject;

import java.nio.file.Path;
import java.util.function.Supplier;

/** Stand-in for corylib's ClientDataBuilder: builds a client data entry kept on disk. */
public final class ClientDataBuilder<T> {

    private final Path file;
    private final Codec<T> codec;
    private Supplier<T> defaultValue;
    private int version;

    public ClientDataBuilder(Path file, Codec<T> codec) {
        this.file = file;
        this.codec = codec;
    }

    public ClientDataBuilder<T> defaultValue(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    /** DISK is the only storage there is, so the entry is always kept on disk. */
    public ClientDataBuilder<T> storage(Storage storage) {
        return this;
    }

    public ClientDataBuilder<T> version(int version) {
        this.version = version;
        return this;
    }

    public DataEntry<ClientSubject, T> build() {
        return new DataEntry<>(file, codec, defaultValue, version);
    }
}
