/*
 * Presses K and checks that each press flips smoothing, saves the new state and shows it on the
 * action bar, that two presses in one tick both count, and that without a player a press does
 * nothing.
 */
package dev.hub.smoothcameramovementFabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ToggleTest {

    @Test
    void kTogglesSavesAndTellsTheActionBar() throws Exception {
        Game game = new Game(null);

        String shown = game.play("key K");
        assertTrue(shown.contains("action bar: [gold]Smooth Camera[gold]: [red]Disabled"), shown);
        assertFalse(Game.saved().get("enabled").getAsBoolean());
        shown = game.play("key K");
        assertTrue(shown.contains("action bar: [gold]Smooth Camera[gold]: [green]Enabled"), shown);
        assertTrue(Game.saved().get("enabled").getAsBoolean());

        // Two presses within one tick.
        class_304.press(GLFW.GLFW_KEY_K);
        // With the earlier press this makes two in one tick; both are taken, so two messages
        // appear and smoothing ends enabled again.
        shown = game.play("key K");
        assertEquals(2, shown.split("action bar:").length - 1, shown);
        assertTrue(SmoothCameraConfig.isEnabled());

        game.standIn.client.field_1724 = null;
        shown = game.play("key K");
        assertFalse(shown.contains("action bar"), shown);
        assertTrue(SmoothCameraConfig.isEnabled());
    }
}
