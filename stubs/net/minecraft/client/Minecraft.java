// Stand-in for the game's client: single player or not, and its connection.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public boolean localServer;
    public ClientPacketListener connection;

    public static Minecraft m_91087_() { return INSTANCE; }
    public boolean m_257720_() { return localServer; }
    public ClientPacketListener m_91403_() { return connection; }
}
