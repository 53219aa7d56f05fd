package dev.hub.corylib;

import dev.hub.corylib.api.subject.ClientSubject;

/** Stand-in for corylib's CoryData: a mod's data context, and the client that client data belongs to. */
public final class CoryData {

    private static final ClientSubject CLIENT = new ClientSubject();

    private CoryData() {
    }

    public static CoryContext init(String id) {
        return new CoryContext(id);
    }

    public static ClientSubject client() {
        return CLIENT;
    }
}
