/*
 * Pairs two strings, with equality and hashing based only on the first, so pairs differing only in
 * the second collapse in hash-based collections.
 */
package kik.core.group;

public final class NamePair {
    protected String first;
    protected String second;

    public NamePair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final boolean equals(Object object) {
        boolean equal = false;

        if(object == null) {
            return equal;
        }

        if(!(object instanceof NamePair)) {
            return equal;
        }

        NamePair other = (NamePair)object;
        // The second value is ignored: ("a","x") equals ("a","y").
        if(this.first.equals(other.first)) {
            equal = true;
        }

        return equal;
    }

    public final int hashCode() {
        // A null first hashes to 0.
        return this.first == null ? 0 : this.first.hashCode();
    }
}
