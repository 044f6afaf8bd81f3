package com.example.blockfinder.network;

import static com.example.blockfinder.network.BuildPlacementPacket.decode;
import static com.example.blockfinder.network.BuildPlacementPacket.encode;
import static org.junit.jupiter.api.Assertions.*;

import com.example.blockfinder.BlockFinder;
import com.example.blockfinder.network.BuildPlacementPacket.VoxelData;
import io.netty.buffer.Unpooled;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.ForgeEventFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BuildPlacementPacketTest {
    static final Minecraft MC = Minecraft.m_91087_();
    /**
     * Same as the player's position, and y 300 stays under the level's 319 ceiling.
     */
    static final BlockPos AT = new BlockPos(0, 300, 0);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level, 0, 300, 0);

    @BeforeAll
    static void loadMod() throws Exception {
        Language.load(BlockFinder.MODID);
        new BlockFinder();
        // Vetoes a placement whenever its position holds grass as the event fires, and the tests
        // expect grass voxels to be skipped.
        ForgeEventFactory.PLACE_LISTENERS.add(s -> s.level().m_8055_(s.pos()).m_60734_() == Blocks.GRASS);
    }

    @BeforeEach
    void connect() {
        // Rerun per test since some tests swap or clear the connection.
        MC.connection = new ClientPacketListener(new Connection(player, Set.of(new ResourceLocation(BlockFinder.MODID, "main"))));
    }

    static VoxelData v(int dx, String id) {
        return v(dx, 0, 0, id);
    }

    static VoxelData v(int dx, int dy, int dz, String id) {
        return new VoxelData((short) dx, (short) dy, (short) dz, id);
    }

    String build(BlockPos target, VoxelData... voxels) {
        ModNetwork.sendToServer(new BuildPlacementPacket(target, List.of(voxels)));
        return player.messages.get(player.messages.size() - 1).getString();
    }

    String at(int dx) {
        return String.valueOf(level.blocks.get(AT.m_7918_(dx, 0, 0)));
    }

    void give(int slot, Block block, int count) {
        player.m_150109_().m_6836_(slot, new ItemStack(block.m_5456_(), count));
    }

    int count(int slot) {
        return player.m_150109_().m_8020_(slot).m_41613_();
    }

    @Test
    void loadRegistersBuildRequestsThatTheServerHandles() {
        player.creative = true;
        assertEquals("Placed 1 blocks.", build(AT, v(1, "minecraft:stone")));
        assertEquals("minecraft:stone", at(1));
    }

    @Test
    void serverModdedAndSendingFollowTheConnection() {
        assertTrue(ModNetwork.isServerModded());
        MC.connection = new ClientPacketListener(new Connection(player, Set.of()));
        assertFalse(ModNetwork.isServerModded());
        MC.connection = null;
        assertFalse(ModNetwork.isServerModded());
        ModNetwork.sendToServer(new BuildPlacementPacket(AT, List.of(v(1, "stone"))));
        assertTrue(level.blocks.isEmpty());
        // A local server counts as modded without any connection.
        MC.localServer = true;
        assertTrue(ModNetwork.isServerModded());
    }

    @Test
    void creativeIsFreeAndSkipsVoxelsThatFailTheirChecks() {
        player.creative = true;
        give(0, Blocks.STONE, 1);
        // Radius 2 shields x and z from -1 to 1 below permission level 2, so x 1 is refused and x
        // 2 is not.
        level.m_7654_().spawnProtection = 2;
        // Skipped in turn: the first five for where they land (dy 20 reaches y 320),
        // spawn-protected x 1, two invalid ids, barrier without permission, grass by the listener;
        // only x 9 lands.
        assertEquals("Placed 1 blocks.", build(AT, v(65, "stone"), v(2, -65, 0, "stone"), v(2, 20, 0, "stone"), v(64, -64, 64, "stone"),
                v(0, 0, -65, "stone"), v(1, "stone"), v(3, "nope"), v(4, ""), v(6, "barrier"), v(8, "grass"), v(9, "stone")));
        assertEquals(Set.of(AT.m_7918_(9, 0, 0)), level.blocks.keySet());
        // Creative takes no items.
        assertEquals(1, count(0));
        // Level 2 plus creative passes the game-master check, so the barrier now goes in.
        player.permissionLevel = 2;
        build(AT, v(6, "minecraft:barrier"), v(7, "stone_slab[type=top]"));
        assertEquals(List.of("minecraft:barrier", "minecraft:stone_slab[type=top]"), List.of(at(6), at(7)));
    }

    @Test
    void survivalPaysFromSlotsInOrderThenPlaces() {
        // Dirt at x 2 is not replaceable and stays; grass at x 3 is, and becomes stone.
        level.blocks.put(AT.m_7918_(2, 0, 0), Blocks.DIRT.m_49966_());
        level.blocks.put(AT.m_7918_(3, 0, 0), Blocks.GRASS.m_49966_());
        give(0, Blocks.STONE, 2);
        give(1, Blocks.STONE_SLAB, 2);
        give(2, Blocks.STONE, 2);
        // Level 4 still fails the game-master check without creative, so x 5 stays empty.
        player.permissionLevel = 4;
        assertEquals("Placed 4 blocks from your inventory.", build(AT, v(1, "stone"), v(2, "stone"),
                v(3, "stone"), v(4, "stone_slab[type=double]"), v(5, "barrier"), v(6, "stone"), v(7, "grass")));
        // Three stones take slot 0's two, then one from slot 2; the double slab uses both slabs.
        // Placed 4 means x 1, 3, 4 and 6.
        assertEquals(List.of(0, 0, 1), List.of(count(0), count(1), count(2)));
        assertEquals(List.of("minecraft:dirt", "minecraft:stone", "minecraft:stone_slab[type=double]", "null"),
                List.of(at(2), at(3), at(4), at(5)));
    }

    @Test
    void survivalShortOfAnythingChangesNothing() {
        give(0, Blocks.STONE, 1);
        String message = build(AT, v(1, "stone"), v(2, "stone"), v(3, "dirt"));
        // One stone against two needed and no dirt: both shortfalls listed, in either order, and
        // nothing taken or placed.
        assertTrue(message.matches("Missing materials: 1x minecraft:(stone|dirt), 1x minecraft:(stone|dirt)"), message);
        assertEquals(1, count(0));
        assertTrue(level.blocks.isEmpty());
        message = build(AT, v(1, "stone"), v(2, "stone"), v(3, "dirt"), v(4, "cobblestone"), v(5, "oak_planks"),
                v(6, "glass"), v(7, "stone_slab"));
        // Six kinds fall short; four are named and the rest become "and 2 more".
        assertTrue(message.matches("Missing materials: (1x minecraft:[a-z_]+, ){3}1x minecraft:[a-z_]+, and 2 more"), message);
    }

    @Test
    void refusesPlayersWhoMayNotBuildAndTargetsOutOfReach() {
        player.creative = true;
        // The target, 97 away, is refused although its voxel would land at x 87.
        assertEquals("That is too far away.", build(new BlockPos(97, 300, 0), v(-10, "stone")));
        player.mayBuild = false;
        assertEquals("You are not allowed to build here.", build(AT, v(1, "stone")));
        assertTrue(level.blocks.isEmpty());
    }

    @Test
    void wireFormatRoundTripsAndBoundsTheVoxelCount() {
        var sent = new FriendlyByteBuf(Unpooled.buffer());
        var resent = new FriendlyByteBuf(Unpooled.buffer());
        // 32769 voxels, one over the cap: the round trip carries 32768, and the null id returns as
        // an empty string.
        encode(new BuildPlacementPacket(AT, Collections.nCopies(32769, v(-3, 4, 5, null))), sent);
        encode(decode(sent), resent);
        assertEquals(AT, resent.m_130135_());
        assertEquals(32768, resent.readInt());
        assertEquals(List.of(-3, 4, 5), List.of((int) resent.readShort(), (int) resent.readShort(), (int) resent.readShort()));
        assertEquals("", resent.m_130136_(256));
        // A null list goes out as count 0.
        encode(new BuildPlacementPacket(AT, null), sent);
        sent.m_130135_();
        assertEquals(0, sent.readInt());
        // sent was read to its end, so the position and count written next are what decode sees.
        for (int count : new int[] {-1, 32769}) {
            sent.m_130064_(AT);
            sent.writeInt(count);
            assertThrows(IllegalArgumentException.class, () -> decode(sent));
        }
    }
}
