// Stand-in for Minecraft's ServerboundPlayerActionPacket: here only its digging actions.
package net.minecraft.network.protocol.game;

public final class ServerboundPlayerActionPacket {

    private ServerboundPlayerActionPacket() {}

    public enum Action {
        START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK
    }
}
