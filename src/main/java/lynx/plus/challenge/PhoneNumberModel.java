package lynx.plus.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.l;
import com.google.c.a.g;
import com.google.c.a.h;
import com.google.c.a.i;

import java.util.Locale;

import lynx.plus.util.StringUtil;

/**
 * Holds a country and a number. number stays null when the constructor takes the l.b branch or
 * when parsing throws g.
 */
public class PhoneNumberModel implements Parcelable {
    private CountryCode country;

    private String number;

    public PhoneNumberModel(String n) {
        if (l.b(n)) {
            country = CountryCode.forLocale(Locale.getDefault());
            return;
        }
        try {
            // With a null region, parseNumber uses the default locale's country unless n starts
            // with "+".
            i.a_2 pn = parseNumber(n, null);
            this.number = Long.toString(pn.b());
            int countryCode = pn.a();
            // A non-positive result falls back to the locale's country.
            if (countryCode > 0) {
                country = CountryCode.forCallingCode(countryCode);
            } else {
                country = CountryCode.forLocale(Locale.getDefault());
            }
        } catch (g e) {
            country = CountryCode.forLocale(Locale.getDefault());
        }
    }

    /**
     * Reads in the order writeToParcel writes: country, then number.
     */
    protected PhoneNumberModel(Parcel in) {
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
        if (StringUtil.isNullOrEmpty(this.number)) {
            return false;
        }
        try {
            // A null country makes parseNumber use the default locale's country.
            i.a_2 pn = parseNumber(this.number, country != null ? country.isoCode : null);
            return h.a().a(pn);
        } catch (g e) {
            return false;
        }
    }

    /**
     * model, its number and its country must be non-null. Only g is caught, so a null dereference
     * propagates. Returns null when parsing throws g.
     */
    public static i.a_2 parseModel(PhoneNumberModel model) {
        try {
            return parseNumber(model.number, model.country.isoCode);
        } catch (g e) {
            return null;
        }
    }

    /**
     * Region choice: none for a "+"-prefixed number, otherwise the given code, or the default
     * locale's country when that code is null or empty.
     */
    private static i.a_2 parseNumber(String number, String country) throws g {
        h phoneUtil = h.a();
        final String systemCountry;
        if (number.startsWith("+")) {
            systemCountry = null;
        } else if (StringUtil.isNullOrEmpty(country)) {
            systemCountry = Locale.getDefault().getCountry();
        } else {
            systemCountry = country;
        }
        i.a_2 pn = phoneUtil.a(number, systemCountry);
        return pn;
    }
}
