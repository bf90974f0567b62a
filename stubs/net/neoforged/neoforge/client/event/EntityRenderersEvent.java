// Stand-in (stubs/) for NeoForge's EntityRenderersEvent, posted by the stand-in loader.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    /**
     * Holds only entity renderers; NeoForge's AddLayers also offers player skins and a context.
     */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers;

        public AddLayers(Map<EntityType<?>, EntityRenderer<?, ?>> renderers) {
            this.renderers = renderers;
        }

        public Set<EntityType<?>> getEntityTypes() {
            return renderers.keySet();
        }

        public EntityRenderer<?, ?> getRenderer(EntityType<?> entityType) {
            return renderers.get(entityType);
        }
    }
}
