package net.minecraft;

/** Stand-in for the game's Mouse: gathers the cursor's movement and turns the player by it (the game's own look). */
public class class_312 {

    private final class_310 field_1779;
    private double field_1789;
    private double field_1787;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    /** The cursor moves; the game takes it only while no screen is open. */
    public void move(double dx, double dy) {
        if (field_1779.field_1755 == null) {
            field_1789 += dx;
            field_1787 += dy;
        }
    }

    public void method_1606(double timeDelta) {
        class_746 player = field_1779.field_1724;
        if (player != null) {
            player.method_36456(player.method_36454() + (float) (field_1789 * 0.15));
            player.method_36457(Math.max(-90, Math.min(90, player.method_36455() + (float) (field_1787 * 0.15))));
        }
        field_1789 = 0;
        field_1787 = 0;
    }
}
