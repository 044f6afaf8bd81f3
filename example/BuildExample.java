// The host's part, as Forge and the game would do it: loads the mod, connects a player, sends builds.
import com.example.blockfinder.BlockFinder;
import com.example.blockfinder.network.BuildPlacementPacket;
import com.example.blockfinder.network.ModNetwork;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class BuildExample {
    public static void main(String[] args) throws Exception {
        // Without the mod's strings, chat replies print their translation keys.
        Language.load(BlockFinder.MODID);
        // Construction registers the channel, as Forge would on loading the @Mod class;
        // sendToServer needs it.
        new BlockFinder();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, 0, 64, 0);
        // The mod's "main" channel makes isServerModded true, and the connection's player becomes
        // the request's sender.
        Minecraft.m_91087_().connection = new ClientPacketListener(
                new Connection(player, Set.of(new ResourceLocation(BlockFinder.MODID, "main"))));
        System.out.println("Server has the mod: " + ModNetwork.isServerModded());

        var voxels = List.of(new BuildPlacementPacket.VoxelData((short) 0, (short) 0, (short) 0, "minecraft:stone"),
                new BuildPlacementPacket.VoxelData((short) 1, (short) 0, (short) 0, "minecraft:stone_slab[type=double]"));
        // Offsets add to the target, so the stone lands at 2 64 0 and the double slab at 3 64 0.
        var request = new BuildPlacementPacket(new BlockPos(2, 64, 0), voxels);
        var inventory = player.m_150109_();
        inventory.m_6836_(0, new ItemStack(Blocks.STONE.m_5456_(), 1));
        inventory.m_6836_(1, new ItemStack(Blocks.STONE_SLAB.m_5456_(), 1));
        // As the tests show, a double slab costs two slabs and a shortfall places nothing, so this
        // only adds a Missing materials message.
        ModNetwork.sendToServer(request);
        inventory.m_6836_(2, new ItemStack(Blocks.STONE_SLAB.m_5456_(), 1));
        // Now one stone and two slabs pay for both blocks.
        ModNetwork.sendToServer(request);
        player.creative = true;
        // Creative takes no items; this copy sits one block higher.
        ModNetwork.sendToServer(new BuildPlacementPacket(new BlockPos(2, 65, 0), voxels));

        player.messages.forEach(m -> System.out.println(m.getString()));
        level.blocks.forEach((pos, state) -> System.out.println(pos + ": " + state));
    }
}
