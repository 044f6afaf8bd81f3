// Stand-in for the game's block state: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block m_60734_, Map<String, Object> props) {
    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }
    public boolean m_247087_() { return m_60795_() || m_60734_ == Blocks.GRASS; }
    public boolean m_61138_(String property) { return props.containsKey(property); }
    public Object m_61143_(String property) { return props.get(property); }

    @Override
    public String toString() {
        // Prints id then properties; the game's state string starts with Block{id}.
        return m_60734_ + (props.isEmpty() ? "" : props.toString().replace('{', '[').replace('}', ']'));
    }
}
