// Stand-in for DataFixerUpper's MapCodec (not the real library): only named by the blocks' codec().
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
