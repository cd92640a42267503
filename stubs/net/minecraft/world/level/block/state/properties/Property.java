// Stand-in for Minecraft's Property (not the real class): a named block state property; equal by name, value class and values, as in the game.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Objects;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    public abstract List<T> getPossibleValues();

    public String getName(T value) {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Property<?> other && name.equals(other.name) && clazz.equals(other.clazz) && getPossibleValues().equals(other.getPossibleValues());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, clazz);
    }

    @Override
    public String toString() {
        return name;
    }
}
