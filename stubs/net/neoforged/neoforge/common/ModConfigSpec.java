// Stand-in for NeoForge's ModConfigSpec (not the real class): a tree of named values with
// defaults; a value can be read only once the spec is loaded (with the defaults, as a new file would be).
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike NeoForge's ModConfigSpec, a spec here is filled only by loadDefaults and never from a
 * file, so min and max in defineInRange test only the default, and defineInRange returns a plain
 * ConfigValue rather than an IntValue.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> value : values) value.spec = this;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public void loadDefaults() {
        for (ConfigValue<?> value : values) value.reset();
        loaded = true;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) throw new IllegalArgumentException("Attempted to pop a path that was never pushed");
            path.remove(path.size() - 1);
            return this;
        }

        /** A comment goes only into the written config file, which this stand-in does not write. */
        public Builder comment(String comment) {
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(name, defaultValue));
        }

        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) throw new IllegalArgumentException("Default of " + name + " is out of range");
            return add(new ConfigValue<>(name, defaultValue));
        }

        private <T> ConfigValue<T> add(ConfigValue<T> value) {
            value.path = new ArrayList<>(path);
            value.path.add(value.name);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Unpopped path " + path);
            return new ModConfigSpec(new ArrayList<>(values));
        }
    }

    public static class ConfigValue<T> {
        private final String name;
        private final T defaultValue;
        private List<String> path;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return value;
        }

        void reset() {
            value = defaultValue;
        }
    }
}
