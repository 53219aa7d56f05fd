package net.minecraft;

/** Stand-in for the game's Perspective, in the order that F5 cycles through. */
public enum class_5498 {
    field_26664("first person"),
    field_26665("third person back"),
    field_26666("third person front");

    public final String label;

    class_5498(String label) {
        this.label = label;
    }

    public class_5498 next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
