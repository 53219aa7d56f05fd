package dev.hub.corylib.api.subject;

/** Stand-in for corylib's ClientSubject: the one client that client data belongs to. */
public final class ClientSubject {
}
