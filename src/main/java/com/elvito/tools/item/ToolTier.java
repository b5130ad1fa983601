package com.elvito.tools.item;

import net.minecraft.world.item.ToolMaterial;

/**
 * Tool tiers based on the vanilla tool materials. Query {@link #material()} for a material;
 * durability is reduced from vanilla, and each tier carries its own spear stats.
 */
public enum ToolTier {
    /**
     * The numbers after the ingredient follow the constructor order: attack duration, damage
     * multiplier, delay, then the dismount, knockback and damage time and threshold pairs.
     */
    WOOD(
            "wooden", "Wooden", ToolMaterial.WOOD, "#minecraft:wooden_tool_materials",
            0.65f, 0.70f, 0.75f, 5.0f, 14.0f, 10.0f, 5.1f, 15.f, 4.6f),
    STONE(
            "stone", "Stone", ToolMaterial.STONE, "#minecraft:stone_tool_materials",
            0.75f, 0.82f, 0.70f, 4.5f, 13.0f, 9.0f, 5.1f, 13.75f, 4.6f),
    COPPER(
            "copper", "Copper", ToolMaterial.COPPER, "#minecraft:copper_tool_materials",
            0.85f, 0.82f, 0.65f, 4.0f, 12.0f, 8.25f, 5.1f, 12.5f, 4.6f),
    IRON(
            "iron", "Iron", ToolMaterial.IRON, "#minecraft:iron_tool_materials",
            0.95f, 0.95f, 0.60f, 2.5f, 11.0f, 6.75f, 5.1f, 11.25f, 4.6f),
    GOLD(
            "golden", "Golden", ToolMaterial.GOLD, "#minecraft:gold_tool_materials",
            0.95f, 0.70f, 0.70f, 3.5f, 13.0f, 8.5f, 5.1f, 13.75f, 4.6f),
    DIAMOND(
            "diamond", "Diamond", ToolMaterial.DIAMOND, "#minecraft:diamond_tool_materials",
            1.05f, 1.075f, 0.50f, 3.0f, 10.0f, 6.5f, 5.1f, 10f, 4.6f),
    // Netherite group: uncommon rarity (yellow name) + fire-resistant, like vanilla netherite.
    // Made from the diamond item + netherite upgrade + one netherite ingot per item.
    NETHERITE(
            "netherite", "Netherite", ToolMaterial.NETHERITE, "#minecraft:netherite_tool_materials",
            1.15f, 1.20f, 0.40f, 2.5f, 9.0f, 5.5f, 5.1f, 8.75f, 4.6f);

    private final String prefix;
    private final String displayName;
    private final ToolMaterial material;
    /** Recipe-ingredient id for data-driven recipe JSON, e.g. {@code "#minecraft:iron_tool_materials"}. */
    private final String recipeIngredient;
    // Per-tier spear stats.
    private final float spearAttackDuration;
    /**
     * Read by ModItems when it builds each spear; not used anywhere else in this enum.
     */
    private final float spearDamageMultiplier;
    private final float spearDelay;
    private final float spearDismountTime;
    private final float spearDismountThreshold;
    private final float spearKnockbackTime;
    private final float spearKnockbackThreshold;
    private final float spearDamageTime;
    private final float spearDamageThreshold;

    ToolTier(String prefix, String displayName, ToolMaterial material, String recipeIngredient,
             float spearAttackDuration, float spearDamageMultiplier, float spearDelay,
             float spearDismountTime, float spearDismountThreshold, float spearKnockbackTime, float spearKnockbackThreshold,
             float spearDamageTime, float spearDamageThreshold) {
        this.prefix = prefix;
        this.displayName = displayName;
        // Vanilla materials are replaced by reduced copies once, when the enum is created.
        this.material = withReducedDurability(material);
        this.recipeIngredient = recipeIngredient;
        this.spearAttackDuration = spearAttackDuration;
        this.spearDamageMultiplier = spearDamageMultiplier;
        this.spearDelay = spearDelay;
        this.spearDismountTime = spearDismountTime;
        this.spearDismountThreshold = spearDismountThreshold;
        this.spearKnockbackTime = spearKnockbackTime;
        this.spearKnockbackThreshold = spearKnockbackThreshold;
        this.spearDamageTime = spearDamageTime;
        this.spearDamageThreshold = spearDamageThreshold;
    }

    /** Durability multiplier. Applied by copying the vanilla material. */
    private static final class Balance {
        static final float DURABILITY_MULT = 0.85f;
    }

    /** Reduces durability for every tool made from this tier's material. */
    private static ToolMaterial withReducedDurability(ToolMaterial base) {
        // Rounded and kept at least 1; a durability of 250 becomes round(212.5) = 213.
        int uses = Math.max(1, Math.round(base.durability() * Balance.DURABILITY_MULT));
        return new ToolMaterial(
                base.incorrectBlocksForDrops(), uses, base.speed(), base.attackDamageBonus(),
                base.enchantmentValue(), base.repairItems());
    }

    public String prefix() {
        return prefix;
    }

    public String displayName() {
        return displayName;
    }

    /** The tier's tool material: the vanilla one with reduced durability. */
    public ToolMaterial material() {
        return material;
    }

    /** Recipe-ingredient id, e.g. {@code "#minecraft:stone_tool_materials"}. */
    public String recipeIngredient() {
        return recipeIngredient;
    }

    /** Registry path of the felling axe item, e.g. {@code wooden_axe}. */
    public String axeId() {
        return prefix + "_axe";
    }

    /** Registry path of the trench shovel item, e.g. {@code netherite_shovel}. */
    public String shovelId() {
        return prefix + "_shovel";
    }

    /** Registry path of the field hoe item, e.g. {@code diamond_hoe}. */
    public String hoeId() {
        return prefix + "_hoe";
    }

    /** Registry path of the spear item, e.g. {@code wooden_spear}. */
    public String spearId() {
        return prefix + "_spear";
    }

    public float spearAttackDuration() {
        return spearAttackDuration;
    }

    public float spearDamageMultiplier() {
        return spearDamageMultiplier;
    }

    public float spearDelay() {
        return spearDelay;
    }

    public float spearDismountTime() {
        return spearDismountTime;
    }

    public float spearDismountThreshold() {
        return spearDismountThreshold;
    }

    public float spearKnockbackTime() {
        return spearKnockbackTime;
    }

    public float spearKnockbackThreshold() {
        return spearKnockbackThreshold;
    }

    public float spearDamageTime() {
        return spearDamageTime;
    }

    public float spearDamageThreshold() {
        return spearDamageThreshold;
    }

    /** Whether a crafting recipe is offered (only Netherite has none — it is
     *  smithing-only, like vanilla netherite gear). */
    public boolean isCraftable() {
        // Used to skip crafting recipes; netherite items only come from smithing.
        return this != NETHERITE;
    }
}
