package net.minecraft;

/** Stand-in for the game's Formatting: the colours that the mod uses. */
public enum class_124 {
    field_1060("green"),
    field_1061("red"),
    field_1065("gold"),
    field_1080("gray");

    public final String label;

    class_124(String label) {
        this.label = label;
    }
}
