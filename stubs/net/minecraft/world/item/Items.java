// Stand-in for the game's item list: air.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item("minecraft:air");
}
