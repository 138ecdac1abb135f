/*
 * Carries sign-up data between registration pages as a Parcelable. The four identity fields are
 * fixed at construction, while the password hash and birthday stay null until their setters are
 * called. writeToParcel and CREATOR must keep the same six-string order, because the parcel stores
 * the values by position rather than by name.
 */
package kik.core.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a new account is registered with, gathered page by page.
 */
public final class RegistrationInfo implements Parcelable {
    private final String username;
    private final String firstName;
    private final String lastName;
    private final String email;
    private String passwordHash;
    private String birthday;

    public RegistrationInfo(String username, String firstName, String lastName, String email) {
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The first and last name, as others see the user.
     */
    public String getDisplayName() {
        // A null or empty last name yields the first name alone: "Ann" with "" gives "Ann", while
        // "Ann" with "Lee" gives "Ann Lee".
        return lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    /**
     * The birthday as yyyy-MM-dd.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(username);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(email);
        // Written even when still null; Parcel.writeString accepts null, and readString gives null
        // back.
        out.writeString(passwordHash);
        out.writeString(birthday);
    }

    public static final Creator<RegistrationInfo> CREATOR = new Creator<RegistrationInfo>() {
        @Override
        public RegistrationInfo createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the first four reads match the first
            // four writes in order.
            RegistrationInfo info = new RegistrationInfo(in.readString(), in.readString(), in.readString(), in.readString());
            // Set directly rather than through the setters, reading the fifth and sixth strings in
            // the order they were written.
            info.passwordHash = in.readString();
            info.birthday = in.readString();
            return info;
        }

        @Override
        public RegistrationInfo[] newArray(int size) {
            return new RegistrationInfo[size];
        }
    };
}
