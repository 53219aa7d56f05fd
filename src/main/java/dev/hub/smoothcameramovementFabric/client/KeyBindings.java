/*
 * Registers two key bindings, O to open the settings screen and K to toggle smooth camera, and
 * polls both at the end of every client tick. register() must run before the tick handler fires,
 * because the handler reads the two static fields that register() fills in. Toggling flips the
 * enabled option, saves it and shows the new state to the player as a colored message.
 */
package dev.hub.smoothcameramovementFabric.client;

import dev.hub.smoothcameramovementFabric.SmoothCameraConfig;
import dev.hub.smoothcameramovementFabric.client.gui.SmoothCameraSettingsScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Keybindings for toggling Smooth Camera features.
 */
public final class KeyBindings {

    private static final String CATEGORY = "key.categories.smoothcameramovement";

    /**
     * Set once by register() and null before that.
     */
    private static class_304 openSettings;
    private static class_304 toggleSmoothCamera;

    private KeyBindings() {
    }

    public static void register() {
        openSettings = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.smoothcameramovement.settings",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                CATEGORY
        ));

        toggleSmoothCamera = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.smoothcameramovement.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                CATEGORY
        ));

        // The handler runs at the end of each client tick.
        ClientTickEvents.END_CLIENT_TICK.register(KeyBindings::checkKeybindings);
    }

    private static void checkKeybindings(class_310 client) {
        // Skips all work while there is no player, because the toggle branch sends its message
        // through the player.
        if (client.field_1724 == null) {
            return;
        }

        // The loop runs once for each press the binding reports, so several presses within one
        // tick each act. The current screen is passed in so that closing settings returns to it.
        while (openSettings.method_1436()) {
            client.method_1507(new SmoothCameraSettingsScreen(client.field_1755));
        }

        while (toggleSmoothCamera.method_1436()) {
            // Saved at once because toggleEnabled itself never calls save.
            SmoothCameraConfig.toggleEnabled();
            SmoothCameraConfig.save();
            // The true argument marks the message as an overlay rather than a chat line.
            client.field_1724.method_7353(toggleMessage(), true);
        }
    }

    /**
     * Builds "label: status", with the label and separator in one color and the status colored by
     * whether the option is now on. It reads the config after the toggle, so it reports the new
     * state.
     */
    private static class_2561 toggleMessage() {
        boolean enabled = SmoothCameraConfig.isEnabled();
        class_2561 status = class_2561.method_43471(enabled
                        ? "message.smoothcameramovement.enabled"
                        : "message.smoothcameramovement.disabled"
                )
                .method_27692(enabled ? class_124.field_1060 : class_124.field_1061);

        return class_2561.method_43471("message.smoothcameramovement.toggle")
                .method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(": ").method_27692(class_124.field_1065))
                .method_10852(status);
    }
}
