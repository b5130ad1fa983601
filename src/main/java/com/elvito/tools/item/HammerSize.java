package com.elvito.tools.item;

/** Hammer area sizes in increasing mining range. Query via {@code ModConfig#areaFor(HammerSize)}. */
public enum HammerSize {
    /**
     * The area numbers here are defaults; the sizes in use come from ModConfig.areaFor.
     */
    SIMPLE("simple", "Simple", 3),
    SUPER("super", "Super", 6),
    MEGA("mega", "Mega", 9);

    private final String id;
    private final String displayName;
    private final int area;

    HammerSize(String id, String displayName, int area) {
        this.id = id;
        this.displayName = displayName;
        this.area = area;
    }

    public String id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    public int area() {
        return area;
    }

    /** Item id for a material+size combination, e.g. {@code iron_simple_hammer}. */
    public String itemId(ToolTier tier) {
        // With the iron prefix and SUPER this yields "iron_super_hammer".
        return tier.prefix() + "_" + id + "_hammer";
    }
}
