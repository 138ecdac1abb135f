/*
 * Persists byte entries as files and tracks changed ones through marker files. An entry with an id
 * lives at rootDir/type/id, one without an id at rootDir/type, and an empty file reads back as no
 * entry. save writes the data and leaves a marker in the hidden .updated directory, named type.id
 * or type, with an underscore prefix when the entry had no file before. listKeys turns those
 * markers back into entries, and deleteEntries removes them. Every operation runs on one
 * single-thread executor, so calls run in submission order, each returning a Promise settled on
 * that thread.
 */
package kik.core.storage;

import com.fenterex.reactive.Promise;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kik.core.account.RemoteStorage;
import kik.core.group.CacheEntry;

public final class FileStorage implements RemoteStorage {

    private File rootDir;
    private File updatedDir;
    /**
     * Every public operation except close submits its work here; close shuts it down.
     */
    private ExecutorService executor;

    public FileStorage(File rootDir){
        this.rootDir = rootDir;
        executor = Executors.newSingleThreadExecutor();
        // mkdir creates only the final directory, so rootDir's parent must already exist for this
        // step to create anything.
        if(!this.rootDir.exists()){
            this.rootDir.mkdir();
        }
        // Marker directory; its leading dot keeps it out of getKey's listing.
        updatedDir = new File(rootDir,  ".updated");
        if(!updatedDir.exists()){
            updatedDir.mkdir();
        }
    }

    private static String fileName(String type, String id){
        // Builds marker names: ("group", "abc") gives "group.abc" and ("settings", null) gives
        // "settings". listKeys splits these at the first '.', so a type must contain no '.' for
        // listKeys to recover it.
        return (id != null) ? type + "." + id : type;
    }

