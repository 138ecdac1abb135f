/*
 * Holds an attribute with a fixed id plus a mutable label and enabled flag. Equality and hashing
 * use only the id, so two instances with the same id but different labels or flags compare equal.
 */
package kik.core.group;

public final class Attribute {
    private final String id;
    private String label;
    private boolean enabled;

    public Attribute(String id) {
        this(id, ((byte)0));
    }

    /**
     * The byte argument only selects this overload; the label stays null and the flag starts
     * false.
     */
    private Attribute(String id, byte blah) {
        super();
        this.id = id;
        this.enabled = false;
    }

    public Attribute(String id, boolean isEnabled, String label) {
        super();
        this.id = id;
        this.enabled = isEnabled;
        this.label = label;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setLabel(String attributeLabel) {
        this.label = attributeLabel;
    }

    public final void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final boolean equals(Object other) {
        boolean equal;

        // A null id makes equals return false, even when an instance is compared with itself.
        if(other instanceof Attribute && this.id != null) {
            if(this.id.equals(((Attribute)other).id)) {
                equal = true;
            }
            else {
                equal = false;
            }
        }
        else {
            equal = false;
        }

        return equal;
    }
}
