// Stand-in for NeoForge's DeferredRegister: entries a mod queues, created when their registry is filled.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<Identifier, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> void register(String name, Supplier<? extends I> supplier) {
        register(name, id -> supplier.get());
    }

    /**
     * Here a repeated name replaces its factory, where NeoForge throws, and no holder is returned.
     */
    public <I extends T> void register(String name, Function<Identifier, ? extends I> factory) {
        entries.put(Identifier.fromNamespaceAndPath(namespace, name), factory);
    }

    /** Creates the queued entries when the bus posts the registry event for this register's registry. */
    public void register(IEventBus bus) {
        // Each call adds another listener here; NeoForge refuses a second bus.
        bus.addListener(RegisterEvent.class, event ->
                entries.forEach((id, factory) -> event.register(registryKey, id, () -> factory.apply(id))));
    }

    public static class Items extends DeferredRegister<Item> {

        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }
    }
}
