package net.minecraft;

/** Stand-in for the game's SliderWidget: a value in 0..1, set from where the knob is clicked. */
public abstract class class_357 extends class_339 {

    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void click(double mouseX, double mouseY) {
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, (mouseX - (x + 4)) / (width - 8)));
        if (field_22753 != old) {
            method_25344();
        }
        method_25346();
    }
}
