// Stand-in for the game's connection: the server's player and channels.
package net.minecraft.network;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record Connection(ServerPlayer player, Set<ResourceLocation> channels) {}
