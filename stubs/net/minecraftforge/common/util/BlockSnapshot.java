// Stand-in for Forge's block snapshot: where a block is about to be placed.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public record BlockSnapshot(String dimension, ServerLevel level, BlockPos pos) {
    public static BlockSnapshot create(String dimension, ServerLevel level, BlockPos pos) { return new BlockSnapshot(dimension, level, pos); }
}
