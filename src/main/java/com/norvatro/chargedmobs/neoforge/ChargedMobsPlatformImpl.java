/*
 * NeoForge side of the platform lookup: it returns the loader's config directory path.
 */
package com.norvatro.chargedmobs.neoforge;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public class ChargedMobsPlatformImpl {
    public static Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }
}
