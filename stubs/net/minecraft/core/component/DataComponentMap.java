// Stand-in for Minecraft's DataComponentMap (not the real interface): component values by type.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public interface DataComponentMap {
    DataComponentMap EMPTY = builder().build();

    <T> T get(DataComponentType<? extends T> type);

    Set<DataComponentType<?>> keySet();

    default boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    static Builder builder() {
        return new Builder();
    }

    class Builder {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        /**
         * A null value stays here as a key, listed by keySet yet reported absent by has;
         * Minecraft's builder removes the type instead.
         */
        public <T> Builder set(DataComponentType<T> type, T value) {
            values.put(type, value);
            return this;
        }

        public Builder addAll(DataComponentMap map) {
            for (DataComponentType<?> type : map.keySet()) values.put(type, map.get(type));
            return this;
        }

        public DataComponentMap build() {
            Map<DataComponentType<?>, Object> copy = new LinkedHashMap<>(values);
            return new DataComponentMap() {
                @SuppressWarnings("unchecked")
                public <T> T get(DataComponentType<? extends T> type) {
                    return (T) copy.get(type);
                }

                public Set<DataComponentType<?>> keySet() {
                    return copy.keySet();
                }
            };
        }
    }
}
