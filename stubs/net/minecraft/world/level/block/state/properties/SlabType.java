// Stand-in for the game's slab types, written in lower case in block-state text.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    TOP, BOTTOM, DOUBLE;

    @Override
    public String toString() { return name().toLowerCase(); }
}
