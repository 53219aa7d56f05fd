/*
 * Key O must open the settings without pausing, the title centred at x 213, half the 427-wide
 * scaled window.
 */
package dev.hub.smoothcameramovementFabric;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {

    @Test
    void oOpensTheSettingsWithoutPausing() throws Exception {
        String shown = new Game(null).play("key O");

        assertTrue(shown.contains("screen Smooth Camera Settings | running"), shown);
        assertTrue(shown.contains("Smooth Camera Settings at 213,18"), shown);
    }
}
