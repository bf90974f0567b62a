// Stand-in host (stubs/): the README's start command. Loads the mod with game directory run/,
// then, for each entity id on the command line, in a level with clear weather: adds the mob,
// lets 20 ticks pass, strikes it with lightning, renders it once and saves and loads it,
// printing what the mod did at each step.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norvatro.chargedmobs.api.ChargedEntity;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.neoforged.fml.loading.FMLPaths;

public final class Example {
    public static void main(String[] args) throws Exception {
        Host.load(Path.of("run"));
        System.out.println("config: " + FMLPaths.CONFIGDIR.get().resolve("chargedmobs.json"));
        ServerLevel level = new ServerLevel();
        for (String id : args) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(ResourceLocation.parse(id));
            if (type == null || !(type.create(level) instanceof LivingEntity mob)) {
                System.out.println(id + ": not a known living entity");
                continue;
            }
            level.addFreshEntity(mob);
            System.out.println(id + ": added, charged " + charged(mob));
            Map<ResourceLocation, Double> before = attributes(mob);
            for (int tick = 0; tick < 20; tick++) level.tick();
            mob.thunderHit(level, (LightningBolt) BuiltInRegistries.ENTITY_TYPE.getValue(ResourceLocation.parse("lightning_bolt")).create(level));
            System.out.println("  struck by lightning at 20 ticks: charged " + charged(mob) + ", on fire " + mob.isOnFire());
            attributes(mob).forEach((attribute, value) -> {
                if (!value.equals(before.get(attribute))) System.out.println("  " + attribute + ": " + before.get(attribute) + " -> " + value);
            });
            render(mob);
            CompoundTag tag = mob.saveWithoutId(new CompoundTag());
            LivingEntity loaded = (LivingEntity) type.create(level);
            loaded.load(tag);
            System.out.println("  saved with powered tag " + tag.contains("powered") + "; loaded into a new mob: charged " + charged(loaded));
        }
    }

    private static boolean charged(LivingEntity mob) {
        return ((ChargedEntity) mob).chargedMobs_1_21_4$isCharged();
    }

    private static Map<ResourceLocation, Double> attributes(LivingEntity mob) {
        Map<ResourceLocation, Double> values = new LinkedHashMap<>();
        BuiltInRegistries.ATTRIBUTE.stream().forEach(attribute -> {
            AttributeInstance instance = mob.getAttribute(() -> attribute);
            if (instance != null) values.put(BuiltInRegistries.ATTRIBUTE.getKey(attribute), instance.getValue());
        });
        return values;
    }

    /** Renders the mob once through the renderer the loader made, printing each draw. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void render(LivingEntity mob) {
        LivingEntityRenderer renderer = (LivingEntityRenderer) Host.RENDERERS.get(mob.getType());
        MultiBufferSource buffers = renderType -> colour -> System.out.println("  drew " + renderType + " in colour " + colour);
        renderer.render((LivingEntityRenderState) renderer.createRenderState(mob, 0), new PoseStack(), buffers, 0xF000F0);
    }
}
