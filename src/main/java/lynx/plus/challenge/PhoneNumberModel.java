/*
 * Keeps a user's phone number and its CountryCode, parses raw input with libphonenumber and checks
 * validity. The constructor parses a full string once to split it into a national number and a
 * country. Later edits go through the setters, and isValid reparses the number using the current
 * country's ISO code as the region. parseNumber picks the region: none for input starting with
 * '+', otherwise the given ISO code, otherwise the default locale's country.
 */
package lynx.plus.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import lynx.plus.util.StringUtil;

/**
 * Holds a country and a number. number stays null when the constructor gets an empty number or
 * when parsing throws NumberParseException.
 */
public class PhoneNumberModel implements Parcelable {
    private CountryCode country;

    private String number;

    /**
     * Example: '+44' followed by a UK number parses to country code 44, so country becomes United
     * Kingdom and number holds only the national digits as a decimal string. Without a '+', the
     * default locale's region is assumed.
     */
    public PhoneNumberModel(String n) {
        if (Strings.isNullOrEmpty(n)) {
            country = CountryCode.forLocale(Locale.getDefault());
            return;
        }
        try {
            Phonenumber.PhoneNumber pn = parseNumber(n, null);
            // getNationalNumber returns a long, so the string it becomes never starts with a zero.
            this.number = Long.toString(pn.getNationalNumber());
            int countryCode = pn.getCountryCode();
            if (countryCode > 0) {
                country = CountryCode.forCallingCode(countryCode);
            } else {
                country = CountryCode.forLocale(Locale.getDefault());
            }
        } catch (NumberParseException e) {
            country = CountryCode.forLocale(Locale.getDefault());
        }
    }

    protected PhoneNumberModel(Parcel in) {
        // Read order must match writeToParcel, country first and then number; the explicit class
        // loader lets readParcelable find CountryCode.
        country = in.readParcelable(CountryCode.class.getClassLoader());
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(country, flags);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneNumberModel> CREATOR = new Creator<PhoneNumberModel>() {
        @Override
        public PhoneNumberModel createFromParcel(Parcel in) {
            return new PhoneNumberModel(in);
        }

        @Override
        public PhoneNumberModel[] newArray(int size) {
            return new PhoneNumberModel[size];
        }
    };

    public final void setCountry(CountryCode item) {
        this.country = item;
    }

    public final CountryCode getCountry() {
        return country;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getNumber() {
        return this.number;
    }

    public final boolean isValid() {
        // A number StringUtil.isEmpty reports as empty is rejected before any parsing.
        if (StringUtil.isEmpty(this.number)) {
            return false;
        }
        try {
            // A null country falls back to the default locale's region inside parseNumber.
            Phonenumber.PhoneNumber pn = parseNumber(this.number, country != null ? country.isoCode : null);
            return PhoneNumberUtil.getInstance().isValidNumber(pn);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * model, its number and its country must be non-null. Only NumberParseException is caught, so a
     * null dereference propagates. Returns null when parsing throws it.
     */
    public static Phonenumber.PhoneNumber parseModel(PhoneNumberModel model) {
        try {
            return parseNumber(model.number, model.country.isoCode);
        } catch (NumberParseException e) {
            return null;
        }
    }

    private static Phonenumber.PhoneNumber parseNumber(String number, String country) throws NumberParseException {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        final String systemCountry;
        // A leading '+' lets libphonenumber read the country from the number itself, so the region
        // hint is dropped.
        if (number.startsWith("+")) {
            systemCountry = null;
        } else if (StringUtil.isEmpty(country)) {
            systemCountry = Locale.getDefault().getCountry();
        } else {
            systemCountry = country;
        }
        return phoneUtil.parse(number, systemCountry);
    }
}
