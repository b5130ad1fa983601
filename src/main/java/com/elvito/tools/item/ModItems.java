package com.elvito.tools.item;

import com.elvito.tools.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

/**
 * Single source of truth for the mod's items: declares every item entry in one place.
 * <p>
 * Entries hold a name, a factory and a properties modifier; the item instance is created
 * later through {@link ItemEntry#createAndBind(ResourceKey)} by the code that registers it.
 */
public final class ModItems {

    /** All item entries in declaration order. */
    private static final List<ItemEntry<?>> ENTRIES_INTERNAL = new ArrayList<>();

    /**
     * A read-only view over the list that register fills; it grows as entries are declared.
     */
    public static final List<ItemEntry<?>> ENTRIES = Collections.unmodifiableList(ENTRIES_INTERNAL);

    /** Per-tier lookup tables. EnumMap = deterministic order + O(1). */
    public static final Map<ToolTier, Map<HammerSize, ItemEntry<HammerItem>>> HAMMERS = new EnumMap<>(ToolTier.class);

    /**
     * Filled in the static block below; look-ups before the class has loaded find empty maps.
     */
    public static final Map<ToolTier, ItemEntry<FellingAxeItem>> AXES = new EnumMap<>(ToolTier.class);

    public static final Map<ToolTier, ItemEntry<TrenchShovelItem>> SHOVELS = new EnumMap<>(ToolTier.class);

    public static final Map<ToolTier, ItemEntry<FieldHoeItem>> HOES = new EnumMap<>(ToolTier.class);

    public static final Map<ToolTier, ItemEntry<ThrowingSpearItem>> SPEARS = new EnumMap<>(ToolTier.class);

    /** Guide book: how-to reference pages, filled in dynamically by
     *  {@link GuideBookItem#createContent()} (config-dependent strings). Uncommon rarity. */
    public static final ItemEntry<GuideBookItem> GUIDE_BOOK = register("guide_book", GuideBookItem::new,
            props -> props.rarity(Rarity.UNCOMMON));

    // ------------------------------------------------------------------ gear
    // Flat loop: per tier, per size, name + rarity are all derived from the enums
    // and {@link ToolTier#material()}.
    static {
        for (ToolTier tier : ToolTier.values()) {
            // Already has the reduced durability applied by ToolTier.
            ToolMaterial material = tier.material();

            // Netherite group: uncommon rarity + fire-resistant, same as the vanilla counterparts.
            UnaryOperator<Item.Properties> rarity = (tier == ToolTier.NETHERITE)
                    ? (props -> props.rarity(Rarity.UNCOMMON).fireResistant())
                    : UnaryOperator.identity();

            // Hammers: {tier, size} -> item key, then register + record.
            Map<HammerSize, ItemEntry<HammerItem>> bySize = new EnumMap<>(HammerSize.class);
            for (HammerSize size : HammerSize.values()) {
                // The factories only run later in createAndBind; here the entries are only
                // recorded in order.
                ItemEntry<HammerItem> hammer = register(size.itemId(tier),
                        props -> new HammerItem(material, size, props), rarity);
                bySize.put(size, hammer);
            }
            // Every tier gets a full map for every size, so hammer() can look up without null
            // checks.
            HAMMERS.put(tier, bySize);

            // Vanilla-style tool set; the durability reduction is applied in ToolTier.
            ItemEntry<FellingAxeItem> axe = register(tier.axeId(), props -> new FellingAxeItem(material, props), rarity);
            AXES.put(tier, axe);

            ItemEntry<TrenchShovelItem> shovel = register(tier.shovelId(), props -> new TrenchShovelItem(material, props), rarity);
            SHOVELS.put(tier, shovel);

            ItemEntry<FieldHoeItem> hoe = register(tier.hoeId(), props -> new FieldHoeItem(material, props), rarity);
            HOES.put(tier, hoe);

            // War spear: per-tier spear stats come from ToolTier.
            ItemEntry<ThrowingSpearItem> spear = register(tier.spearId(),
                    props -> new ThrowingSpearItem(material, tier.spearAttackDuration(),
                            tier.spearDamageMultiplier(),
                            tier.spearDelay(), tier.spearDismountTime(), tier.spearDismountThreshold(),
                            tier.spearKnockbackTime(), tier.spearKnockbackThreshold(),
                            tier.spearDamageTime(), tier.spearDamageThreshold(), props), rarity);
            SPEARS.put(tier, spear);
        }
    }

    private ModItems() { }

    /** Touches this class so the static gear declarations above execute. */
    public static void bootstrap() { }

    /** Convenience getter: hammer by tier + size. */
    public static ItemEntry<HammerItem> hammer(ToolTier tier, HammerSize size) {
        // Never null for enum inputs once the class has loaded, though the entry's get() can still
        // be null.
        return HAMMERS.get(tier).get(size);
    }

    // ------------------------------------------------------------ registration

    /** Declares an item entry: id + factory + properties modifier. */
    private static <T extends Item> ItemEntry<T> register(String name, Function<Item.Properties, T> factory,
                                                          UnaryOperator<Item.Properties> properties) {
        ItemEntry<T> entry = new ItemEntry<>(name, factory, properties);
        // The declaration order here is the registration order the registering code follows.
        ENTRIES_INTERNAL.add(entry);
        return entry;
    }

    public static ResourceKey<Item> itemKey(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(Constants.MOD_ID, name));
    }

    /**
     * A declared item: its name, factory and properties modifier, plus the created
     * instance once {@link #createAndBind} has run.
     */
    public static final class ItemEntry<T extends Item> {

        private final String name;
        private final Function<Item.Properties, T> factory;
        /** Adjusts the Item.Properties (e.g. rarity) before the item is created. */
        private final UnaryOperator<Item.Properties> properties;
        /** Set by {@link #createAndBind}; then returned as-is. */
        private T value;

        private ItemEntry(String name, Function<Item.Properties, T> factory,
                          UnaryOperator<Item.Properties> properties) {
            this.name = name;
            this.factory = factory;
            this.properties = properties;
        }

        public String name() {
            return name;
        }

        public Identifier id() {
            return Identifier.fromNamespaceAndPath(Constants.MOD_ID, name);
        }

        public ResourceKey<Item> key() {
            return itemKey(name);
        }

        /**
         * Constructs the item with its final registry key set in the properties,
         * caches the instance, and returns it.
         */
        public T createAndBind(ResourceKey<Item> key) {
            // The modifier runs first and setId last, so the key is set before the factory builds
            // the item.
            Item.Properties props = properties.apply(new Item.Properties()).setId(key);
            // Calling this again replaces the cached instance with a new item.
            this.value = factory.apply(props);
            return value;
        }

        /** The bound item instance; only valid after {@link #createAndBind}. */
        public T get() {
            // Returns null until createAndBind has run.
            return value;
        }
    }
}
