/*
 * Starts from a saved file holding only a smoothing factor of 0.5 and checks both key bindings and
 * the settings read at startup: missing fields take defaults, and 0.5, above the maximum, comes
 * back as the maximum.
 */
package dev.hub.smoothcameramovementFabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void registersKeysAndReadsSavedSettings() throws Exception {
        Game game = new Game("{\"version\": 1, \"value\": {\"smoothing_factor\": 0.5}}");
        String shown = game.play("wait 0");

        assertTrue(shown.contains("control: Smooth Camera / Open Settings = O"), shown);
        assertTrue(shown.contains("control: Smooth Camera / Toggle Smooth Camera = K"), shown);
        assertTrue(SmoothCameraConfig.isEnabled());
        assertEquals(SmoothCameraConfig.MAX_SMOOTHING_FACTOR, SmoothCameraConfig.getSmoothingFactor());
        assertEquals(SmoothCameraConfig.DEFAULT_BASE_SENSITIVITY, SmoothCameraConfig.getBaseSensitivity());
        assertEquals(SmoothCameraConfig.DEFAULT_ANGLE_SNAPPING_INTENSITY, SmoothCameraConfig.getAngleSnappingIntensity());
        assertFalse(SmoothCameraConfig.isDisableInThirdPerson());
        // Stays off, as the file sets nothing but the smoothing factor.
        assertFalse(SmoothCameraConfig.isAngleSnappingEnabled());
    }
}
