// Stand-in for the Stripe Android SDK, which Maven Central does not serve.
package com.stripe.android.model;

import java.util.Calendar;

/**
 * A payment card as typed in: number, expiry month and year, and CVC. Checks them locally (Luhn
 * check, length and CVC length by card type, expiry not passed) and tells the card type from the
 * number's prefix.
 */
public class Card {
    public static final String AMERICAN_EXPRESS = "American Express";
    public static final String DISCOVER = "Discover";
    public static final String JCB = "JCB";
    public static final String DINERS_CLUB = "Diners Club";
    public static final String VISA = "Visa";
    public static final String MASTERCARD = "MasterCard";

    private static final String[] PREFIXES_AMERICAN_EXPRESS = {"34", "37"};
    private static final String[] PREFIXES_DISCOVER = {"60", "62", "64", "65"};
    private static final String[] PREFIXES_JCB = {"35"};
    private static final String[] PREFIXES_DINERS_CLUB = {"300", "301", "302", "303", "304", "305", "309", "36", "38", "39"};
    private static final String[] PREFIXES_VISA = {"4"};
    private static final String[] PREFIXES_MASTERCARD = {"2221", "2222", "2223", "2224", "2225", "2226", "2227", "2228", "2229",
            "223", "224", "225", "226", "227", "228", "229", "23", "24", "25", "26", "270", "271", "2720",
            "50", "51", "52", "53", "54", "55"};

    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    /**
     * Spaces and dashes in the number are dropped.
     */
    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /**
     * Digits only, the length of its type (15 American Express, 14 Diners Club, 16 the others) and
     * a passing Luhn check. A number of no known type is not valid.
     */
    public boolean validateNumber() {
        String type = getType();
        if (type == null || !number.matches("[0-9]+")) {
            return false;
        }
        int length = AMERICAN_EXPRESS.equals(type) ? 15 : DINERS_CLUB.equals(type) ? 14 : 16;
        return number.length() == length && passesLuhn(number);
    }

    /**
     * Month 1 to 12 and not before the current month; a two-digit year is taken in the current
     * century.
     */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = expYear;
        if (year >= 0 && year < 100) {
            year += now.get(Calendar.YEAR) / 100 * 100;
        }
        int currentYear = now.get(Calendar.YEAR);
        return year > currentYear || (year == currentYear && expMonth >= now.get(Calendar.MONTH) + 1);
    }

    /**
     * Digits only: 4 of them for American Express, 3 for the other known types, 3 or 4 when the type
     * is not known.
     */
    public boolean validateCVC() {
        if (cvc == null || !cvc.matches("[0-9]+")) {
            return false;
        }
        String type = getType();
        if (type == null) {
            return cvc.length() == 3 || cvc.length() == 4;
        }
        return cvc.length() == (AMERICAN_EXPRESS.equals(type) ? 4 : 3);
    }

    /**
     * The type named by the number's prefix, or null when there is no number or its prefix is of no
     * known type.
     */
    public String getType() {
        if (number == null || number.isEmpty()) {
            return null;
        } else if (hasAnyPrefix(number, PREFIXES_AMERICAN_EXPRESS)) {
            return AMERICAN_EXPRESS;
        } else if (hasAnyPrefix(number, PREFIXES_DISCOVER)) {
            return DISCOVER;
        } else if (hasAnyPrefix(number, PREFIXES_JCB)) {
            return JCB;
        } else if (hasAnyPrefix(number, PREFIXES_DINERS_CLUB)) {
            return DINERS_CLUB;
        } else if (hasAnyPrefix(number, PREFIXES_VISA)) {
            return VISA;
        } else if (hasAnyPrefix(number, PREFIXES_MASTERCARD)) {
            return MASTERCARD;
        }
        // A number of no known type gives null in this stub, while the SDK's Card answers its
        // UNKNOWN type name.
        return null;
    }

    /**
     * The last four digits of the number, or null when it has fewer than four.
     */
    public String getLast4() {
        if (number == null || number.length() < 4) {
            return null;
        }
        return number.substring(number.length() - 4);
    }

    private static boolean hasAnyPrefix(String number, String[] prefixes) {
        for (String prefix : prefixes) {
            if (number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * From the rightmost digit, every second digit is doubled (minus 9 above 9); the sum must be a
     * multiple of 10.
     */
    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
