// Stand-in for the game's sound events: a sound is its id.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String f_12447_ = "minecraft:block.place";
}
