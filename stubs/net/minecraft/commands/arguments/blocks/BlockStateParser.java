// Stand-in for the game's block-state parser: "[namespace:]path" with an optional "[property=value,...]".
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateParser {
    public record Result(BlockState f_234748_) {}

    /**
     * Bad text throws IllegalArgumentException here, where the game's parser throws
     * CommandSyntaxException; allowNbt is ignored and the reader is not advanced.
     */
    public static Result m_234691_(BuiltInRegistries.BlockRegistry lookup, StringReader reader, boolean allowNbt) {
        String s = reader.text();
        int open = s.indexOf('[');
        ResourceLocation id = ResourceLocation.m_135820_(open < 0 ? s : s.substring(0, open));
        Block block = lookup.m_7745_(id);
        if (id == null || !block.toString().equals(id.toString()) || open >= 0 && !s.endsWith("]")) throw new IllegalArgumentException(s);
        Map<String, Object> props = new HashMap<>(block.m_49966_().props());
        for (String pair : open < 0 ? new String[0] : s.substring(open + 1, s.length() - 1).split(",")) {
            String[] kv = pair.split("=", -1);
            Object old = props.get(kv[0]);
            if (kv.length != 2 || old == null) throw new IllegalArgumentException(pair);
            props.put(kv[0], Arrays.stream(old.getClass().getEnumConstants())
                    .filter(v -> v.toString().equals(kv[1])).findFirst().orElseThrow());
        }
        return new Result(new BlockState(block, props));
    }
}
