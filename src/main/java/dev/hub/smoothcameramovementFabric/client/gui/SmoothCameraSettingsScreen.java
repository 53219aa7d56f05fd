/*
 * Builds a settings screen with three sliders, two toggle buttons and a reset/done pair, all
 * reading and writing SmoothCameraConfig directly so each change applies immediately. The only
 * per-widget state is each slider's 0..1 position, which RangeSlider maps to and from the config
 * range. Changes are saved when the screen closes, and reset rebuilds the widgets so they show the
 * restored values. render draws the title and two section labels at positions derived from the
 * same base y that init uses for its layout.
 */
package dev.hub.smoothcameramovementFabric.client.gui;

import dev.hub.smoothcameramovementFabric.SmoothCameraConfig;

import java.util.Locale;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * In-game settings menu opened with the "O" key.
 */
public class SmoothCameraSettingsScreen extends class_437 {

    private static final int CONTROL_WIDTH = 240;
    private static final int CONTROL_HEIGHT = 20;
    private static final int ROW_GAP = 24;

    /**
     * Screen shown again on close; the key binding passes whatever screen was current, which can
     * be null.
     */
    private final class_437 parentScreen;

    public SmoothCameraSettingsScreen(class_437 parentScreen) {
        super(class_2561.method_43471("smoothcameramovement.settings.title"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int x = centerX - CONTROL_WIDTH / 2;
        // Rows start 104 px above the vertical center but never above 48: a height of 240 gives
        // max(48, 16) = 48, and 480 gives 136. Rows then sit at y, +24, +48, +80 and +104, with
        // the buttons at +144.
        int y = Math.max(48, this.field_22790 / 2 - 104);

        // Inverse slider: moving it right lowers the smoothing factor.
        this.method_37063(new RangeSlider(
                x,
                y,
                CONTROL_WIDTH,
                CONTROL_HEIGHT,
                "smoothcameramovement.settings.smoothingFactor",
                SmoothCameraConfig.MIN_SMOOTHING_FACTOR,
                SmoothCameraConfig.MAX_SMOOTHING_FACTOR,
                SmoothCameraConfig::getSmoothingFactor,
                SmoothCameraConfig::setSmoothingFactor,
                true,
                "%.2f"
        ));

        y += ROW_GAP;
        this.method_37063(new RangeSlider(
                x,
                y,
                CONTROL_WIDTH,
                CONTROL_HEIGHT,
                "smoothcameramovement.settings.baseSensitivity",
                SmoothCameraConfig.MIN_BASE_SENSITIVITY,
                SmoothCameraConfig.MAX_BASE_SENSITIVITY,
                SmoothCameraConfig::getBaseSensitivity,
                SmoothCameraConfig::setBaseSensitivity,
                false,
                "%.2f"
        ));

        y += ROW_GAP;
        // Button labels are built from the config when created, so the label is rebuilt from the
        // new value after each toggle.
        this.method_37063(class_4185.method_46430(thirdPersonText(), button -> {
            SmoothCameraConfig.toggleDisableInThirdPerson();
            button.method_25355(thirdPersonText());
        }).method_46434(x, y, CONTROL_WIDTH, CONTROL_HEIGHT).method_46431());

        // The extra 8 px leave room for the stabilization section label that render draws.
        y += ROW_GAP + 8;
        this.method_37063(class_4185.method_46430(angleSnappingText(), button -> {
            SmoothCameraConfig.toggleAngleSnapping();
            button.method_25355(angleSnappingText());
        }).method_46434(x, y, CONTROL_WIDTH, CONTROL_HEIGHT).method_46431());

        y += ROW_GAP;
        this.method_37063(new RangeSlider(
                x,
                y,
                CONTROL_WIDTH,
                CONTROL_HEIGHT,
                "smoothcameramovement.settings.stabilizationIntensity",
                SmoothCameraConfig.MIN_ANGLE_SNAPPING_INTENSITY,
                SmoothCameraConfig.MAX_ANGLE_SNAPPING_INTENSITY,
                SmoothCameraConfig::getAngleSnappingIntensity,
                SmoothCameraConfig::setAngleSnappingIntensity,
                false,
                "%.1f"
        ));

        y += ROW_GAP + 16;
        // (240 - 8) / 2 = 116, so the Done button starts at x + 124 and the pair spans 240 px with
        // an 8 px gap between them.
        int smallWidth = (CONTROL_WIDTH - 8) / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("smoothcameramovement.settings.resetDefaults"), button -> {
            SmoothCameraConfig.resetDefaults();
            // Rebuilds every widget so the sliders and toggle labels show the defaults just
            // restored.
            method_41843();
        }).method_46434(x, y, smallWidth, CONTROL_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(x + smallWidth + 8, y, smallWidth, CONTROL_HEIGHT).method_46431());
    }

    @Override
    public void method_25419() {
        // Closing the screen by any route is where slider and toggle changes get saved.
        SmoothCameraConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parentScreen);
        }
    }

    @Override
    public boolean method_25421() {
        // The game keeps running while this screen is open.
        return false;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFFFFFF);

        int sectionX = this.field_22789 / 2;
        // Uses the same base y as init minus 14, putting the basic label just above the first
        // slider. The stabilization label lands at sectionY + 82 = y + 68, between the
        // third-person button, which ends at y + 68, and the angle snapping row at y + 80. Any
        // change to init's spacing needs a matching change here.
        int sectionY = Math.max(48, this.field_22790 / 2 - 104) - 14;
        guiGraphics.method_27534(
                this.field_22793,
                class_2561.method_43471("smoothcameramovement.settings.basic").method_27692(class_124.field_1080),
                sectionX,
                sectionY,
                0xAAAAAA
        );
        guiGraphics.method_27534(
                this.field_22793,
                class_2561.method_43471("smoothcameramovement.settings.stabilization").method_27692(class_124.field_1080),
                sectionX,
                sectionY + ROW_GAP * 3 + 10,
                0xAAAAAA
        );

        // The superclass draws the widgets after the labels above.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Fills the label translation with an On or Off argument taken from the current config.
     */
    private static class_2561 thirdPersonText() {
        return class_2561.method_43469(
                "smoothcameramovement.settings.disableInThirdPerson",
                class_2561.method_43471(SmoothCameraConfig.isDisableInThirdPerson()
                        ? "options.on"
                        : "options.off"
                )
        );
    }

    private static class_2561 angleSnappingText() {
        return class_2561.method_43469(
                "smoothcameramovement.settings.angleStabilization",
                class_2561.method_43471(SmoothCameraConfig.isAngleSnappingEnabled()
                        ? "options.on"
                        : "options.off"
                )
        );
    }

    /**
     * Slider that maps a config value in [min, max] onto a 0..1 position, optionally flipped, and
     * writes every move straight to the config through setter.
     */
    private static final class RangeSlider extends class_357 {

        private final String translationKey;
        private final double min;
        private final double max;
        private final DoubleSupplier getter;
        private final DoubleConsumer setter;
        private final boolean inverse;
        private final String format;

        private RangeSlider(
                int x,
                int y,
                int width,
                int height,
                String translationKey,
                double min,
                double max,
                DoubleSupplier getter,
                DoubleConsumer setter,
                boolean inverse,
                String format
        ) {
            // The start position comes from the stored value. The label is set explicitly
            // afterward because the fields it reads are assigned only after super returns.
            super(x, y, width, height, class_2561.method_43473(), toSliderValue(getter.getAsDouble(), min, max, inverse));
            this.translationKey = translationKey;
            this.min = min;
            this.max = max;
            this.getter = getter;
            this.setter = setter;
            this.inverse = inverse;
            this.format = format;
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Locale.ROOT keeps the decimal separator a dot on every system locale, so 0.08 with
            // "%.2f" always reads 0.08.
            this.method_25355(class_2561.method_43469(
                    this.translationKey,
                    String.format(Locale.ROOT, this.format, fromSliderValue(this.field_22753, this.min, this.max, this.inverse))
            ));
        }

        @Override
        protected void method_25344() {
            // Runs as the slider moves; the config clamps the value again, so rounding can never
            // push the stored value out of range.
            this.setter.accept(fromSliderValue(this.field_22753, this.min, this.max, this.inverse));
        }

        // Re-syncs the slider with the stored value once released.
        @Override
        public void method_25357(double mouseX, double mouseY) {
            super.method_25357(mouseX, mouseY);
            // Reading back through the getter shows the value the config actually kept after its
            // clamping.
            this.field_22753 = toSliderValue(this.getter.getAsDouble(), this.min, this.max, this.inverse);
            method_25346();
        }

        private static double toSliderValue(double value, double min, double max, boolean inverse) {
            // Clamping first keeps the position in 0..1 even for an out-of-range stored value;
            // this needs max > min. For smoothing, 0.12 over [0.01, 0.15] normalizes to 0.11 /
            // 0.14 ≈ 0.786, and inverse turns that into 0.214.
            double normalized = (clamp(value, min, max) - min) / (max - min);
            return inverse ? (1.0 - normalized) : normalized;
        }

        private static double fromSliderValue(double sliderValue, double min, double max, boolean inverse) {
            // Inverse of toSliderValue for in-range values: position 0.214 with inverse gives
            // 0.786, which maps to 0.01 + 0.14 × 0.786 ≈ 0.12.
            double normalized = inverse ? (1.0 - sliderValue) : sliderValue;
            return min + (max - min) * normalized;
        }

        private static double clamp(double value, double min, double max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
