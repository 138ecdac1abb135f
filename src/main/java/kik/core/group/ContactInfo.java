package kik.core.group;

/**
 * An address-book contact: a name and a phone number.
 */
public final class ContactInfo {
    private final String name;
    private final String phone;

    /**
     * Both values are kept as given; nothing checks them for null or form.
     */
    public ContactInfo(String name, String phone) {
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
