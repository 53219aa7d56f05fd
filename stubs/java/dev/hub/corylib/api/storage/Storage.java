package dev.hub.corylib.api.storage;

/** Stand-in for corylib's Storage: only the disk, the one the mod asks for. */
public enum Storage {
    DISK
}
