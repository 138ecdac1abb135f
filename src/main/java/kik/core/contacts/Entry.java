package kik.core.contacts;

/**
 * One address-book entry offered for contact matching.
 */
public final class Entry {
    private final String name;
    private final String phone;

    public Entry(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }
}
