package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's KeyBinding: counts the presses of its key until they are taken. */
public class class_304 {

    /** The bindings registered with the game. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final int code;
    public final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** A press of a key counts for every registered binding on it. */
    public static void press(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }
}
