/*
 * Forge constructs this @Mod class on load, which registers the mod's network channel; MODID names
 * that channel's namespace and the logger.
 */
package com.example.blockfinder;

import com.example.blockfinder.network.ModNetwork;

import net.minecraftforge.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(BlockFinder.MODID)
public class BlockFinder {

    public static final String MODID = "blockpalettestudio";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public BlockFinder() {
        ModNetwork.register();
    }
}
