/*
 * Loads the mod from fabric.mod.json on the class path: language files, head hooks from the mixin
 * configs, then the main and client entrypoints. Each standard-input line becomes one command,
 * then one or more frames of a mouse update and a client tick. After each command it prints the
 * player's view.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.util.Annotations;

/**
 * Stand-in for Fabric Loader and the game, which can't be had here. It loads the mod as the loader
 * does, from fabric.mod.json: its English texts, its mixins and its entrypoints. Then it plays a
 * client with a player, one command a line from standard input, each followed by one frame (a mouse
 * update, then a client tick), and prints what a player would see.
 */
public final class StandInClient {

    public final class_310 client = new class_310();
    private final List<Hook> hooks = new ArrayList<>();

    /** A mixin handler injected at the head of a target method, on the one mixin instance kept for its target. */
    private record Hook(Class<?> target, String method, Object mixin, Method handler, boolean cancellable) {
    }

    public StandInClient() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        language("assets/minecraft/lang/en_us.json");
        language("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            applyMixins(read(config.getAsString()));
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (class_304 binding : class_304.ALL) {
            System.out.println("control: " + class_2561.method_43471(binding.category).getString() + " / "
                    + class_2561.method_43471(binding.translationKey).getString() + " = " + (char) binding.code);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInClient game = new StandInClient();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                game.command(line);
            }
        }
    }

    /** Plays one command: key NAME, move DX DY, click X Y, perspective or wait N. */
    public void command(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        int frames = 1;
        switch (words[0]) {
            case "key" -> press(words[1].toUpperCase(Locale.ROOT));
            case "move" -> client.mouse.move(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "click" -> {
                if (client.field_1755 != null) {
                    client.field_1755.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                }
            }
            case "perspective" -> client.field_1690.perspective = client.field_1690.perspective.next();
            case "wait" -> frames += Integer.parseInt(words[1]);
            default -> {
                System.out.println("unknown command: " + line);
                return;
            }
        }
        for (int i = 0; i < frames; i++) {
            if (!cancelledAtHead(client.mouse, "method_1606", 1.0 / 60)) {
                client.mouse.method_1606(1.0 / 60);
            }
            client.tick();
        }
        printState();
    }

    private void press(String name) {
        int code = name.equals("ESCAPE") ? GLFW.GLFW_KEY_ESCAPE : name.charAt(0);
        if (client.field_1755 == null) {
            class_304.press(code);
        } else if (code == GLFW.GLFW_KEY_ESCAPE) {
            client.field_1755.method_25419();
        }
    }

    private void printState() {
        class_746 player = client.field_1724;
        class_437 screen = client.field_1755;
        System.out.println((player == null ? "no player"
                : String.format(Locale.ROOT, "yaw %.2f pitch %.2f", player.method_36454(), player.method_36455()))
                + " | " + client.field_1690.method_31044().label
                + " | screen " + (screen == null ? "none" : screen.field_22785.getString())
                + (screen != null && screen.method_25421() ? " | paused" : " | running"));
        if (screen != null) {
            class_332 context = new class_332();
            screen.method_25394(context, 0, 0, 0);
            context.drawn.forEach(drawn -> System.out.println("  " + drawn));
        }
    }

    /** Runs the handlers injected at the head of the method; true when one of them cancels it. */
    private boolean cancelledAtHead(Object target, String method, Object... args) throws ReflectiveOperationException {
        for (Hook hook : hooks) {
            if (hook.target() != target.getClass() || !hook.method().equals(method)) {
                continue;
            }
            CallbackInfo callback = new CallbackInfo(method, hook.cancellable());
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = callback;
            // The handler runs on a separate mixin object whose shadow fields are copied by
            // reflection, unlike Mixin, where the handler is merged into the target class and
            // reads its fields directly.
            copyShadows(hook.mixin(), target, true);
            hook.handler().invoke(hook.mixin(), handlerArgs);
            copyShadows(hook.mixin(), target, false);
            if (callback.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    /** A mixin's @Shadow fields stand for the target's own: copied in before a handler runs and back after it. */
    private static void copyShadows(Object mixin, Object target, boolean in) throws ReflectiveOperationException {
        for (Field shadow : mixin.getClass().getDeclaredFields()) {
            if (shadow.isAnnotationPresent(Shadow.class) && (in || !shadow.isAnnotationPresent(Final.class))) {
                Field own = target.getClass().getDeclaredField(shadow.getName());
                own.setAccessible(true);
                shadow.setAccessible(true);
                if (in) {
                    shadow.set(mixin, own.get(target));
                } else {
                    own.set(target, shadow.get(mixin));
                }
            }
        }
    }

    /** Only injections at HEAD, the one kind that the mod has. */
    private void applyMixins(JsonObject config) throws Exception {
        // Only each config's client array is read, unlike Mixin, which also applies the mixins and
        // server arrays.
        for (JsonElement name : config.getAsJsonArray("client")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            Class<?> target = target(mixin);
            Object instance = mixin.getDeclaredConstructor().newInstance();
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null) {
                    handler.setAccessible(true);
                    // The injection point given in at is ignored and every handler is treated as
                    // running at the head, unlike Mixin, which injects where at points.
                    for (String method : inject.method()) {
                        hooks.add(new Hook(target, method, instance, handler, inject.cancellable()));
                    }
                }
            }
        }
    }

    /** @Mixin is kept in the class file only, so its target is read from there, as Mixin itself reads it. */
    private static Class<?> target(Class<?> mixin) throws IOException, ClassNotFoundException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<Type> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class), "value");
        // Only the first class named in @Mixin gets hooks, unlike Mixin, which applies the mixin
        // to each listed target.
        return Class.forName(targets.get(0).getClassName());
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void language(String path) throws IOException {
        read(path).entrySet().forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
    }

    private static JsonObject read(String path) throws IOException {
        try (InputStream in = StandInClient.class.getClassLoader().getResourceAsStream(path)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
