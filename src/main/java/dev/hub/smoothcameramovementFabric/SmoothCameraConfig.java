/*
 * Keeps the mod's client camera options as one immutable Options record in a disk-backed data
 * entry and offers static getters, setters and toggles over it. Each write reads the current
 * record, builds a changed copy through one of its with methods and stores that copy back. The
 * record's constructor clamps the three numeric values, so every way in, decoding included, ends
 * inside the MIN/MAX bounds. Setters only call set; callers request persistence with save(), and
 * resetDefaults does both.
 */
package dev.hub.smoothcameramovementFabric;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.hub.corylib.CoryContext;
import dev.hub.corylib.CoryData;
import dev.hub.corylib.api.builder.ClientDataBuilder;
import dev.hub.corylib.api.entry.DataEntry;
import dev.hub.corylib.api.storage.Storage;
import dev.hub.corylib.api.subject.ClientSubject;

import java.util.function.Function;

/**
 * Mod configuration storage and accessors.
 */
public final class SmoothCameraConfig {

    /**
     * Each default lies inside its MIN/MAX range below, and both the codec and defaults() use
     * these constants, so a missing stored field and a reset give the same value.
     */
    public static final double DEFAULT_SMOOTHING_FACTOR = 0.08;
    public static final double DEFAULT_BASE_SENSITIVITY = 0.20;
    public static final double DEFAULT_ANGLE_SNAPPING_INTENSITY = 0.5;
    public static final double MIN_SMOOTHING_FACTOR = 0.01;
    public static final double MAX_SMOOTHING_FACTOR = 0.15;
    public static final double MIN_BASE_SENSITIVITY = 0.01;
    public static final double MAX_BASE_SENSITIVITY = 1.0;
    public static final double MIN_ANGLE_SNAPPING_INTENSITY = 0.0;
    public static final double MAX_ANGLE_SNAPPING_INTENSITY = 1.0;
    /**
     * Data context keyed by the same string as the mod id.
     */
    private static final CoryContext DATA = CoryData.init("smoothcameramovement");
    /**
     * Single client entry holding the whole Options record, encoded with Options.CODEC, tagged as
     * version 1, and falling back to Options::defaults for its value.
     */
    private static final DataEntry<ClientSubject, Options> OPTIONS =
        DATA.client("camera_options", Options.CODEC)
            .defaultValue(Options::defaults)
            .storage(Storage.DISK)
            .version(1)
            .build();

    private SmoothCameraConfig() {
    }

    /**
     * Reads the entry once at mod startup; the returned record is not used here.
     */
    public static void init() {
        OPTIONS.get(CoryData.client());
    }

    public static boolean isEnabled() {
        return options().enabled();
    }

    /**
     * Flips whatever is currently stored; the key handler calls save() right after this.
     */
    public static void toggleEnabled() {
        update(options -> options.withEnabled(!options.enabled()));
    }

    public static void setEnabled(boolean enabled) {
        update(options -> options.withEnabled(enabled));
    }

    public static double getSmoothingFactor() {
        return options().smoothingFactor();
    }

    /**
     * Out-of-range input is clamped, not rejected: 0.5 is stored as 0.15 and 0 as 0.01.
     */
    public static void setSmoothingFactor(double smoothingFactor) {
        update(options -> options.withSmoothingFactor(smoothingFactor));
    }

    public static boolean isDisableInThirdPerson() {
        return options().disableInThirdPerson();
    }

    public static void toggleDisableInThirdPerson() {
        update(options -> options.withDisableInThirdPerson(!options.disableInThirdPerson()));
    }

    public static void setDisableInThirdPerson(boolean disableInThirdPerson) {
        update(options -> options.withDisableInThirdPerson(disableInThirdPerson));
    }

    public static double getBaseSensitivity() {
        return options().baseSensitivity();
    }

    /**
     * Clamped the same way to 0.01..1.0, so 2.0 is stored as 1.0.
     */
    public static void setBaseSensitivity(double baseSensitivity) {
        update(options -> options.withBaseSensitivity(baseSensitivity));
    }

    public static boolean isAngleSnappingEnabled() {
        return options().angleSnappingEnabled();
    }

    public static void toggleAngleSnapping() {
        update(options -> options.withAngleSnappingEnabled(!options.angleSnappingEnabled()));
    }

    public static void setAngleSnappingEnabled(boolean angleSnappingEnabled) {
        update(options -> options.withAngleSnappingEnabled(angleSnappingEnabled));
    }

    public static double getAngleSnappingIntensity() {
        return options().angleSnappingIntensity();
    }

    public static void setAngleSnappingIntensity(double angleSnappingIntensity) {
        update(options -> options.withAngleSnappingIntensity(angleSnappingIntensity));
    }

