package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for the game's client: a player, the open screen, the options and the mouse; no window. */
public class class_310 {

    public class_746 field_1724 = new class_746();
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_312 mouse = new class_312(this);

    /** Opens the screen, or none, at the scaled size of the default window: 854 x 480 at GUI scale 2. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    public boolean method_1569() {
        return true;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.run(this);
    }
}
