/*
 * Client entry point for the NeoForge layer event. The constructor subscribes addLayers on the mod
 * bus. When the event fires, addLayers walks the entity types it reports and attaches a new
 * ChargedFeatureRenderer to each one whose renderer is a LivingEntityRenderer.
 */
package com.norvatro.chargedmobs.neoforge;

import com.norvatro.chargedmobs.ChargedMobs;
import com.norvatro.chargedmobs.client.render.entity.feature.ChargedFeatureRenderer;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-only part of the mod: adds the charged layer to every living entity renderer.
 */
@Mod(value = ChargedMobs.MOD_ID, dist = Dist.CLIENT)
public final class ChargedMobsNeoForgeClient {
    public ChargedMobsNeoForgeClient(IEventBus modBus) {
        modBus.addListener(EntityRenderersEvent.AddLayers.class, ChargedMobsNeoForgeClient::addLayers);
    }

    /**
     * The raw LivingEntityRenderer type lets one layer class attach to renderers with any state
     * and model type, which is why these warnings are suppressed.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (EntityType<?> type : event.getEntityTypes()) {
            // Types whose renderer is not a LivingEntityRenderer, or is null, fail the instanceof
            // check and are skipped. Each renderer that passes gets its own layer, built with that
            // renderer as parent.
            if (event.getRenderer(type) instanceof LivingEntityRenderer renderer) {
                renderer.addLayer(new ChargedFeatureRenderer(renderer));
            }
        }
    }
}
