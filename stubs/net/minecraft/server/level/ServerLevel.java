// Stand-in for the game's server world: a map of blocks, air elsewhere; y from -64 to 319.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server = new MinecraftServer();

    public BuiltInRegistries.BlockRegistry m_246945_(String registryKey) { return BuiltInRegistries.f_256975_; }
    public boolean m_46739_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() <= 319; }
    /**
     * Every position counts as loaded, unlike the game.
     */
    public boolean m_46749_(BlockPos pos) { return true; }
    public MinecraftServer m_7654_() { return server; }
    /**
     * Always true, where the game also checks spawn protection and the world border.
     */
    public boolean m_7966_(ServerPlayer player, BlockPos pos) { return true; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public void m_7731_(BlockPos pos, BlockState state, int flags) { if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state); }
    public String m_46472_() { return "minecraft:overworld"; }
    public void m_5594_(ServerPlayer player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {}
}
