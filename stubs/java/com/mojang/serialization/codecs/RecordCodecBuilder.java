package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec, one JSON member a field, built through the record's constructor. */
public final class RecordCodecBuilder<O, F> {

    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encode(O value, JsonObject json) {
        field.encode(getter.apply(value), json);
    }

    private F decode(JsonObject json) {
        return field.decode(json);
    }

    public static final class Instance<O> {
        /**
         * Only six-field groups exist here; DataFixerUpper's Instance.group takes from one to
         * sixteen.
         */
        public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
            return new P6<>(a, b, c, d, e, f);
        }
    }

    public record P6<O, A, B, C, D, E, F>(
            RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
            RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {

        public Codec<O> apply(Instance<O> instance, Function6<A, B, C, D, E, F, O> constructor) {
            List<RecordCodecBuilder<O, ?>> fields = List.of(a, b, c, d, e, f);
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                // Every field is written even when it equals its default, which DataFixerUpper's
                // optionalFieldOf leaves out.
                fields.forEach(field -> field.encode(value, json));
                return json;
            }, json -> {
                JsonObject object = json.getAsJsonObject();
                return constructor.apply(a.decode(object), b.decode(object), c.decode(object),
                        d.decode(object), e.decode(object), f.decode(object));
            });
        }
    }

    public interface Function6<A, B, C, D, E, F, R> {
        R apply(A a, B b, C c, D d, E e, F f);
    }
}
