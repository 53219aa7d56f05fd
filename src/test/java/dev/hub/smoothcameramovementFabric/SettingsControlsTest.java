/*
 * Works the settings screen by clicks and checks the live settings, the drawn labels and the saved
 * file: slider and toggle clicks change settings in memory only, the button at 150,202 restores
 * and writes the defaults, and both the button at 250,202 and Escape close the screen and save.
 */
package dev.hub.smoothcameramovementFabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SettingsControlsTest {

    @Test
    void controlsChangeResetAndSaveTheSettings() throws Exception {
        Game game = new Game(null);
        game.play("key O");

        // Knobs at the far left (x 97) and far right (x 329) of the sliders.
        game.play("click 97 58", "click 329 82", "click 97 162", "click 150 106", "click 150 138");
        String shown = game.play("wait 0");
        // The smoothing slider runs reversed: a far-left click gives its maximum, drawn as 0.15,
        // while sensitivity at far right gives its maximum and stabilization at far left its
        // minimum.
        assertEquals(SmoothCameraConfig.MAX_SMOOTHING_FACTOR, SmoothCameraConfig.getSmoothingFactor());
        assertEquals(SmoothCameraConfig.MAX_BASE_SENSITIVITY, SmoothCameraConfig.getBaseSensitivity());
        assertEquals(SmoothCameraConfig.MIN_ANGLE_SNAPPING_INTENSITY, SmoothCameraConfig.getAngleSnappingIntensity());
        for (String label : new String[] {"Smoothing: 0.15", "Base Sensitivity: 1.00", "Stabilization Intensity: 0.0",
                "Disable in Third Person: ON", "Angle Stabilization: ON"}) {
            assertTrue(shown.contains("[ " + label + " ]"), shown);
        }
        // Game deleted the config folder first, so a file here would mean a click saved on its
        // own.
        assertFalse(Files.exists(Game.SAVED));

        shown = game.play("click 150 202");
        for (String label : new String[] {"Smoothing: 0.08", "Base Sensitivity: 0.20", "Stabilization Intensity: 0.5",
                "Disable in Third Person: OFF", "Angle Stabilization: OFF"}) {
            assertTrue(shown.contains("[ " + label + " ]"), shown);
        }
        assertEquals(SmoothCameraConfig.DEFAULT_SMOOTHING_FACTOR, Game.saved().get("smoothing_factor").getAsDouble());

        // 150,106 turns third-person disabling back on after the reset, so the saved true shows
        // the closing button wrote the file.
        shown = game.play("click 150 106", "click 250 202");
        assertTrue(shown.endsWith("screen none | running\n"), shown);
        assertTrue(Game.saved().get("disable_in_third_person").getAsBoolean());

        shown = game.play("key O", "click 150 106", "key ESCAPE");
        assertTrue(shown.endsWith("screen none | running\n"), shown);
        assertFalse(Game.saved().get("disable_in_third_person").getAsBoolean());
    }
}
