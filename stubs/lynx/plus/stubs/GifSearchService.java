// Stand-in for the GIF search service: the real service cannot be had.
package lynx.plus.stubs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lynx.plus.gifs.model.GifItem;

/**
 * Answers from the GIFs it holds: trending GIFs, featured sets (each named by the term that finds
 * its GIFs), a search by term (a GIF's tags and title words), and a GIF by its id. Each GIF is
 * served from a file it writes once; it offers the one file in every format. One GIF is
 * sponsored.
 */
public final class GifSearchService {
    private static GifSearchService instance;

    /** id, title, tags, then the GIF's bytes. */
    private static final String[][] GIFS = {
            {"gif-wave", "Wave", "hello happy",
                    "R0lGODlhCAAGAPEAAP8AAAD/AAAA/wAAACH5BAAKAAAALAAAAAAIAAYAQQIGhI+py30FACH5BAAKAAAALAAAAAAIAAYAQQIGjI+py30FACH5BAAKAAAALAAAAAAIAAYAQQIGlI+py30FADs="},
            {"gif-dance", "Dance", "dance happy",
                    "R0lGODlhBgAIAPEAAP//AAD//wAAAAAAACH5BAAUAAAALAAAAAAGAAgAQQIGhI+py30FACH5BAAUAAAALAAAAAAGAAgAQQIGjI+py30FADs="},
            {"gif-party", "Party", "dance party",
                    "R0lGODlhCAAIAPEAAP8A/////wAAAICAgCH5BAAFAAAALAAAAAAIAAgAQQIGhI+py+1dACH5BAAFAAAALAAAAAAIAAgAQQIGjI+py+1dACH5BAAFAAAALAAAAAAIAAgAQQIGlI+py+1dACH5BAAFAAAALAAAAAAIAAgAQQIGnI+py+1dADs="},
    };
    /** The featured sets: title, term. */
    private static final String[][] SETS = {{"Happy", "happy"}, {"Dance", "dance"}};

    private final Map<String, GifItem> gifs = new LinkedHashMap<>();
    private final Map<String, String> tags = new LinkedHashMap<>();

    private GifSearchService() throws IOException {
        File folder = Files.createTempDirectory("gif-service").toFile();
        for (String[] gif : GIFS) {
            byte[] bytes = Base64.getDecoder().decode(gif[3]);
            File file = new File(folder, gif[0] + ".gif");
            Files.write(file.toPath(), bytes);
            // The logical screen's width and height are the 7th to 10th bytes, little-endian.
            GifItem item = new GifItem(gif[0], gif[1], (bytes[6] & 0xFF) | (bytes[7] & 0xFF) << 8, (bytes[8] & 0xFF) | (bytes[9] & 0xFF) << 8);
            for (GifItem.Format format : GifItem.Format.values()) {
                item.setUrl(format, file.toURI().toString());
            }
            gifs.put(item.getId(), item);
            tags.put(item.getId(), gif[2] + " " + gif[1].toLowerCase(Locale.US));
        }
        gifs.get("gif-party").setSponsor("Party Co", "Shop now", "https://party.example/shop");
    }

    public static synchronized GifSearchService getInstance() {
        if (instance == null) {
            try {
                instance = new GifSearchService();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public List<GifItem> trending() {
        return new ArrayList<>(gifs.values());
    }

    /**
     * The featured sets, each shown by its first GIF.
     */
    public List<GifItem> featured() {
        List<GifItem> sets = new ArrayList<>();
        for (String[] set : SETS) {
            GifItem cover = search(set[1]).get(0);
            GifItem item = new GifItem("set-" + set[1], set[0], cover.getWidth(), cover.getHeight());
            for (GifItem.Format format : GifItem.Format.values()) {
                item.setUrl(format, cover.getUrl(format));
            }
            item.setTag(set[1]);
            sets.add(item);
        }
        return sets;
    }

    /**
     * The GIFs one of whose tags or title words is the term, case aside.
     */
    public List<GifItem> search(String term) {
        List<GifItem> found = new ArrayList<>();
        String word = term.trim().toLowerCase(Locale.US);
        for (GifItem gif : gifs.values()) {
            if ((" " + tags.get(gif.getId()) + " ").contains(" " + word + " ")) {
                found.add(gif);
            }
        }
        return found;
    }

    /**
     * The GIF of that id; null when there is none.
     */
    public GifItem find(String id) {
        return gifs.get(id);
    }
}
