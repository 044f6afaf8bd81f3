// Stand-in for the game's built-in registries: the block registry alone.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final BlockRegistry f_256975_ = new BlockRegistry();

    public static class BlockRegistry {
        public final Map<ResourceLocation, Block> byId = new HashMap<>();

        /** Reading Blocks fills byId before the lookup, whichever class was touched first. */
        public Block m_7745_(ResourceLocation id) { return byId.getOrDefault(id, Blocks.f_50016_); }
    }
}
