// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import java.util.function.Function;

public abstract class MapCodec<A> {
    // Host form: reads a value from the fields of a JSON object.
    public abstract A read(JsonObject json);

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new MapCodec<>() {
            public B read(JsonObject json) { return to.apply(MapCodec.this.read(json)); }
        };
    }
}
