/*
 * Turns angle stabilization on in the settings, then checks that a tiny move is ignored and a
 * reversed turn is damped until stabilization is off again.
 */
package dev.hub.smoothcameramovementFabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StabilizationTest {

    @Test
    void dropsJitterAndDampsReversals() throws Exception {
        Game game = new Game(null);
        game.play("key O", "click 150 138", "key ESCAPE", "move 1 0", "move 1 0", "wait 300");
        float settled = game.yaw();
        game.play("move 0.02 0", "wait 300");
        assertEquals(settled, game.yaw(), 1e-4);

        // At intensity 0.5 a reversal keeps 40% of the move: 5 * 0.20 * 0.4.
        assertEquals(0.4, reversal(game), 1e-3);
        game.play("key O", "click 150 138", "key ESCAPE");
        assertEquals(1.0, reversal(game), 1e-3);
    }

    /**
     * Two moves of 5 set a direction and -5 reverses it; the result is how far the view came back,
     * 5 * 0.20 = 1.0 undamped.
     */
    private static float reversal(Game game) throws ReflectiveOperationException {
        game.play("move 5 0", "move 5 0", "wait 300");
        float turned = game.yaw();
        game.play("move -5 0", "wait 300");
        return turned - game.yaw();
    }
}
