package dev.hub.corylib;

import com.mojang.serialization.Codec;

import dev.hub.corylib.api.builder.ClientDataBuilder;

import java.nio.file.Path;

/** Stand-in for corylib's CoryContext: client data entries of one mod, kept under config/<id>/ in the game's folder. */
public final class CoryContext {

    private final String id;

    CoryContext(String id) {
        this.id = id;
    }

    public <T> ClientDataBuilder<T> client(String name, Codec<T> codec) {
        return new ClientDataBuilder<>(Path.of("config", id, name + ".json"), codec);
    }
}
