// Stand-in for the game's server-side player.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ServerPlayer {
    public boolean creative, mayBuild = true;
    public int permissionLevel;
    public final List<Component> messages = new ArrayList<>();
    public final Menu f_36096_ = new Menu();
    private final Inventory inventory = new Inventory();
    private final ServerLevel level;
    private final double x, y, z;

    public ServerPlayer(ServerLevel level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; }

    /** The open container: no client to sync it to. */
    public static class Menu { public void m_38946_() {} }

    /**
     * Always alive in this stub.
     */
    public boolean m_6084_() { return true; }
    public ServerLevel m_284548_() { return level; }
    public boolean m_36326_() { return mayBuild; }
    public void m_213846_(Component message) { messages.add(message); }
    /**
     * The position is fixed at construction; the player never moves.
     */
    public double m_20275_(double px, double py, double pz) { return (px - x) * (px - x) + (py - y) * (py - y) + (pz - z) * (pz - z); }
    public boolean m_7500_() { return creative; }
    public boolean m_36337_() { return creative && permissionLevel >= 2; }
    public Inventory m_150109_() { return inventory; }
}
