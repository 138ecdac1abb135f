// Stand-in for the native GIF decoder, a JNI library that cannot be had here.
package com.ndmob.relay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a GIF file: its size, frame count and total duration, and renders all frames stacked
 * top to bottom into one strip bitmap. The GIF's blocks are walked here; each frame's image data
 * is handed to BitmapFactory as a one-frame GIF and drawn over the frames before it as the GIF's
 * disposal methods say.
 */
public class RelayNative {
    /** A frame with no delay is shown for 100 ms, as browsers do. */
    private static final int DEFAULT_DELAY_MS = 100;

    private byte[] data;
    private int width;
    private int height;
    /** Length of the global colour table after the 13-byte header; 0 when there is none. */
    private int colorTableLength;
    private final List<Frame> frames = new ArrayList<>();

    /** Where one frame's blocks lie in the file, and how it is placed and kept. */
    private static final class Frame {
        int controlStart = -1;
        int controlEnd;
        int imageStart;
        int imageEnd;
        int left;
        int top;
        int delayMs;
        int disposal;
    }

    /**
     * Reads the file and finds its frames; fails when it is not a GIF or holds no complete frame.
     */
    public void setDataSource(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        if (bytes.length < 13 || !new String(bytes, 0, 6, StandardCharsets.US_ASCII).matches("GIF8[79]a")) {
            throw new IOException("Not a GIF: " + path);
        }
        data = bytes;
        width = readShort(6);
        height = readShort(8);
        colorTableLength = (data[10] & 0x80) != 0 ? 3 << ((data[10] & 7) + 1) : 0;
        frames.clear();

        int pos = 13 + colorTableLength;
        Frame next = new Frame();
        try {
            while (pos < data.length && data[pos] != 0x3B) {
                if (data[pos] == 0x21 && (data[pos + 1] & 0xFF) == 0xF9) {
                    // Graphic control extension: packed field, delay in 1/100 s, transparent index.
                    next.controlStart = pos;
                    next.disposal = (data[pos + 3] >> 2) & 7;
                    next.delayMs = readShort(pos + 4) * 10;
                    pos = skipSubBlocks(pos + 2);
                    next.controlEnd = pos;
                } else if (data[pos] == 0x21) {
                    pos = skipSubBlocks(pos + 2);
                } else if (data[pos] == 0x2C) {
                    next.imageStart = pos;
                    next.left = readShort(pos + 1);
                    next.top = readShort(pos + 3);
                    int packed = data[pos + 9];
                    pos += 10 + ((packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0);
                    // One byte of LZW minimum code size, then the image data sub-blocks.
                    pos = skipSubBlocks(pos + 1);
                    next.imageEnd = pos;
                    frames.add(next);
                    next = new Frame();
                } else {
                    throw new IOException("Unknown GIF block " + (data[pos] & 0xFF) + " at " + pos);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // The file ends inside a block: the complete frames before it are kept.
        }
        if (frames.isEmpty()) {
            throw new IOException("No complete frame in " + path);
        }
    }

    /**
     * "duration" (all frames, in ms), "frame_count", "frame_width" and "frame_height" as decimal
     * strings; null for any other key.
     */
    public String extractMetadata(String key) {
        switch (key) {
            case "duration":
                int duration = 0;
                for (Frame frame : frames) {
                    duration += frame.delayMs > 0 ? frame.delayMs : DEFAULT_DELAY_MS;
                }
                return Integer.toString(duration);
            case "frame_count":
                return Integer.toString(frames.size());
            case "frame_width":
                return Integer.toString(width);
            case "frame_height":
                return Integer.toString(height);
            default:
                return null;
        }
    }

    /**
     * Draws frame i at y = i * frame_height of dst, which must be frame_width wide and
     * frame_height * frame_count tall. Transparent parts come out black in a bitmap without alpha.
     */
    public void renderBitmapStrip(Bitmap dst) {
        int[] screen = new int[width * height];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        for (int i = 0; i < frames.size(); i++) {
            Frame frame = frames.get(i);
            byte[] single = singleFrameGif(frame);
            Bitmap image = BitmapFactory.decodeByteArray(single, 0, single.length, options);
            if (image == null) {
                throw new IllegalStateException("GIF frame " + i + " cannot be decoded");
            }
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = new int[w * h];
            image.getPixels(pixels, 0, w, 0, 0, w, h);
            image.recycle();

            // Disposal 3 puts back what was on screen before this frame once it has been shown.
            int[] previous = frame.disposal == 3 ? screen.clone() : null;

            // A GIF pixel is either opaque or transparent; transparent ones leave the screen as it is.
            int right = Math.min(width, frame.left + w);
            int bottom = Math.min(height, frame.top + h);
            for (int y = frame.top; y < bottom; y++) {
                for (int x = frame.left; x < right; x++) {
                    int pixel = pixels[(y - frame.top) * w + x - frame.left];
                    if (Color.alpha(pixel) != 0) {
                        screen[y * width + x] = pixel;
                    }
                }
            }
            dst.setPixels(screen, 0, width, 0, height * i, width, height);

            // Disposal 2 clears the frame's area to the (transparent) background.
            if (frame.disposal == 2) {
                for (int y = frame.top; y < bottom; y++) {
                    Arrays.fill(screen, y * width + frame.left, y * width + Math.max(frame.left, right), 0);
                }
            } else if (previous != null) {
                screen = previous;
            }
        }
    }

    public void release() {
        data = null;
        frames.clear();
    }

    /**
     * The frame alone as a GIF the size of the frame: the file's header and global colour table,
     * the frame's control extension, and its image moved to 0,0.
     */
    private byte[] singleFrameGif(Frame frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, 6);
        out.write(data[frame.imageStart + 5]);
        out.write(data[frame.imageStart + 6]);
        out.write(data[frame.imageStart + 7]);
        out.write(data[frame.imageStart + 8]);
        out.write(data, 10, 3 + colorTableLength);
        if (frame.controlStart >= 0) {
            out.write(data, frame.controlStart, frame.controlEnd - frame.controlStart);
        }
        out.write(0x2C);
        out.write(new byte[4], 0, 4);
        out.write(data, frame.imageStart + 5, frame.imageEnd - frame.imageStart - 5);
        out.write(0x3B);
        return out.toByteArray();
    }

    /** Returns the position after the sub-blocks starting at pos and their zero terminator. */
    private int skipSubBlocks(int pos) {
        while (data[pos] != 0) {
            pos += (data[pos] & 0xFF) + 1;
        }
        return pos + 1;
    }

    private int readShort(int pos) {
        return (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8;
    }
}
