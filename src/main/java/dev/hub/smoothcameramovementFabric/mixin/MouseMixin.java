/*
 * Intercepts the head of method_1606 on class_312 and, while the feature is active, replaces its
 * handling of the two shadowed delta accumulators with its own. Each call consumes those deltas,
 * optionally runs them through a per-axis stabilizer that keeps a five-entry history, and adds
 * them, scaled by the base sensitivity, to target yaw and pitch. It then moves the angles of
 * field_1724 a fraction of the way toward those targets and cancels the original. The targets are
 * re-seeded from the current angles on the first active call and after leaving the menu state.
 * Disabling, a null field_1724 or the third-person check resets the state.
 */
package dev.hub.smoothcameramovementFabric.mixin;

import dev.hub.smoothcameramovementFabric.SmoothCameraConfig;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {
    @Shadow @Final private class_310 field_1779;
    @Shadow private double field_1789;  // cursorDeltaX
    @Shadow private double field_1787;  // cursorDeltaY

    // История движений для стабилизации углов
    @Unique
    private static final int SMOOTHCAMERAMOVEMENT_HISTORY_SIZE = 5;

    /**
     * Yaw is never wrapped and may grow past ±180, because only the difference is normalized at
     * 90; pitch is held to −90..90 at 84.
     */
    @Unique private double smoothcameramovement$targetYaw;
    @Unique private double smoothcameramovement$targetPitch;
    @Unique private boolean smoothcameramovement$initialized;
    @Unique private boolean smoothcameramovement$wasInMenu;
    /**
     * Entries are added only while angle snapping is on, and the loop at 115 trims each deque to
     * five.
     */
    @Unique private final Deque<Double> smoothcameramovement$recentMovementsX = new ArrayDeque<>(SMOOTHCAMERAMOVEMENT_HISTORY_SIZE);
    @Unique private final Deque<Double> smoothcameramovement$recentMovementsY = new ArrayDeque<>(SMOOTHCAMERAMOVEMENT_HISTORY_SIZE);

    /**
     * The reset paths return without cancelling, so the original body runs; every other path
     * cancels it.
     */
    @Inject(method = "method_1606", at = @At("HEAD"), cancellable = true) // updateMouse
    private void onUpdateMouse(double timeDelta, CallbackInfo ci) {
        if (!SmoothCameraConfig.isEnabled() || field_1779.field_1724 == null) {
            smoothcameramovement$reset();
            return;
        }

        if (SmoothCameraConfig.isDisableInThirdPerson()) {
            if (field_1779.field_1690.method_31044() != class_5498.field_26664) {
                smoothcameramovement$reset();
                return;
            }
        }

        boolean inMenu = !field_1779.method_1569() || field_1779.field_1755 != null;
        boolean justLeftMenu = smoothcameramovement$wasInMenu && !inMenu;
        smoothcameramovement$wasInMenu = inMenu;

        // While in this state the targets are left unchanged, and they are re-seeded once it ends.
        if (inMenu) {
            ci.cancel();
            return;
        }

        // Cancelling here means this call makes no turn, and the accumulated deltas are not
        // consumed.
        if (!smoothcameramovement$initialized || justLeftMenu) {
            smoothcameramovement$targetYaw = field_1779.field_1724.method_36454();
            smoothcameramovement$targetPitch = field_1779.field_1724.method_36455();
            smoothcameramovement$initialized = true;
            smoothcameramovement$recentMovementsX.clear();
            smoothcameramovement$recentMovementsY.clear();
            ci.cancel();
            return;
        }

        double rawDeltaX = field_1789;
        double rawDeltaY = field_1787;
        // Zeroing consumes the deltas, so the next call sees only movement gathered after this
        // one.
        field_1789 = 0;
        field_1787 = 0;

        // With no new delta the targets stay put, but the easing below still runs, so the camera
        // keeps gliding toward the last aim.
        if (rawDeltaX != 0 || rawDeltaY != 0) {
            double sensitivity = SmoothCameraConfig.getBaseSensitivity();
            
            // Применяем стабилизацию движений
            rawDeltaX = smoothcameramovement$stabilizeMovement(rawDeltaX, smoothcameramovement$recentMovementsX);
            rawDeltaY = smoothcameramovement$stabilizeMovement(rawDeltaY, smoothcameramovement$recentMovementsY);
            
            smoothcameramovement$targetYaw += rawDeltaX * sensitivity;
            smoothcameramovement$targetPitch = smoothcameramovement$clamp(smoothcameramovement$targetPitch + rawDeltaY * sensitivity, -90, 90);
        }

        float currentYaw = field_1779.field_1724.method_36454();
        float currentPitch = field_1779.field_1724.method_36455();

        // The short way round is taken: a target of 350 and a current yaw of −5 give 355, which
        // becomes −5.
        double dYaw = smoothcameramovement$normalizeAngle(smoothcameramovement$targetYaw - currentYaw);
        double dPitch = smoothcameramovement$targetPitch - currentPitch;

        double smoothing = SmoothCameraConfig.getSmoothingFactor();
        // With a factor of 0.3, a 20-degree gap uses 0.45, a step of 9.
        if (Math.abs(dYaw) > 10 || Math.abs(dPitch) > 10) {
            smoothing *= 1.5;
        }

        // Each call covers a fixed fraction of the remaining gap: with 0.2 and a gap of 10, it
        // moves 2 and leaves 8.
        field_1779.field_1724.method_36456(currentYaw + (float) (dYaw * smoothing));
        field_1779.field_1724.method_36457(currentPitch + (float) (dPitch * smoothing));

        ci.cancel();
    }

    /**
     * Стабилизирует движение мыши, сглаживая резкие изменения направления
     */
    @Unique
    private double smoothcameramovement$stabilizeMovement(double current, Deque<Double> history) {
        // The history is skipped too, so it resumes from old entries when snapping is re-enabled.
        if (!SmoothCameraConfig.isAngleSnappingEnabled()) {
            return current;
        }

        // Добавляем текущее значение в историю
        history.addLast(current);
        while (history.size() > SMOOTHCAMERAMOVEMENT_HISTORY_SIZE) {
            history.removeFirst();
        }

        // Недостаточно данных для стабилизации
        if (history.size() < 3) {
            // The value is already stored, so the third call onward is stabilized.
            return current;
        }

        // Фильтрация мелких движений - убираем дрожание
        double intensity = SmoothCameraConfig.getAngleSnappingIntensity();
        // Intensity 0.5 gives 0.035, and smaller deltas are dropped to zero.
        double smallMoveThreshold = 0.01 + intensity * 0.05;

        if (Math.abs(current) < smallMoveThreshold) {
            return 0; // Игнорируем очень маленькие движения
        }

        // Анализ изменения направления (острый угол)
        Double[] moves = history.toArray(new Double[0]);
        // The second-to-last entry is the previous call's delta, because the current one was
        // appended last.
        double prev = moves[moves.length - 2];

        boolean directionChanged = Math.signum(current) != Math.signum(prev) &&
                Math.abs(current) > 0.1 && Math.abs(prev) > 0.1;

        if (directionChanged) {
            // При изменении направления сильно сглаживаем
            double sharpAngleSmoothing = 0.4 + intensity * 0.4;
            // Intensity 0.5 gives 0.6, so a reversal keeps only 40 percent of the delta.
            return current * (1.0 - sharpAngleSmoothing);
        }

        // Взвешенное среднее с экспоненциальным весом - более свежие движения важнее
        double weightedAvg = 0;
        double totalWeight = 0;
        int idx = 0;
        // Oldest to newest, five entries get weights 1, 2, 4, 8, 16 out of 31, so the current
        // delta carries 16/31.
        for (double m : moves) {
            // Экспоненциальный вес: 2^i, чтобы более свежие движения имели больший вес
            double weight = Math.pow(2.0, idx++);
            weightedAvg += m * weight;
            totalWeight += weight;
        }
        weightedAvg /= totalWeight;

        // Считаем смены знака между соседними движениями
        int directionChanges = 0;
        for (int i = 1; i < moves.length; i++) {
            // Math.signum of zero is 0, so a zero next to a nonzero move counts as a change here.
            // The directionChanged check above excludes this case through its 0.1 limits.
            if (Math.signum(moves[i]) != Math.signum(moves[i - 1])) {
                directionChanges++;
            }
        }

        // Смешивание текущего значения со средним
        double currentAbs = Math.abs(current);
        double smoothFactor;

        // Intensity 0.5 needs at least two sign changes; at intensity 1 a single change is enough.
        if (directionChanges >= 2.0 - intensity) {
            // Если направление часто меняется (дребезг), сильно сглаживаем
            smoothFactor = 0.5 + intensity * 0.3;
        } else if (currentAbs < 0.5) {
            // Маленькое движение - сильное сглаживание
            smoothFactor = intensity * 0.3;
        } else if (currentAbs > 2.0) {
            // Большое движение - переходное
            smoothFactor = intensity * 0.1;
        } else {
            // Нормальное движение
            smoothFactor = intensity * 0.15;
        }

        // Intensity 0.5 with a normal move gives 0.075, so current 1.0 and average 0.6 yield 0.97.
        return current * (1.0 - smoothFactor) + weightedAvg * smoothFactor;
    }

    @Unique
    private double smoothcameramovement$normalizeAngle(double angle) {
        // Java's % keeps the sign: 370 becomes 10, −190 becomes 170, and exactly 180 stays 180.
        angle %= 360;
        if (angle > 180)
            angle -= 360;
        else if (angle < -180)
            angle += 360;
        return angle;
    }

    @Unique
    private double smoothcameramovement$clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    @Unique
    private void smoothcameramovement$reset() {
        smoothcameramovement$initialized = false;
        // It is seeded from field_1755 so that the next call compares against the present state
        // and does not see a false exit.
        smoothcameramovement$wasInMenu = field_1779.field_1755 != null;
        smoothcameramovement$recentMovementsX.clear();
        smoothcameramovement$recentMovementsY.clear();
    }
}