    /**
     * file is the entry's own file. A missing file or a directory throws FileNotFoundException. An
     * empty file yields null, which callers treat as no entry.
     */
    private static CacheEntry readEntry(String type, String id, File file) throws IOException{
        if(!file.exists() || file.isDirectory()) throw new FileNotFoundException();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int length = (int)file.length();
            if(length == 0) return null;
            byte[] data = new byte[length];
            int offset = 0;
            // read may return fewer bytes than requested, so this loops until the buffer is full;
            // if the stream ends early, the rest of the buffer stays zero.
            while(offset < data.length){
                int read = in.read(data, offset, data.length - offset);
                if(read <= 0) break;
                offset += read;
            }
            return new CacheEntry(type, id, data);
        } finally {
            if(in != null){
                in.close();
            }
        }
    }

    @Override
    public Promise<CacheEntry> load(final String type, final String id) {
        final Promise<CacheEntry> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    // Without an id, the entry file sits directly in rootDir under the type's
                    // name; with an id, it sits inside the type directory, and a missing directory
                    // rejects the load.
                    File file = rootDir;
                    if(id != null) {
                        file = new File(rootDir, type);
                        if (!file.exists() || !file.isDirectory())
                            throw new FileNotFoundException();
                    }
                    final String finalKey = id == null ? type : id;
                    File[] list = file.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.equals(finalKey);
                        }
                    });
                    CacheEntry entry = null;
                    // A missing id file resolves null, while a missing id-less file rejects with
                    // FileNotFoundException.
                    if(list.length == 0) {
                        if(id == null) throw new FileNotFoundException();
                    }
                    else {
                        // An empty file also resolves null, through readEntry.
                        entry = readEntry(type, id, list[0]);
                    }
                    promise.resolve(entry);

                } catch(IOException e){
                    promise.reject(e);
                }
            }
        });
        return promise;
    }

    @Override
    public Promise<Map<String, CacheEntry>> loadAll(final String type) {
        final Promise<Map<String, CacheEntry>> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    Map<String, CacheEntry> entries = new HashMap<>();
                    File file = new File(rootDir, type);
                    // A directory yields one entry per non-empty file, keyed by file name; a plain
                    // file yields a single entry under the empty-string key; a missing path
                    // rejects.
                    if(file.isDirectory()) {
                        File[] files = file.listFiles();
                        for (File f : files) {
                            String fid = f.getName();
                            CacheEntry entry = readEntry(type, fid, f);
                            if (entry != null)
                                entries.put(fid, entry);
                        }
                    }
                    else if(file.exists()){
                        CacheEntry entry = readEntry(type, null, file);
                        if(entry != null) entries.put("", entry);
                    }
                    else throw new IOException("No cached files found");
                    promise.resolve(entries);
                } catch(IOException e){
                    promise.reject(e);
                }
            }
        });
        return promise;
    }

    @Override
    public Promise<List<String>> getKey(){
        final Promise<List<String>> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                List<String> keys = new ArrayList<>();
                // A missing root resolves an empty list rather than failing.
                if(!rootDir.exists()) { promise.resolve(keys); return; }
                for(File f: rootDir.listFiles()){
                    String name = f.getName();
                    // Skips dot-prefixed names such as the .updated marker directory.
                    if(!name.startsWith(".")){
                        keys.add(name);
                    }
                }
                promise.resolve(keys);
            }
        });
        return promise;
    }

    @Override
    public Promise<List<CacheEntry>> deleteEntries(final List<CacheEntry> entries) {
        final Promise<List<CacheEntry>> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Only marker files are removed, in both the plain and the underscore form; the
                // data files under rootDir stay, and the Promise resolves with the same list it
                // was given.
                for(CacheEntry entry: entries){
                    String filename = fileName(entry.getCollection(), entry.getKey());
                    File file = new File(updatedDir, filename);
                    if(file.exists()){
                        file.delete();
                    }
                    file = new File(updatedDir, "_" + filename);
                    if(file.exists()){
                        file.delete();
                    }
                }
                promise.resolve(entries);
            }
        });
        return promise;
    }

    @Override
    public Promise<CacheEntry> save(final String type, final String id, final byte[] data) {
        final Promise<CacheEntry> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String key = fileName(type, id);
                    // entries that did not exist before get an underscore-prefixed marker
                    File flagDir = new File(updatedDir, "_" + key);
                    // An existing underscore marker is kept, so an entry first saved as new stays
                    // marked new on later saves. E.g. the first save of ("group", "abc") with no
                    // rootDir/group/abc picks "_group.abc"; the next save finds that marker and
                    // keeps it.
                    if (flagDir.exists())
                        key = "_" + key;
                    else {
                        flagDir = rootDir;
                        if (id != null)
                            flagDir = new File(rootDir, type);
                        boolean exists = false;
                        // Otherwise the marker form depends on whether the data file exists now:
                        // an existing file gives the plain name, a missing one the underscore
                        // name. With an id, a missing type directory counts as missing.
                        if (id == null || (flagDir.exists() && flagDir.isDirectory())) {
                            final String finalKey = id == null ? type : id;
                            File[] files = flagDir.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    return filename.equals(finalKey);
                                }
                            });
                            if (files.length != 0)
                                exists = true;

                        }
                        key = exists ? key : "_" + key;
                    }
                    File f = new File(updatedDir, key);

                    File file = rootDir;
                    if (id != null)
                        file = new File(rootDir, type);
                    // Creates the type directory on demand; a single-level mkdir is enough because
                    // rootDir was created in the constructor.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    file = new File(file, id == null ? type : id);
                    // Null data truncates an existing file to empty, which readEntry then reports
                    // as no entry, and removes the underscore marker.
                    if (data == null) {
                        if (file.exists()) {
                            file.delete();
                            file.createNewFile();
                        }
                        File marker = new File(updatedDir, "_" + fileName(type, id));
                        if (marker.exists())
                            marker.delete();
                    } else {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Overwrites the file from its start with the full data array.
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(data);
                        out.close();
                    }
                    // A null-data save returns an entry built without data.
                    CacheEntry entry = data == null ? new CacheEntry(type, id) : new CacheEntry(type, id, data);
                    // The marker chosen above is created last, after the data step, so an
                    // IOException earlier on rejects the promise before any new marker is made.
                    if (!f.exists())
                        f.createNewFile();
                    promise.resolve(entry);
                } catch(IOException e){
                    promise.reject(e);
                }
            }
        });
        return promise;
    }


    @Override
    public Promise<List<CacheEntry>> listKeys() {
        final Promise<List<CacheEntry>> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CacheEntry> ids = new ArrayList<>();
                    // listFiles gives null when .updated is missing or is not a directory, and the
                    // result is then an empty list.
                    File[] files = updatedDir.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            String filename = f.getName();
                            // Strips the new-entry prefix and splits at the first '.':
                            // "_group.abc" gives collection "group" and id "abc", while "settings"
                            // gives collection "settings" and no id.
                            if (filename.indexOf('_') == 0) {
                                filename = filename.substring(1);
                            }
                            final String collection;
                            final String id;
                            int index = filename.indexOf('.');
                            if (index >= 0) {
                                collection = filename.substring(0, index);
                                id = filename.substring(index + 1);
                            } else {
                                collection = filename;
                                id = null;
                            }
                            CacheEntry entry;
                            try {
                                File file = rootDir;
                                if (id != null) {
                                    file = new File(rootDir, collection);
                                    if (!file.exists() || !file.isDirectory())
                                        throw new FileNotFoundException();
                                }
                                final String finalKey = id == null ? collection : id;
                                File[] list = file.listFiles(new FilenameFilter() {
                                    @Override
                                    public boolean accept(File dir, String filename) {
                                        return filename.equals(finalKey);
                                    }
                                });
                                // Same lookup as load, except that a missing or empty data file is
                                // turned into FileNotFoundException here so the catch below can
                                // handle it.
                                if (list.length == 0) {
                                    if (id == null) throw new FileNotFoundException();
                                    else entry = null;
                                } else {
                                    entry = readEntry(collection, id, list[0]);
                                }
                                if (entry == null) throw new FileNotFoundException();
                                ids.add(entry);
                            } catch (FileNotFoundException e) {
                                ids.add(new CacheEntry(collection, id));
                            }
                        }
                    }
                    promise.resolve(ids);
                } catch (IOException e) {
                    promise.reject(e);
                }
            }
        });
        return promise;
    }

    @Override
    public Promise<CacheEntry> write(final String type, final String id, final byte[] data) {
        final Promise<CacheEntry> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Changes the data file the same way save does but creates no marker, so listKeys
                // does not report the change; null data still truncates the file and removes an
                // underscore marker.
                try {
                    File file = rootDir;
                    if (id != null)
                        file = new File(rootDir, type);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    file = new File(file, id == null ? type : id);
                    CacheEntry entry;
                    if (data == null) {
                        if (file.exists()) {
                            file.delete();
                            file.createNewFile();
                        }
                        String key = fileName(type, id);
                        File f = new File(updatedDir, "_" + key);
                        if (f.exists())
                            f.delete();
                        entry = new CacheEntry(type, id);
                    } else {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(data);
                        out.close();
                        entry = new CacheEntry(type, id, data);
                    }
                    promise.resolve(entry);
                } catch (IOException e) {
                    promise.reject(e);
                }
            }
        });
        return promise;
    }


    @Override
    public Promise<CacheEntry> createDir(final String type) {
        final Promise<CacheEntry> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                File file = new File(rootDir, type);
                if(!file.exists()){
                    file.mkdir();
                }
                // Resolves with an entry carrying only the type, whether or not the directory
                // already existed.
                promise.resolve(new CacheEntry(type, null, null));
            }
        });
        return promise;
    }

    @Override
    public Promise<List<CacheEntry>> createFiles(final List<CacheEntry> entries) {
        final Promise<List<CacheEntry>> promise = new Promise<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Creates an empty file for each entry, which readEntry treats as no entry;
                    // files that already exist are left as they are. An IOException rejects the
                    // promise and leaves in place the files made before it.
                    for (CacheEntry entry : entries) {
                        File file = rootDir;
                        if (entry.getKey() != null)
                            file = new File(rootDir, entry.getCollection());
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        file = new File(file, entry.getKey() != null ? entry.getKey() : entry.getCollection());
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    }
                    promise.resolve(entries);
                } catch (IOException e) {
                    promise.reject(e);
                }
            }
        });
        return promise;
    }

    @Override
    public void close() {
        // Tasks already queued still run; any later call fails at submit, which throws
        // RejectedExecutionException on a shut-down executor.
        executor.shutdown();
    }
}
