// Stand-in for the game's block list.
package net.minecraft.world.level.block;

public class Blocks {
    /**
     * Only these sixteen blocks exist; any other id looks up as air.
     */
    public static final Block f_50016_ = new Block("air"), f_50272_ = new Block("command_block"),
            f_50447_ = new Block("repeating_command_block"), f_50448_ = new Block("chain_command_block"),
            f_50677_ = new Block("structure_block"), f_50678_ = new Block("jigsaw"), f_50375_ = new Block("barrier"),
            f_152480_ = new Block("light"), f_50454_ = new Block("structure_void");
    public static final Block STONE = new Block("stone"), STONE_SLAB = new SlabBlock("stone_slab"),
            GRASS = new Block("grass"), DIRT = new Block("dirt"), COBBLESTONE = new Block("cobblestone"),
            OAK_PLANKS = new Block("oak_planks"), GLASS = new Block("glass");
}
