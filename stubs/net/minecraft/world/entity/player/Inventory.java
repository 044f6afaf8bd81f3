// Stand-in for the game's player inventory: 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory {
    /**
     * 36 slots here; the game's container size is 41, adding armour and offhand.
     */
    private final ItemStack[] slots = new ItemStack[36];

    public int m_6643_() { return slots.length; }
    public ItemStack m_8020_(int i) { return slots[i] != null ? slots[i] : new ItemStack(Items.f_41852_, 0); }
    public void m_6836_(int i, ItemStack stack) { slots[i] = stack; }
}
