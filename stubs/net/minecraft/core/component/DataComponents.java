// Stand-in for Minecraft's DataComponents: the component kinds the mod and the stand-in use.
package net.minecraft.core.component;

import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.WrittenBookContent;

public final class DataComponents {

    /**
     * These kinds here carry only a name, with no codec and no registry entry, unlike Minecraft's.
     */
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
    public static final DataComponentType<Rarity> RARITY = new DataComponentType<>("rarity");
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = new DataComponentType<>("written_book_content");
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = new DataComponentType<>("blocks_attacks");

    private DataComponents() {}
}
