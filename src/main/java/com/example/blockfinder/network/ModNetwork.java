/*
 * Sets up one network channel and the client-side helpers that use it. register must run before
 * any send, since it gives BuildPlacementPacket its id and codec. sendToServer logs failures
 * instead of throwing, and isServerModded lets the client check whether the server can receive the
 * packet.
 */
package com.example.blockfinder.network;

import com.example.blockfinder.BlockFinder;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both version predicates accept any value, so the channel connects whatever version the other
     * side reports.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("blockpalettestudio", "main"),
            () -> PROTOCOL_VERSION,
            version -> true,
            version -> true
    );

    /**
     * Ids start at 0 and rise with each registration, so both sides must register packets in the
     * same order.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.messageBuilder(BuildPlacementPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(BuildPlacementPacket::decode)
                .encoder(BuildPlacementPacket::encode)
                .consumerMainThread(BuildPlacementPacket::handle)
                .add();
    }

    public static void sendToServer(Object packet) {
        try {
            CHANNEL.sendToServer(packet);
        } catch (Throwable t) {
            BlockFinder.LOGGER.error("Failed to send packet to server: ", t);
        }
    }
    
    /**
     * Returns true at once when m_257720_ holds, and false when m_91403_ is null. Otherwise it
     * returns whether the channel is present on the m_104910_ connection, and any throwable gives
     * false.
     */
    public static boolean isServerModded() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_257720_()) return true;
        
        if (mc.m_91403_() == null) return false;
        
        try {
            return CHANNEL.isRemotePresent(mc.m_91403_().m_104910_());
        } catch (Throwable t) {
            return false;
        }
    }
}
