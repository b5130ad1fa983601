// Stand-in for Minecraft's CompoundTag: named values, here only booleans.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Boolean> booleans = new HashMap<>();

    public boolean getBooleanOr(String key, boolean fallback) {
        return booleans.getOrDefault(key, fallback);
    }

    public void putBoolean(String key, boolean value) {
        booleans.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.booleans.putAll(booleans);
        return copy;
    }
}
