/*
 * Represents an XMPP-style address as node@domain with an optional /resource, built eagerly into
 * full and bare string forms. parse splits a string into these parts, and equality and hashing
 * consider only node and domain.
 */
package kik.core.group;

public final class Jid {
    private final String node;
    private final String domain;
    private final String fullJid;
    private final String bareJid;
    private final String resource;

    public Jid(String node, String domain, String resource) {
        super();
        this.domain = domain;
        this.node = node;
        this.resource = resource;
        if(this.node == null || this.domain == null) {
            throw new IllegalArgumentException("Node and domain of JID must not be null");
        }

        String address = this.domain;
        if(node != null) {
            address = node + "@" + address;
        }

        // A null or empty resource leaves the full form without a trailing slash, so it equals the
        // bare form.
        if(this.resource != null && this.resource.length() > 0) {
            this.fullJid = address + "/" + this.resource;
        }
        else {
            this.fullJid = address;
        }

        this.bareJid = this.node + "@" + this.domain;
    }

    public final String getBareJid() {
        return this.bareJid;
    }

    /**
     * Unlike getFullJid, this always appends the slash and resource, so a null resource prints as
     * "null".
     */
    public final String toString() {
        return this.node + "@" + this.domain + "/" + this.resource;
    }

    /**
     * "user@host/res" parses to node "user", domain
     * "host", resource "res". Without '@' the result is null.
     */
    public static Jid parse(String address) {
        int atIndex = address.indexOf('@');
        String resource = null;
        String node = null;
        if(atIndex >= 0) {
            node = address.substring(0, atIndex);
        }

        int slashIndex = address.indexOf('/');
        if(slashIndex >= 0) {
            resource = address.substring(slashIndex + 1, address.length());
        }
        else {
            slashIndex = address.length();
        }

        // With no '/', slashIndex was set to the string length, so the domain runs to the end:
        // "user@host" gives "host".
        String domain = address.substring(atIndex + 1, slashIndex);
        if(node == null) {
            return null;
        }

        if(domain == null) {
            return null;
        }

        return new Jid(node, domain, resource);
    }

    public final String getFullJid() {
        return this.fullJid;
    }

    public final String getNode() {
        return this.node;
    }

    public final String getDomain() {
        return this.domain;
    }

    /**
     * The resource is ignored, so "a@b/x" equals "a@b/y".
     */
    public final boolean equals(Object obj) {
        return obj instanceof Jid ? this.matchesBare(((Jid)obj)) : false;
    }

    public final boolean matchesBare(Jid jid) {
        boolean matches = false;
        if(jid == null) {
            return matches;
        }

        if(jid == this) {
            matches = true;
            return matches;
        }

        if(this.node.equals(jid.node)) {
            if(this.domain.equals(jid.domain)) {
                matches = true;
            }
        }

        return matches;
    }

    public final int hashCode() {
        // Shift binds tighter than XOR, so only the domain hash is shifted 16 bits before being
        // combined with the node hash.
        return this.node.hashCode() ^ this.domain.hashCode() << 16;
    }
}