    /**
     * Replaces every field, enabled included, and saves at once, unlike the single-field setters,
     * which leave saving to their callers.
     */
    public static void resetDefaults() {
        setOptions(Options.defaults());
        save();
    }

    public static void save() {
        OPTIONS.save(CoryData.client());
    }

    private static Options options() {
        return OPTIONS.get(CoryData.client());
    }

    /**
     * Read-modify-write: the updater receives the current immutable record and returns a new one,
     * which replaces the stored record.
     */
    private static void update(Function<Options, Options> updater) {
        setOptions(updater.apply(options()));
    }

    private static void setOptions(Options options) {
        OPTIONS.set(CoryData.client(), options);
    }

    /**
     * Math.min then Math.max pins value into [min, max]: clamp(1.4, 0.01, 1.0) gives 1.0 and
     * clamp(-2, 0.0, 1.0) gives 0.0.
     */
    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public record Options(
        boolean enabled,
        double smoothingFactor,
        boolean disableInThirdPerson,
        double baseSensitivity,
        boolean angleSnappingEnabled,
        double angleSnappingIntensity
    ) {
        /**
         * Every field is optional, with a default matching defaults(), so stored data missing a
         * key still decodes. Decoded values pass through Options::new and are therefore clamped
         * too.
         */
        public static final Codec<Options> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("enabled", true).forGetter(Options::enabled),
            Codec.DOUBLE.optionalFieldOf("smoothing_factor", DEFAULT_SMOOTHING_FACTOR).forGetter(Options::smoothingFactor),
            Codec.BOOL.optionalFieldOf("disable_in_third_person", false).forGetter(Options::disableInThirdPerson),
            Codec.DOUBLE.optionalFieldOf("base_sensitivity", DEFAULT_BASE_SENSITIVITY).forGetter(Options::baseSensitivity),
            Codec.BOOL.optionalFieldOf("angle_snapping_enabled", false).forGetter(Options::angleSnappingEnabled),
            Codec.DOUBLE.optionalFieldOf("angle_snapping_intensity", DEFAULT_ANGLE_SNAPPING_INTENSITY).forGetter(Options::angleSnappingIntensity)
        ).apply(instance, Options::new));

        /**
         * Reassigning the parameters in this compact constructor changes what gets stored, so
         * decoding, defaults() and every with method all yield clamped numbers. The booleans pass
         * through unchanged.
         */
        public Options {
            smoothingFactor = clamp(smoothingFactor, MIN_SMOOTHING_FACTOR, MAX_SMOOTHING_FACTOR);
            baseSensitivity = clamp(baseSensitivity, MIN_BASE_SENSITIVITY, MAX_BASE_SENSITIVITY);
            angleSnappingIntensity = clamp(angleSnappingIntensity, MIN_ANGLE_SNAPPING_INTENSITY, MAX_ANGLE_SNAPPING_INTENSITY);
        }

        public static Options defaults() {
            return new Options(
                true,
                DEFAULT_SMOOTHING_FACTOR,
                false,
                DEFAULT_BASE_SENSITIVITY,
                false,
                DEFAULT_ANGLE_SNAPPING_INTENSITY
            );
        }

        /**
         * Each with method copies all six fields and swaps one, going through the canonical
         * constructor so the clamps apply again.
         */
        Options withEnabled(boolean enabled) {
            return new Options(enabled, smoothingFactor, disableInThirdPerson, baseSensitivity, angleSnappingEnabled, angleSnappingIntensity);
        }

        Options withSmoothingFactor(double smoothingFactor) {
            return new Options(enabled, smoothingFactor, disableInThirdPerson, baseSensitivity, angleSnappingEnabled, angleSnappingIntensity);
        }

        Options withDisableInThirdPerson(boolean disableInThirdPerson) {
            return new Options(enabled, smoothingFactor, disableInThirdPerson, baseSensitivity, angleSnappingEnabled, angleSnappingIntensity);
        }

        Options withBaseSensitivity(double baseSensitivity) {
            return new Options(enabled, smoothingFactor, disableInThirdPerson, baseSensitivity, angleSnappingEnabled, angleSnappingIntensity);
        }

        Options withAngleSnappingEnabled(boolean angleSnappingEnabled) {
            return new Options(enabled, smoothingFactor, disableInThirdPerson, baseSensitivity, angleSnappingEnabled, angleSnappingIntensity);
        }

        Options withAngleSnappingIntensity(double angleSnappingIntensity) {
            return new Options(enabled, smoothingFactor, disableInThirdPerson, baseSensitivity, angleSnappingEnabled, angleSnappingIntensity);
        }
    }
}
