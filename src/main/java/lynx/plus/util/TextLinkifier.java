package lynx.plus.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lynx.plus.spans.ChatSpan;
import kik.core.util.MentionParser;
import lynx.plus.widget.preferences.PreferenceHelper;

/**
 * Recognizes linkable phrases in text and turns them into clickable link
 * spans. The matches are filtered against special custom matchers.
 *
 */
public final class TextLinkifier
{
    /**
     * An interface for match filters for linkify. Lets you do your own
     * logic to e.g exclude certain matches or accept others.
     */
    public interface MatchFilter {

        /**
         * Examines the character span matched by the pattern and determines if
         * the match should be turned into an actionable phrase.
         *
         * @param s The body of text against which the pattern matched.
         * @param start The start offset of the matched text.
         * @param end The end offset of the matched text.
         *
         * @return Whether this match should be turned into a link.
         */
        boolean acceptMatch(CharSequence s, int start, int end);
    }

    /**
     * An interface for format methods for autolinked text.
     */
    public interface MatchFormatter {

        /**
         * Formats the text that is turned into a link.
         *
         * @param matcher The pattern matcher for the matched text.
         *
         * @return The text that is turned into a link.
         */
        String transformUrl(Matcher matcher);
    }

    /**
     * Don't linkify matches that are preceded by an '@'
     */
    public static final MatchFilter notEmailFilter = new MatchFilter() {
        // A match at offset 0 has nothing before it and is always accepted; otherwise it is
        // rejected only when the character just before it is '@'.
        @Override
        public boolean acceptMatch(CharSequence s, int start, int end) {
            return
                (start == 0 || s.charAt(start-1) != '@');
        }
    };

