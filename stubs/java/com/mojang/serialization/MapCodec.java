package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's MapCodec: one named member of a JSON object, its default when the member is missing. */
public final class MapCodec<A> {

    private final Codec<A> codec;
    private final String name;
    private final A defaultValue;

    MapCodec(Codec<A> codec, String name, A defaultValue) {
        this.codec = codec;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public void encode(A value, JsonObject json) {
        json.add(name, codec.encode(value));
    }

    public A decode(JsonObject json) {
        return json.has(name) ? codec.decode(json.get(name)) : defaultValue;
    }
}
