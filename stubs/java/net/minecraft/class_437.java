package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's Screen: its widgets in a box of the window's scaled size; the stand-in client sizes, clicks and closes it. */
public abstract class class_437 {

    public final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793 = new class_327();
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(child -> child.render(context));
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    /** A left click on the widget at the place, then letting go of it. */
    public void click(double mouseX, double mouseY) {
        for (class_339 child : List.copyOf(children)) {
            if (child.contains(mouseX, mouseY)) {
                child.click(mouseX, mouseY);
                child.method_25357(mouseX, mouseY);
                return;
            }
        }
    }
}