    /**
     * Only linkifies a match in text shorter than 30 characters and only if
     * the match contains at least five digits.
     */
    public static final MatchFilter digitFilter = new MatchFilter() {
        @Override
        public boolean acceptMatch(CharSequence s, int start, int end) {
            // The length limit applies to the whole text, not to the match. For example, "call
            // 555-1234" is 13 characters with 7 digits, so it is accepted at the fifth digit.
            if (s.length() < 30) {
                int digit_count = 0;
                for (int i = start; i < end; ++i) {
                    if (Character.isDigit(s.charAt(i)) && ++digit_count >= 5) {
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Formats matched text through {@code LinkPatterns}.
     */
    public static final MatchFormatter matchFormatter = new MatchFormatter() {
        @Override
        public String transformUrl(Matcher matcher) {
            return LinkPatterns.formatMatch(matcher);
        }
    };

    /**
     * Decodes the stored string at the given index.
     */
    private static String decodeString(final int index) {
        // Each stored byte is bitwise-inverted and taken as one character. The whole table is
        // rebuilt on every call. An index outside 0 to 9 throws IndexOutOfBoundsException.
        final ArrayList<String> values = new ArrayList<String>();
        for (final byte[] array : new byte[][] { { -105, -117, -117, -113, -59, -48, -48 }, { -105, -117, -117, -113, -116, -59, -48, -48 }, { -115, -117, -116, -113, -59, -48, -48 }, { -109, -122, -111, -121, -47, -109, -106, -111, -108, -116 }, { -110, -98, -106, -109, -117, -112, -59 }, { -117, -102, -109, -59 }, { -92, -95, -93, -116, -94, -124, -51, -49, -49, -45, -126 }, { -86, -85, -71, -46, -57 }, { -104, -102, -112, -59, -49, -45, -49, -64, -114, -62 }, { -65 } }) {
            String value = "";
            for (final byte b : array) {
                value += Character.toString((char)~b);
            }
            values.add(value);
        }
        return values.get(index);
    }

    /**
     * Compiled once, when the class loads. A single match anywhere in the text makes
     * collectMatches skip its whole pattern, not just that spot.
     */
    private static final Pattern excludePattern = Pattern.compile(decodeString(6));

    /**
     * Applies links to text. If the object is a {@code Spannable} then
     * it will be directly linkified.  If not it will be converted to a Spannable
     * first.
     *
     * @param view          View whose text is linkified.
     * @param patternMatch  Additional pattern for matched URLs, may be null.
     * @param prefixes      Prefixes for URLs matched by the additional pattern.
     * @param linkCallback  Callback passed to each created link span.
     *
     * @return True if at least one link is found and applied.
     */
    public static final boolean linkify(TextView view, Pattern patternMatch, String[] prefixes, LinkSpan.Callback linkCallback)
    {
        CharSequence text = view.getText();

        // A Spannable is edited in place, so its new spans show without calling setText.
        if (text instanceof Spannable) {

            Spannable span = (Spannable) text;

            if (linkifySpannable(span, patternMatch, prefixes, linkCallback)) {

                applyLinkMovement(view);

                return true;
            }

            return false;
        }
        else {

            // Spans go onto a copy here, so setText below is needed for them to appear. When
            // nothing matches, the view is left untouched.
            Spannable span = SpannableString.valueOf(text);

            if (linkifySpannable(span, patternMatch, prefixes, linkCallback)) {

                applyLinkMovement(view);

                view.setText(span);

                return true;
            }

            return false;
        }
    }

    /**
     * Only ChatSpan instances count as links here. Returns true when at least one exists, and
     * installs LinkMovementHelper unless one is already set.
     */
    public static boolean enableClickableLinks(TextView view) {

        if (view == null) { // null check

            return false;
        }

        CharSequence charSequence = view.getText();

        if (charSequence == null || !(charSequence instanceof Spannable) || ((Spannable) charSequence).getSpans(0, view.length(), ChatSpan.class).length <= 0) { // no link

            return false;
        }

        MovementMethod movementMethod = view.getMovementMethod();

        if (movementMethod == null || !(movementMethod instanceof LinkMovementHelper)) { // install the link movement method

            view.setMovementMethod(LinkMovementHelper.getInstance());
        }

        return true;
    }

    /**
     * Applies a {@code LinkMovementMethod} to the {@code Textview} if its links are clickable.
     */
    private static void applyLinkMovement(TextView textview) {

        MovementMethod movementMethod = textview.getMovementMethod();

        // Any LinkMovementMethod, subclasses included, is left in place. Otherwise one is set only
        // if the view allows clickable links.
        if (movementMethod != null && movementMethod instanceof LinkMovementMethod) {

            // already applied
        }
        else if (textview.getLinksClickable()) { // apply

            textview.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Applies a regex to a Spannable turning the matches into links.
     *
     * @param text      The Spannable text which will be scanned.
     * @param pattern   Compiled regular expression to match.
     * @param prefixes  Prefixes for matched URLs.
     * @param linkCallback Callback passed to each created link span.
     *
     * @return True if at least one link is found and applied.
     */
    private static boolean linkifySpannable(Spannable text, Pattern pattern, String[] prefixes, LinkSpan.Callback linkCallback) {

        boolean hasMatches = false;

        // URLSpans already on the text are removed before rescanning, so links from an earlier
        // pass do not remain next to the new ones.
        URLSpan spans[] = text.getSpans(0, text.length(), URLSpan.class);

        for (int i = spans.length - 1; i >= 0; i--) {

            text.removeSpan(spans[i]);
        }

        // construct a list of matches to linkify
        ArrayList<LinkMatch> links = new ArrayList<LinkMatch>();

        /*** order is important ***/

        collectMatches(links, text, PreferenceHelper.isEnabled(decodeString(3)) ? LinkPatterns.ALTERNATE_LINK : LinkPatterns.DEFAULT_LINK, new String[] { decodeString(0), decodeString(1), decodeString(2) }, notEmailFilter);
        collectFilteredMatches(links, text, LinkPatterns.SECONDARY_LINK, new String[] { decodeString(4) }, null, null);
        collectFilteredMatches(links, text, LinkPatterns.NUMBER_LINK, new String[] { decodeString(5) }, digitFilter, matchFormatter);
        collectFilteredMatches(links, text, MentionParser.MENTION_PATTERN, new String[] { decodeString(9) }, null, null);
        collectAddresses(links, text);

        if (pattern != null) {

            // The caller's pattern is collected last, so on identical ranges it loses to the
            // built-in patterns.
            collectPatternMatches(links, text, pattern, prefixes);
        }

        // Collections.sort is stable, so matches with identical ranges keep the collection order
        // above. removeOverlaps then drops the later one, which is why the order of the calls
        // matters.
        removeOverlaps(links);

        if (links.size() == 0) {

            return hasMatches;
        }

        for (LinkMatch link : links) {

            LinkSpan linkspan = new LinkSpan(link.url, linkCallback);

            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the link.
            text.setSpan(linkspan, link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            hasMatches = true;
        }

        return hasMatches;
    }

    /**
     * Applies the appropriate URI scheme to a matched string.
     *
     * @param matched The actual char sequence that matched a link pattern
     * @param prefixes Prefixes for matched URLs; the first one is prepended if none matches.
     * @param matcher The pattern matcher.
     * @param formatter Optional formatter for the matched text.
     *
     * @return The URI spec for the matched link.
     */
    private static String applyPrefix(String matched, String[] prefixes, Matcher matcher, MatchFormatter formatter) {

        boolean hasPrefix = false;

        if (formatter != null) {

            // The formatter needs a non-null matcher. collectPatternMatches passes null for both,
            // so it never reaches this.
            matched = formatter.transformUrl(matcher);
        }

        for (int i = 0; i < prefixes.length; i++) {

            // Prefixes are compared ignoring case, and the first one that matches wins. With
            // prefixes {"ab:"}, "AB:x" becomes "ab:x" and "x" becomes "ab:x".
            boolean foundPrefix = matched.regionMatches(true, 0, prefixes[i], 0, prefixes[i].length());

            if (foundPrefix) {

                hasPrefix = true;

                // the prefix matches ignoring case: normalize it to the given spelling
                if (!matched.regionMatches(false, 0, prefixes[i], 0, prefixes[i].length())) {

                    matched = prefixes[i] + matched.substring(prefixes[i].length());
                }

                // one match is enough
                break;
            }
        }

        // With an empty prefix array, the text is returned unchanged apart from formatting.
        if (!hasPrefix && prefixes.length > 0) {

            matched = prefixes[0] + matched;
        }

        return matched;
    }

    /**
     * Scans the text of the provided Spannable and adds the matches of the
     * given pattern (absolute offsets within the spannable) to the list,
     * unless the text contains the excluded pattern.
     *
     * @param currentlist A list to which matches will be added.
     * @param source A spannable object to scan.
     * @param patternMatch   Pattern for matched URLs.
     * @param prefixes  Prefixes for matched URLs.
     * @param linkfilter   Additonal filter for matched links.
     */
    private static void collectMatches(ArrayList<LinkMatch> currentlist, Spannable source, Pattern patternMatch, String[] prefixes, MatchFilter linkfilter) {

        // don't linkify excluded pattern
        if (!excludePattern.matcher(source).find()) {

            collectFilteredMatches(currentlist, source, patternMatch, prefixes, linkfilter, null);
        }
    }

    private static void collectFilteredMatches(ArrayList<LinkMatch> currentlist, Spannable source, Pattern patternMatch, String[] prefixes, MatchFilter linkfilter, MatchFormatter formatter) {

        Matcher matcher = patternMatch.matcher(source);

        // for each matched href
        while (matcher.find()) {

            // Offsets are absolute within the source, because the matcher runs over the whole
            // text. The filter sees the same offsets.
            int begin = matcher.start();
            int end = matcher.end();

            // if there is a filter
            if (linkfilter != null) {

                // and no match (is not to be linkified)
                if (!linkfilter.acceptMatch(source, begin, end)) {

                    continue;
                }
            }

            LinkMatch locallinkmatch = new LinkMatch();

            // prepend scheme if needed
            locallinkmatch.url = applyPrefix(matcher.group(0), prefixes, matcher, formatter);

            locallinkmatch.start = begin;
            locallinkmatch.end = end;

            currentlist.add(locallinkmatch);
        }
    }

    /**
     * Returns the links found in the given text, using the default prefixes.
     */
    public static List<String> extractLinks(String text) {

        return extractLinksWithPrefixes(text, new String[] { decodeString(0), decodeString(1), decodeString(2) });
    }

    /**
     * Uses only the primary pattern and its exclusion check. There is no overlap removal, so the
     * URLs come back in order of appearance with prefixes applied.
     */
    public static List<String> extractLinksWithPrefixes(String text, String[] prefixes) {

        // construct a list of matches to linkify
        ArrayList<LinkMatch> links = new ArrayList<LinkMatch>();
        Spannable span = SpannableString.valueOf(text);

        collectMatches(links, span, PreferenceHelper.isEnabled(decodeString(3)) ? LinkPatterns.ALTERNATE_LINK : LinkPatterns.DEFAULT_LINK, prefixes, notEmailFilter);

        List<String> results = new ArrayList<String>(links.size());

        for (LinkMatch link : links) {

            results.add(link.url);
        }

        return results;
    }

    /**
     * Finds addresses in the text and adds them to the list.
     *
     * @param links A list to which matches will be added.
     * @param text A spannable object to scan for addresses.
     */
    private static void collectAddresses(ArrayList<LinkMatch> links, Spannable text) {

        // findAddress returns only the first address, so the text is cut after each one. The
        // offset counts the cut characters to keep positions absolute. For example, an address at
        // 10..30 gives offset 30; a next address at 5 in the rest maps to 35.
        int offset = 0;
        String ctext = text.toString();

        // while we find more addresses
        for (;;) {

            String addr = WebView.findAddress(ctext);

            if (addr == null) {

                return;
            }

            int start = ctext.indexOf(addr);
            // When the returned string is not found verbatim in the text, scanning stops instead
            // of looping on the same text.
            if (start < 0) {

                return;
            }

            LinkMatch link = new LinkMatch();
            int end = start + addr.length();

            link.start = offset + start;
            link.end = offset + end;

            offset += end;
            ctext = ctext.substring(end);

            try {

                addr = URLEncoder.encode(addr, decodeString(7));
            }
            catch (UnsupportedEncodingException e) {

                // The text has already been cut past this address, so skipping it still lets the
                // loop move forward.
                continue;
            }

            link.url = decodeString(8) + addr;

            links.add(link);
        }
    }

    /**
     * Batch process patternMatch matching.
     *
     * @param links A list to which matches will be added.
     * @param text A spannable object to scan.
     * @param pattern The regex to match each address with.
     * @param prefixes  Prefixes for matched URLs.
     */
    private static void collectPatternMatches(ArrayList<LinkMatch> links, Spannable text, Pattern pattern, String[] prefixes) {

        // Null prefixes become an empty array, so applyPrefix leaves the matched text as is.
        if (prefixes == null) {

            prefixes = new String[0];
        }

        // match against a plain String
        String ctext = text.toString();

        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {

            int start = matcher.start();
            if (start < 0) {

                return;
            }

            LinkMatch link = new LinkMatch();

            int end = matcher.end();

            link.start = start;
            link.end = end;

            // prepend scheme if needed
            link.url = applyPrefix(ctext.substring(start, end), prefixes, null, null);

            links.add(link);
        }
    }

    /**
     * Sort the links by start.
     * Links that start at the same offset will be sorted with links that are longer going first.
     * Overlapped links will be removed (e.g. longer links will be kept and shorter links will be removed).
     *
     * @param links The list of links to process.
     */
    private static void removeOverlaps(ArrayList<LinkMatch> links) {

        // Sorts by start ascending; at equal starts the longer link goes first. Identical ranges
        // compare equal and keep their order.
        Collections.sort(links, new Comparator<LinkMatch>() {

            @Override
            public int compare(LinkMatch a, LinkMatch b) {

                // Link a starts before b or if at same position is longer.
                if (( a.start < b.start) || ((a.start == b.start) && (a.end > b.end))) {

                    return -1;
                }
                // Link b starts before a or if at same position is longer.
                if (a.start > b.start || a.end < b.end) {

                    return 1;
                }
                return 0;
            }

            @Override
            public boolean equals(Object o) {

                return false;
            }
        });

        int length = links.size();
        // Only neighbours are compared; the sort guarantees a.start <= b.start. If b lies inside
        // a, b goes. On a partial overlap the shorter one goes: a 0..10 against b 5..20 removes a.
        // Partial overlaps of equal length are both kept.
        for (int i = 0; i < length - 1; i++) {

            LinkMatch a = links.get(i);
            LinkMatch b = links.get(i + 1);

            // Found 'a' contains 'b'.
            if (a.start <= b.start  && a.end > b.start) {

                int remove = -1;

                if (b.end <= a.end) {

                    remove = i+1;
                }
                else if (a.end - a.start > b.end - b.start) {

                    remove = i+1;
                }
                else if (a.end - a.start < b.end - b.start) {

                    remove = i;
                }

                if (remove != -1) {

                    links.remove(remove);

                    // After a removal, length follows the list. With i-- the same index is checked
                    // against its new neighbour; when index 0 was removed, i becomes -1 and the
                    // loop resumes at 0.
                    length --;

                    // check the same position again
                    i--;
                }
            }
        }
    }
}
