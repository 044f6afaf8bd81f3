// Stand-in for Forge's event factory: the block place event, and its listeners.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.Direction;
import net.minecraftforge.common.util.BlockSnapshot;

public class ForgeEventFactory {
    public static final List<Predicate<BlockSnapshot>> PLACE_LISTENERS = new ArrayList<>();

    public static boolean onBlockPlace(Object entity, BlockSnapshot snapshot, Direction direction) {
        return PLACE_LISTENERS.stream().anyMatch(l -> l.test(snapshot));
    }
}
