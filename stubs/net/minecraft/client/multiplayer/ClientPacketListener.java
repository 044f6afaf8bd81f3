// Stand-in for the game's client packet listener: holds the connection.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public record ClientPacketListener(Connection m_104910_) {}
