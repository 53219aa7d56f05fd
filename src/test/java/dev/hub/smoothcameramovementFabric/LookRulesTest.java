package dev.hub.smoothcameramovementFabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LookRulesTest {

    @Test
    void yawTakesTheShortWayAcross180() throws Exception {
        Game game = new Game(null);

        // A target of 190 lies 170 to the left, the short way.
        game.play("wait 0", "move 950 0", "wait 400");
        assertEquals(-170, game.yaw(), 1e-2);

        // A target of -360 now lies 170 to the right.
        game.play("move -2750 0", "wait 400");
        assertEquals(0, game.yaw(), 1e-2);
    }
}
