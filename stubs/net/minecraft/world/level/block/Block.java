// Stand-in for the game's block: an id and an item.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final ResourceLocation id;
    private final Item item;

    Block(String name) {
        id = new ResourceLocation("minecraft", name);
        item = name.equals("air") ? Items.f_41852_ : new Item(id.toString());
        BuiltInRegistries.f_256975_.byId.put(id, this);
    }

    public Item m_5456_() { return item; }
    /**
     * A new state per call, where the game returns one shared default state.
     */
    public BlockState m_49966_() { return new BlockState(this, Map.of()); }

    @Override
    public String toString() { return id.toString(); }
}
