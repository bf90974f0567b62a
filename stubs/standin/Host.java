// Stand-in host (stubs/): loads the mod as NeoForge does at start, as a physical client. It sets
// the game directory, creates the mod bus, constructs every @Mod class found beside
// META-INF/neoforge.mods.toml (a classes folder), makes a renderer for each living entity type and
// posts EntityRenderersEvent.AddLayers on the mod bus. The mixins are applied by standin.Agent.
package standin;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

public final class Host {
    /** The client's renderers, by entity type, as the last load made them. */
    public static final Map<EntityType<?>, EntityRenderer<?, ?>> RENDERERS = new LinkedHashMap<>();

    public static IEventBus load(Path gameDir) throws Exception {
        // The bus logs through Log4j, whose implementation the game would bring.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        FMLPaths.loadAbsolutePaths(gameDir);
        IEventBus modBus = BusBuilder.builder().build();
        for (String name : modClassNames()) {
            Class<?> modClass = Class.forName(name);
            if (!Arrays.asList(modClass.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT)) continue;
            Constructor<?> constructor = modClass.getConstructors()[0];
            // Every parameter that is not IEventBus gets Dist.CLIENT; NeoForge can also pass the
            // ModContainer, which this host cannot.
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(parameter -> parameter == IEventBus.class ? modBus : Dist.CLIENT).toArray());
        }
        RENDERERS.clear();
        ServerLevel level = new ServerLevel();
        // Every living type gets the same plain renderer and model; in the game each type has its
        // own.
        BuiltInRegistries.ENTITY_TYPE.stream().filter(type -> type.create(level) instanceof LivingEntity).forEach(type -> {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            ResourceLocation texture = ResourceLocation.tryBuild(id.namespace(), "textures/entity/" + id.path() + ".png");
            RENDERERS.put(type, new LivingEntityRenderer<LivingEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>>(new EntityModel<>(), texture));
        });
        modBus.post(new EntityRenderersEvent.AddLayers(RENDERERS));
        return modBus;
    }

    private static List<String> modClassNames() throws Exception {
        String mod = Type.getDescriptor(Mod.class);
        List<String> names = new ArrayList<>();
        for (URL descriptor : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (Stream<Path> files = Files.walk(Path.of(descriptor.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation -> annotation.desc.equals(mod))) {
                        names.add(Type.getObjectType(node.name).getClassName());
                    }
                }
            }
        }
        // Sorted by name, so construction order is fixed; NeoForge orders mods by their declared
        // dependencies.
        Collections.sort(names);
        return names;
    }
}
