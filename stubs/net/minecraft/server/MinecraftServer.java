// Stand-in for the game's server: spawn protection, a radius (0: off).
package net.minecraft.server;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public int spawnProtection;

    public boolean m_7762_(ServerLevel level, BlockPos pos, ServerPlayer player) {
        return player.permissionLevel < 2 && Math.abs(pos.m_123341_()) < spawnProtection && Math.abs(pos.m_123343_()) < spawnProtection;
    }
}
