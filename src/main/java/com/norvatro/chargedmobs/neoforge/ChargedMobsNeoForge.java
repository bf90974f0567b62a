/*
 * NeoForge entry point: constructing it runs the shared ChargedMobs.init setup and leaves the mod
 * bus unused.
 */
package com.norvatro.chargedmobs.neoforge;

import com.norvatro.chargedmobs.ChargedMobs;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ChargedMobs.MOD_ID)
public final class ChargedMobsNeoForge {
    public ChargedMobsNeoForge(IEventBus modBus) {
        ChargedMobs.init();
    }
}
