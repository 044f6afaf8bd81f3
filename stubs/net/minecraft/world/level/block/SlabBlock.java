// Stand-in for the game's slab: one property, its type, BOTTOM by default.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

public class SlabBlock extends Block {
    public static final String f_56353_ = "type";

    SlabBlock(String name) { super(name); }

    @Override
    public BlockState m_49966_() { return new BlockState(this, Map.of(f_56353_, SlabType.BOTTOM)); }
}
