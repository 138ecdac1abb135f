package com.instabug.library.model;

import java.io.File;

/**
 * Stand-in for the Instabug SDK's asset model: a downloaded attachment file.
 */
public class AssetEntity {
    private final File file;

    public AssetEntity(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
