/*
 * Carries a batch of block placements from client to server and applies them on the server. Each
 * request is an anchor position plus a list of short offsets, each paired with a block-state
 * string. encode and decode write and read that layout, capping the batch at 32768 entries. handle
 * runs on the server thread, checks the sender and the anchor distance, then takes one of two
 * paths. In creative, each voxel is placed directly. In survival, every voxel is validated and
 * item costs are totalled first, then the handler either reports what is missing and places
 * nothing, or deducts the items and places the validated list.
 */
package com.example.blockfinder.network;

import com.mojang.brigadier.StringReader;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkEvent;

public class BuildPlacementPacket {
    
    /**
     * Upper bound on voxels per packet: encode silently truncates to it and decode throws past it,
     * so both sides agree on the limit.
     */
    private static final int MAX_VOXELS_PER_PACKET = 32768;
    /**
     * Reach in blocks; handle compares squared distances against 96*96 = 9216, so no square root
     * is needed.
     */
    private static final int MAX_BUILD_REACH = 96;
    /**
     * Per-axis bound on offsets, so targets lie in a 129-block cube centred on the anchor (offsets
     * -64 to 64 inclusive).
     */
    private static final int MAX_VOXEL_OFFSET = 64;

    private final BlockPos targetPos;
    private final List<VoxelData> voxels;

    /**
     * One requested placement: an offset from the anchor and a block-state string that parseState
     * reads later. Each voxel costs 6 bytes plus the string on the wire.
     */
    public static class VoxelData {
        public final short dx;
        public final short dy;
        public final short dz;
        public final String blockId;

        public VoxelData(short dx, short dy, short dz, String blockId) {
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
            this.blockId = blockId;
        }
    }

    public BuildPlacementPacket(BlockPos targetPos, List<VoxelData> voxels) {
        this.targetPos = targetPos;
        this.voxels = voxels;
    }

