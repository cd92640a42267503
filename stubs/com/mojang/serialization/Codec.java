// Stand-in for DataFixerUpper's Codec (not the real library): a named marker of how a value is stored.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public String toString() {
            return "Codec.STRING";
        }
    };
}
