// Stand-in for Minecraft's ShovelItem: a tool that mines shovel blocks.
package net.minecraft.world.item;

/**
 * Makes no paths on use, unlike the game's.
 */
public class ShovelItem extends Item {

    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.shovel(material, attackDamage, attackSpeed));
    }
}
