// Stand-in (stubs/) for NeoForge's FMLPaths: the game directory that the stand-in loader sets.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only two locations here; NeoForge's FMLPaths also defines others, such as MODSDIR.
     */
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;
    private Path path;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path gameDir) {
        for (FMLPaths value : values()) {
            value.path = gameDir.resolve(value.relative).toAbsolutePath().normalize();
            try {
                Files.createDirectories(value.path);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Path get() {
        return path;
    }
}
