package net.minecraft;

/** Stand-in for the game's InputUtil: only the kind of key that the mod binds. */
public class class_3675 {

    public enum class_307 {
        field_1668
    }
}
