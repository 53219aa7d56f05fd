/*
 * Mod entry point that loads the camera configuration entry during initialization.
 */
package dev.hub.smoothcameramovementFabric;

import net.fabricmc.api.ModInitializer;

public class SmoothcameramovementFabric implements ModInitializer {

	public static final String MOD_ID = "smoothcameramovement";

	@Override
	public void onInitialize() {
		SmoothCameraConfig.init();
	}
}
