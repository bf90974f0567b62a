// Stand-in (stubs/) for NeoForge's Dist; not the loader.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
