// Stand-in for the Fabric loader: reads fabric.mod.json, has the real Mixin weave the mod's mixins
// into the game's classes as they load, calls the main then the client entrypoints, then runs the
// class named on the command line as the game.
package standin;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class Launcher {
    /** Packages loaded child-first, through Mixin's transformer. */
    private static final List<String> GAME_PACKAGES =
            List.of("net.minecraft.", "net.fabricmc.fabric.", "torsaza.", "example.");

    private static ClassLoader gameLoader;

    public static void main(String[] args) throws Exception {
        ClassLoader loader = launch();
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass(args[0]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }

    /** Launches the game once and returns the loader that holds its classes. */
    public static synchronized ClassLoader launch() throws Exception {
        if (gameLoader != null) {
            return gameLoader;
        }
        JsonObject mod;
        try (var in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            mod = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInService) MixinService.getService()).createTransformer();
        gameLoader = new ClassLoader(Launcher.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        byte[] bytes = transformer.transformClassBytes(name, name, StandInService.classBytes(name));
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    }
                    return loaded;
                }
            }
        };
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entrypoint must be a plain class-name string here, while Fabric also accepts
        // objects that name an adapter and a value.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) gameLoader.loadClass(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints always run right after the main ones, whereas Fabric runs them only
        // on the client side.
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) gameLoader.loadClass(client.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        return gameLoader;
    }
}
