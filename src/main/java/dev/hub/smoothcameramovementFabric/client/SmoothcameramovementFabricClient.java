/*
 * Client entry point that registers the mod's key bindings and their tick handler.
 */
package dev.hub.smoothcameramovementFabric.client;

import net.fabricmc.api.ClientModInitializer;

public class SmoothcameramovementFabricClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		KeyBindings.register();
	}
}
