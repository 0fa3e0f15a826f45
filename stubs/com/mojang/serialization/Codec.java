// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.*;

public interface Codec<A> {
    // Host form: reads a value from JSON.
    A read(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            public A read(JsonObject json) { return Codec.this.read(json.get(name)); }
        };
    }
}
