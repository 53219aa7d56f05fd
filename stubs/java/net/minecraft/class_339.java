package net.minecraft;

/** Stand-in for the game's ClickableWidget: a box with a message, drawn as its label, that the stand-in client clicks. */
public abstract class class_339 {

    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(class_332 context) {
        context.widget(message, x, y, width, height);
    }

    public abstract void click(double mouseX, double mouseY);

    public void method_25357(double mouseX, double mouseY) {
    }
}