    /**
     * Layout is the anchor position, an int count, then for each voxel three shorts and a string
     * of at most 256 characters; decode reads the same order. A null list writes count 0, and a
     * null id writes an empty string, which parseState later rejects.
     */
    public static void encode(BuildPlacementPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.targetPos);
        // Example: 40000 voxels write count 32768 and only the first 32768 entries; the rest are
        // dropped without notice.
        int count = Math.min(packet.voxels != null ? packet.voxels.size() : 0, MAX_VOXELS_PER_PACKET);
        buffer.writeInt(count);
        for (int i = 0; i < count; i++) {
            VoxelData v = packet.voxels.get(i);
            buffer.writeShort(v.dx);
            buffer.writeShort(v.dy);
            buffer.writeShort(v.dz);
            buffer.m_130072_(v.blockId != null ? v.blockId : "", 256);
        }
    }

    public static BuildPlacementPacket decode(FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        int count = buffer.readInt();
        
        // Rejects a negative or oversized count before allocating, so a bad count cannot size a
        // huge ArrayList.
        if (count < 0 || count > MAX_VOXELS_PER_PACKET) {
            throw new IllegalArgumentException("BuildPlacementPacket voxel count out of range: " + count);
        }
        
        List<VoxelData> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            short dx = buffer.readShort();
            short dy = buffer.readShort();
            short dz = buffer.readShort();
            String id = buffer.m_130136_(256);
            list.add(new VoxelData(dx, dy, dz, id));
        }
        return new BuildPlacementPacket(pos, list);
    }

    /**
     * Returns null for anything unusable, which every caller treats as "skip this voxel". Full
     * state syntax is tried first, so an id with properties such as a slab type keeps them. If
     * that throws, the id is looked up as a bare registry name and its m_49966_ state is returned,
     * with Blocks.f_50016_ treated as no block.
     */
    private static BlockState parseState(ServerLevel level, String blockId) {
        if (blockId == null || blockId.isEmpty()) return null;
        try {
            return BlockStateParser.m_234691_(
                    level.m_246945_(Registries.f_256747_),
                    new StringReader(blockId), true).f_234748_();
        } catch (Exception e) {
            // Fall back to a plain registry lookup of the block id
            try {
                Block block = BuiltInRegistries.f_256975_.m_7745_(ResourceLocation.m_135820_(blockId));
                if (block == null || block == Blocks.f_50016_) return null;
                return block.m_49966_();
            } catch (Exception ex) {
                return null;
            }
        }
    }
    
    /**
     * Compares against eight fixed block constants. Creative placement allows them only when
     * m_36337_ holds, and survival never allows them.
     */
    private static boolean isOperatorOnlyBlock(Block block) {
        return block == Blocks.f_50272_ || 
               block == Blocks.f_50447_ || 
               block == Blocks.f_50448_ ||
               block == Blocks.f_50677_ ||
               block == Blocks.f_50678_ ||
               block == Blocks.f_50375_ ||
               block == Blocks.f_152480_ ||
               block == Blocks.f_50454_;
    }

    /**
     * Work is queued onto the server thread with enqueueWork, and the packet is marked handled
     * right away, before that work runs.
     */
    public static void handle(BuildPlacementPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null || !player.m_6084_()) return;

            ServerLevel level = player.m_284548_();
            BlockPos base = packet.targetPos;
            
            // Failing m_36326_ ends the whole request with a message, and no voxel is considered.
            if (!player.m_36326_()) {
                player.m_213846_(Component.m_237115_("architect.build.no_permission"));
                return;
            }

            double maxReachSqr = MAX_BUILD_REACH * MAX_BUILD_REACH;

            // The anchor's block centre must be within reach. Each voxel's centre is checked again
            // below, so an anchor in range does not admit far offsets.
            if (player.m_20275_(base.m_123341_() + 0.5, base.m_123342_() + 0.5, base.m_123343_() + 0.5) > maxReachSqr) {
                player.m_213846_(Component.m_237115_("architect.build.pos_too_far"));
                return;
            }

            boolean isCreative = player.m_7500_();
            boolean canUseOpBlocks = player.m_36337_();

            // Creative places each voxel as soon as it passes its checks, at no material cost and
            // without checking the state already at the position.
            if (isCreative) {
                int placedCount = 0;
                for (VoxelData v : packet.voxels) {
                    // Each voxel must pass, in this order, the offset bound, the two level checks
                    // on target, the reach of its centre, the m_7654_ veto when present, and
                    // m_7966_. Failing any one skips only that voxel.
                    if (Math.abs(v.dx) > MAX_VOXEL_OFFSET || Math.abs(v.dy) > MAX_VOXEL_OFFSET || Math.abs(v.dz) > MAX_VOXEL_OFFSET) continue;
                    
                    BlockPos target = base.m_7918_(v.dx, v.dy, v.dz);
                    if (!level.m_46739_(target)) continue;
                    if (!level.m_46749_(target)) continue;
                    if (player.m_20275_(target.m_123341_() + 0.5, target.m_123342_() + 0.5, target.m_123343_() + 0.5) > maxReachSqr) continue;
                    if (level.m_7654_() != null && level.m_7654_().m_7762_(level, target, player)) continue;
                    if (!level.m_7966_(player, target)) continue;
                    
                    BlockState state = parseState(level, v.blockId);
                    if (state == null || state.m_60795_()) continue;
                    if (isOperatorOnlyBlock(state.m_60734_()) && !canUseOpBlocks) continue;
                    
                    BlockState old = level.m_8055_(target);
                    // The state is set before the Forge placement event, so the snapshot taken at
                    // target shows the new block. If the event cancels, the old state is written
                    // back and the voxel is not counted.
                    level.m_7731_(target, state, 3);
                    if (ForgeEventFactory.onBlockPlace(player, BlockSnapshot.create(level.m_46472_(), level, target), Direction.UP)) {
                        level.m_7731_(target, old, 3);
                        continue;
                    }
                    placedCount++;
                }
                // The sound and the success message are sent even when placedCount is 0.
                level.m_5594_(null, base, SoundEvents.f_12447_, SoundSource.PLAYERS, 1.0f, 1.0f);
                player.m_213846_(Component.m_237110_("architect.build.success_creative", placedCount));
            } else {
                Inventory inv = player.m_150109_();
                // required totals the cost per Item across all voxels. validPlacements keeps the
                // accepted target and state pairs in request order for the final placing loop.
                Map<Item, Integer> required = new HashMap<>();
                List<Map.Entry<BlockPos, BlockState>> validPlacements = new ArrayList<>();

                // PASS 1: REQUIREMENT GATHERING
                for (VoxelData v : packet.voxels) {
                    if (Math.abs(v.dx) > MAX_VOXEL_OFFSET || Math.abs(v.dy) > MAX_VOXEL_OFFSET || Math.abs(v.dz) > MAX_VOXEL_OFFSET) continue;
                    
                    BlockPos target = base.m_7918_(v.dx, v.dy, v.dz);
                    if (!level.m_46739_(target)) continue;
                    if (!level.m_46749_(target)) continue;
                    if (player.m_20275_(target.m_123341_() + 0.5, target.m_123342_() + 0.5, target.m_123343_() + 0.5) > maxReachSqr) continue;
                    if (level.m_7654_() != null && level.m_7654_().m_7762_(level, target, player)) continue;
                    if (!level.m_7966_(player, target)) continue;

                    BlockState existing = level.m_8055_(target);
                    // Unlike the creative path, a voxel is skipped unless the current state
                    // satisfies m_60795_ or m_247087_.
                    if (!existing.m_60795_() && !existing.m_247087_()) continue;

                    BlockState state = parseState(level, v.blockId);
                    if (state == null || state.m_60795_()) continue;
                    
                    // Prevent survival players from acquiring operator-only blocks
                    if (isOperatorOnlyBlock(state.m_60734_())) continue;
                    
                    // The cost is the block's own item, so a block with no item, or with
                    // Items.f_41852_, cannot be paid for and is skipped.
                    Item item = state.m_60734_().m_5456_();
                    if (item == null || item == Items.f_41852_) continue;

                    // Trial placement: set the state, fire the Forge event, then restore the
                    // existing state whatever the result. No world change survives pass 1, and
                    // cancelled voxels cost nothing.
                    level.m_7731_(target, state, 3);
                    boolean cancelled = ForgeEventFactory.onBlockPlace(player, BlockSnapshot.create(level.m_46472_(), level, target), Direction.UP);
                    level.m_7731_(target, existing, 3);
                    if (cancelled) continue;
                    
                    int countNeeded = 1;
                    // A double slab costs two items. Example: three double slabs and one bottom
                    // slab of the same item add 2+2+2+1 = 7 to required.
                    if (state.m_60734_() instanceof SlabBlock && state.m_61138_(SlabBlock.f_56353_) && state.m_61143_(SlabBlock.f_56353_) == SlabType.DOUBLE) {
                        countNeeded = 2;
                    }
                    // Duplicate offsets are not merged: two voxels at one target each add their
                    // cost and each stay in validPlacements, and the later one is what remains
                    // placed.
                    required.put(item, required.getOrDefault(item, 0) + countNeeded);
                    validPlacements.add(new AbstractMap.SimpleEntry<>(target, state));
                }

                // VALIDATE MATERIALS
                Map<Item, Integer> missing = new HashMap<>();
                for (Map.Entry<Item, Integer> entry : required.entrySet()) {
                    Item item = entry.getKey();
                    int needed = entry.getValue();
                    int count = 0;
                    // Counts the item across every inventory slot; only the shortfall, not the
                    // total, goes into missing.
                    for (int i = 0; i < inv.m_6643_(); i++) {
                        ItemStack stack = inv.m_8020_(i);
                        if (stack.m_41720_() == item) count += stack.m_41613_();
                    }
                    if (count < needed) {
                        missing.put(item, needed - count);
                    }
                }

                // HALT IF MATERIALS ARE MISSING
                if (!missing.isEmpty()) {
                    // missing is a HashMap, so the order of listed items is not fixed. At most
                    // four entries are listed. Example: six missing items show four, then
                    // missing_more with 6-4 = 2.
                    MutableComponent msg = Component.m_237115_("architect.build.missing_materials_prefix");
                    int idx = 0;
                    for (Map.Entry<Item, Integer> m : missing.entrySet()) {
                        if (idx > 0) msg.m_7220_(Component.m_237113_(", "));
                        msg.m_7220_(Component.m_237113_(m.getValue() + "x ")).m_7220_(m.getKey().m_41466_());
                        idx++;
                        if (idx >= 4 && missing.size() > 4) {
                            msg.m_7220_(Component.m_237110_("architect.build.missing_more", missing.size() - 4));
                            break;
                        }
                    }
                    player.m_213846_(msg);
                    return;
                }

                // DEDUCT MATERIALS
                for (Map.Entry<Item, Integer> entry : required.entrySet()) {
                    Item item = entry.getKey();
                    int toRemove = entry.getValue();
                    // Takes from slots in index order until the need is met. Example: needing 70
                    // with stacks of 64 and 10 takes all 64, then 6 of the 10. The earlier check
                    // ensures the inventory holds enough in total.
                    for (int i = 0; i < inv.m_6643_() && toRemove > 0; i++) {
                        ItemStack stack = inv.m_8020_(i);
                        if (stack.m_41720_() == item) {
                            int take = Math.min(stack.m_41613_(), toRemove);
                            stack.m_41774_(take);
                            toRemove -= take;
                        }
                    }
                }
                
                // Sync the changed inventory to the client
                player.f_36096_.m_38946_();

                int placedCount = 0;
                for (Map.Entry<BlockPos, BlockState> entry : validPlacements) {
                    // Places the pairs gathered in pass 1 without repeating its checks or the
                    // Forge event, and every pair is counted.
                    level.m_7731_(entry.getKey(), entry.getValue(), 3);
                    placedCount++;
                }

                level.m_5594_(null, base, SoundEvents.f_12447_, SoundSource.PLAYERS, 1.0f, 1.0f);
                player.m_213846_(Component.m_237110_("architect.build.success_survival", placedCount));
            }
        });
        ctx.setPacketHandled(true);
    }
}
