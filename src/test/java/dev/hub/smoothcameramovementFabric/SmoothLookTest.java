/*
 * Checks that the view eases toward the mouse's target, halts when a screen opens, and turns at
 * once by the game's own look when smoothing is off.
 */
package dev.hub.smoothcameramovementFabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SmoothLookTest {

    @Test
    void viewEasesTowardTheMouse() throws Exception {
        Game game = new Game(null);

        // Sensitivity 0.20: the target is yaw 20, pitch -8.
        game.play("move 100 -40", "wait 0");
        float first = game.yaw();
        game.play("wait 0");
        // Each tick closes part of the gap, so yaw rises on both ticks yet stays short of 20.
        assertTrue(0 < first && first < game.yaw() && game.yaw() < 20, first + " then " + game.yaw());
        game.play("wait 300");
        assertEquals(20, game.yaw(), 1e-3);
        assertEquals(-8, game.pitch(), 1e-3);

        // -8 + 1000 * 0.20 puts the pitch target at 192, which ends clamped at 90.
        game.play("move 0 1000", "wait 300");
        assertEquals(90, game.pitch(), 1e-3);

        // The screen opens halfway through a turn: the view stops, and stays after the screen closes.
        game.play("move 100 0", "key O");
        float stopped = game.yaw();
        game.play("wait 30", "key ESCAPE", "wait 30");
        assertEquals(stopped, game.yaw());

        game.play("key K", "move 100 0");
        assertEquals(stopped + 15, game.yaw(), 1e-3);
        game.play("key K", "wait 30");
        assertEquals(stopped + 15, game.yaw(), 1e-3);

        game.play("key O", "click 150 106", "key ESCAPE", "perspective", "move 100 0");
        assertEquals(stopped + 30, game.yaw(), 1e-3);
    }
}
