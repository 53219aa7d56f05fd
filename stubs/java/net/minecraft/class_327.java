package net.minecraft;

/** Stand-in for the game's TextRenderer, which the stand-in client has no use for. */
public class class_327 {
}
