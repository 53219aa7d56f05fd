package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's DrawContext: nothing is drawn; each text is recorded with its place, to be printed. */
public class class_332 {

    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(text.styled() + " at " + centerX + "," + y);
    }

    /** A widget's label, centred in its box. */
    public void widget(class_2561 label, int x, int y, int width, int height) {
        drawn.add("[ " + label.styled() + " ] box " + x + "," + y + " " + width + "x" + height);
    }
}
