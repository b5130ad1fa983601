// Stand-in for Minecraft's SoundEvents: the sounds the tools play.
package net.minecraft.sounds;

public final class SoundEvents {

    public static final SoundEvent HOE_TILL = new SoundEvent("item.hoe.till");

    private SoundEvents() {}
}
