// Stand-in for the game's item stack; an empty stack's item is air.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item m_41720_() { return count > 0 ? item : Items.f_41852_; }
    public int m_41613_() { return count; }
    public void m_41774_(int n) { count -= n; }
}
