// Stand-in for DataFixerUpper's RecordCodecBuilder: a MapCodec made of field codecs and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) { this.field = field; }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> first) { return new P1<>(first.field); }
    }

    public record P1<O, F1>(MapCodec<F1> first) {
        public <F2> P2<O, F1, F2> and(RecordCodecBuilder<O, F2> second) { return new P2<>(first, second.field); }
    }

    public record P2<O, F1, F2>(MapCodec<F1> first, MapCodec<F2> second) {
        /**
         * The instance argument is ignored, and the result only decodes, where DataFixerUpper's
         * codec also encodes.
         */
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return object -> constructor.apply(first.decode(object), second.decode(object));
        }
    }
}
