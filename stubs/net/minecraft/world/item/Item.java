// Stand-in for the game's item: its id.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record Item(String id) {
    public Component m_41466_() { return Component.m_237113_(id); }
}
