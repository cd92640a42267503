// Stand-in for NeoForge's DeferredRegister (not the real class): collects named suppliers under one
// namespace and, once attached to a mod bus, registers them when that registry's RegisterEvent fires.
// Each register call returns the holder the caller keeps; its get() works only after registration.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

/**
 * Unlike NeoForge's DeferredRegister, which throws once its RegisterEvent has fired, this stub
 * still accepts a register call after binding, and that entry is never registered; register also
 * returns a plain Supplier rather than a DeferredHolder.
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<ResourceLocation, Holder<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        // tryBuild gives a null id for an invalid name, where NeoForge throws.
        Holder<I> holder = new Holder<>(ResourceLocation.tryBuild(namespace, name), supplier);
        if (entries.putIfAbsent(holder.id, holder) != null) throw new IllegalArgumentException("Duplicate registration " + holder.id);
        return holder;
    }

    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        attached = true;
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        Registry<T> registry = (Registry<T>) event.getRegistry();
        for (Holder<? extends T> holder : entries.values()) holder.bind(registry);
    }

    private static final class Holder<I> implements Supplier<I> {
        private final ResourceLocation id;
        private final Supplier<? extends I> supplier;
        private I value;

        private Holder(ResourceLocation id, Supplier<? extends I> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        private void bind(Registry<? super I> registry) {
            value = Registry.register(registry, id, supplier.get());
        }

        @Override
        public I get() {
            if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
            return value;
        }
    }
}
