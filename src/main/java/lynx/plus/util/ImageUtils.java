/*
 * Turns intents, URIs, files and byte arrays into bitmaps, scales them, encodes them as JPEG and
 * stores them through LocalStorage. It also draws circular group avatars onto one transparent
 * bitmap. For these, a DotLayout supplies sizes, style and points, loadProfileBitmap gets each
 * member's picture or a placeholder through ImageCache, and the draw*Ring helpers clear a padded
 * circle and then fill an inner one. The four Paint fields and the bounds-decoding options are
 * static and shared by every call. The class also has a soft-reference bitmap cache guarded by its
 * own lock, synchronous and promise-based cache loads, a share-card composer and aspect-preserving
 * size fitting.
 */
package lynx.plus.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenterex.cache.ImageCache;
import com.fenterex.cache.ImageRequest;
import com.fenterex.cache.ImageRequestBuilder;
import com.fenterex.cache.ImageRequestFactory;
import com.fenterex.cache.ProfileRequest;
import com.fenterex.platform.util.ExifHelper;
import com.fenterex.reactive.Promise;
import com.fenterex.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

import kik.core.account.LocalStorage;
import kik.core.group.Conversation;
import kik.core.group.GroupMember;
import kik.core.group.UserInfo;
import kik.core.util.UrlResolver;
import lynx.plus.KikFileProvider;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.KikCropActivity;

/**
 * Holds no instance state: every field, nested class and method is static.
 */
public final class ImageUtils
{
    /**
     * Returned by the group-avatar builders. bitmap is the composed mask. ready is written only by
     * loadProfileBitmap, which sets it false when a member's holder reports not ready.
     */
    public static final class AvatarResult
    {
        public boolean ready;
        public Bitmap bitmap;
    }

    /**
     * Mutable box that anonymous loader callbacks write into, because a local variable captured by
     * an anonymous class must be final. _ready starts true, so isReady reports true even before
     * markReady is called.
     */
    public static final class BitmapHolder
    {
        public final void setBitmap(final Bitmap bitmap)
        {
            _bitmap = bitmap;
        }

        public final Bitmap getBitmap() { return _bitmap; }

        public final void markReady()
        {
            _ready = true;
        }

        public final boolean isReady()
        {
            return _ready;
        }

        private Bitmap _bitmap;
        private boolean _ready = true;
    }

    /**
     * Created on first use in scaleBitmapFile and then reused. inJustDecodeBounds makes decodeFile
     * fill only outWidth and outHeight without allocating pixels. Because it is shared, its out
     * fields hold the dimensions of the file probed most recently.
     */
    private static BitmapFactory.Options _boundsOptions;

    /**
     * Maps URLs to soft references, so the runtime may reclaim cached bitmaps under memory
     * pressure. Every access locks on this cache object.
     */
    private static BitmapLruCache _bitmapCache = new BitmapLruCache();

    public static final int[] maxSizes = new int[] {1600, 1200, 800, 400};

    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger("AndroidImageUtils");

    /**
     * Tries three sources in order and keeps the first non-null one: the intent data, then the
     * EXTRA_STREAM parcelable, then the action string parsed as a URI. A null intent gives null.
     */
    public static Uri getUriFromIntent(final Intent intent)
    {
        Uri uri = null;
        if (intent != null)
        {
            uri = intent.getData();
            if (uri == null)
            {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri == null)
                {
                    try
                    {
                        // Any Throwable from parsing the action is swallowed and leaves uri null.
                        uri = Uri.parse(intent.getAction());
                    }
                    catch (final Throwable ex)
                    {
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Resolves a URI to a File; uri must be non-null. file URIs map straight to their path.
     * content URIs query the _data column for a real path, and fall back to copying the stream
     * through getFileFromResolver when the query throws, the column is absent, the cursor is empty
     * or the path is null. Other schemes, and a query that returns a null cursor, give null.
     */
    public static File getFileFromUri(final Uri uri, final Context context)
    {
        File theFile = null;

        if ("file".equals(uri.getScheme()))
        {
            theFile = new File(uri.getPath());
        }
        else if ("content".equals(uri.getScheme()))
        {
            Cursor c = null;
            try
            {
                final ContentResolver contentResolver = context.getContentResolver();
                try
                {
                    // If this query throws, the catch blocks below fill theFile and c stays null.
                    c = contentResolver.query(uri, new String[]{"_data"}, null, null, null);
                }
                catch (final IllegalArgumentException ex)
                {
                    // fall back to copying the content stream
                    theFile = getFileFromResolver(context, contentResolver, uri);
                }
                catch (final SecurityException ex)
                {
                    // A permission failure on the query takes the same copy fallback. That
                    // fallback returns null if opening the stream is also denied.
                    theFile = getFileFromResolver(context, contentResolver, uri);
                }

                // c is non-null only when the query succeeded, so this block never overrides a
                // fallback result.
                if (c != null)
                {
                    final int columnIndex = c.getColumnIndex("_data");
                    // A missing column gives index -1. Either that or an empty cursor sends the
                    // code to the stream-copy fallback.
                    if (columnIndex >= 0 && c.moveToFirst())
                    {
                        final String realPath = c.getString(columnIndex);

                        if (realPath != null)
                        {
                            theFile = new File(realPath);

                            // The stored value is parsed again as a URI. A value written as a file
                            // URI then yields just its path component, while a plain path such as
                            // /a/b.jpg comes back from getPath unchanged.
                            final Uri filePathUri = Uri.parse(realPath);
                            if (filePathUri != null && filePathUri.getPath() != null)
                            {

                                theFile = new File(filePathUri.getPath());
                            }
                        }
                        else
                        {
                            theFile = getFileFromResolver(context, contentResolver, uri);
                        }
                    }
                    else
                    {
                        theFile = getFileFromResolver(context, contentResolver, uri);
                    }
                }
            }
            finally
            {
                // Runs on every path, including the fallbacks, so a cursor that was opened is
                // always released.
                if (c != null)
                {
                    c.close();
                }
            }
        }

        return theFile;
    }

    /**
     * Copies the content stream into a new file through the file provider's copyToFile and returns
     * that file. A missing resource or a permission failure returns null. An IOException thrown by
     * the copy leaves null; one thrown by close keeps the file already copied.
     */
    private static File getFileFromResolver(final Context context, final ContentResolver resolver, final Uri uri)
    {
        File theFile = null;
        try
        {
            final InputStream s = resolver.openInputStream(uri);
            theFile = KikFileProvider.copyToFile(context, s);
            if (s != null)
            {
                s.close();
            }
        }
        catch (final FileNotFoundException e)
        {
            theFile = null;
        }
        catch (final IOException e)
        {
        }
        catch (final SecurityException e)
        {
            theFile = null;
        }
        return theFile;
    }

    /**
     * Fetches the bytes for the resolved imageUrl, decodes them, re-encodes them as JPEG at
     * quality 80 and stores them through local.fileFor, keyed by jid. When no attempt got bytes
     * back, it shows a toast and returns null. File, I/O, null-pointer and out-of-memory failures
     * are caught and also give null.
     */
    public static File uploadScaledImage(final String imageUrl, final String jid, final Context context, LocalStorage local)
    {
        try
        {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(20 * 1024);
            final Deflater deflater = new Deflater();

            int numAttempts = 3;
            Bitmap originalImage = null;
            byte[] buffer = null;
            do
            {
                try
                {
                    buffer = ByteUtils.decode(UrlResolver.resolve(imageUrl), 0);
                    originalImage = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                }
                catch (final Exception ex)
                {
                    originalImage = null;
                }
            } while (--numAttempts > 0 && originalImage == null);

            // buffer stays null only when every attempt failed before ByteUtils.decode returned,
            // so in that case nothing is written.
            if (buffer == null)
            {
                Toast.makeText(context, R.string.cant_retrieve_image, Toast.LENGTH_SHORT).show();
                return null;
            }

            originalImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            // The bitmap is recycled right after compressing and must not be touched afterwards.
            originalImage.recycle();

            // toByteArray copies the stream contents, so closing baos afterwards does not affect
            // the bytes passed to fileFor.
            final File theFile = local.fileFor(jid, baos.toByteArray(), true, false, false);
            baos.close();
            return theFile;
        }
        catch (final java.io.FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (final java.io.IOException e)
        {
            e.printStackTrace();
        }
        catch (final NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (final OutOfMemoryError e)
        {
            ErrorLog.log(e);
        }
        return null;
    }

    /**
     * Scales inputFile so its longer side becomes maxsize (see scaleBitmapFile), encodes it as
     * JPEG at quality 80 and stores it through local.fileFor, forwarding delete as the fourth
     * argument. Returns null when the file cannot be decoded or memory runs out.
     */
    public static File uploadScaledFile(final File inputFile, final String jid, final boolean delete, final int maxsize, LocalStorage local)
    {
        try
        {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(20 * 1024);
            final Bitmap scaledBitmap = scaleBitmapFile(inputFile, maxsize);

            if (scaledBitmap == null)
            {
                return null;
            }

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            // Recycled only after the JPEG bytes exist in baos.
            scaledBitmap.recycle();

            final File theFile = local.fileFor(jid, baos.toByteArray(), true, delete, false);
            baos.close();
            return theFile;
        }
        catch (final java.io.FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (final java.io.IOException e)
        {
            e.printStackTrace();
        }
        catch (final OutOfMemoryError e)
        {
            ErrorLog.log(e);
        }
        return null;
    }

    /**
     * Decodes inputBytes through CameraUtils.decodeBytesToMaxSize with a limit of 1280, encodes
     * the result as JPEG at quality 80 and stores it through local.fileFor with the fourth
     * argument set to true. Null input, undecodable bytes, I/O failures and out-of-memory errors
     * all give null.
     */
    public static File uploadScaledBytes(byte[] inputBytes, final String jid, LocalStorage local)
    {
        if (inputBytes == null)
        {
            return null;
        }

        try
        {
            final Bitmap scaledBitmap = CameraUtils.decodeBytesToMaxSize(inputBytes, 1280);
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(20 * 1024);

            if (scaledBitmap == null)
            {
                return null;
            }

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            scaledBitmap.recycle();
            // The bytes are taken before the bitmap's memory matters again, and the stream is
            // closed before the store call.
            final byte[] arr = baos.toByteArray();
            baos.close();

            return local.fileFor(jid, arr, true, true, false);
        }
        catch (final java.io.FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (final java.io.IOException e)
        {
            e.printStackTrace();
        }
        catch (final OutOfMemoryError e)
        {
            ErrorLog.log(e);
        }

        return null;
    }

    /**
     * Builds an explicit intent for the crop activity. The source uri is typed as any image, and
     * the destination uri goes under the output extra; starting the intent is left to the caller.
     */
    public static Intent createCropIntent(final Context activity, final Uri uri, final Uri out)
    {
        final Intent cropIntent = new Intent(activity, KikCropActivity.class);
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("output", out);
        return cropIntent;
    }

    /**
     * Full-size decode with default options. BitmapFactory returns null when the file is not a
     * decodable image.
     */
    public static Bitmap decodeBitmapFile(final File file)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Encodes into an in-memory stream. Lossless formats such as PNG ignore quality.
     */
    public static byte[] compress(Bitmap bmp, Bitmap.CompressFormat format, int quality)
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(format, quality, out);
        return out.toByteArray();
    }

    /**
     * Closing a ByteArrayOutputStream has no effect, so its declared IOException is ignored.
     */
    public static byte[] toPngBytes(Bitmap bmp)
    {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try
        {
            baos.close();
        }
        catch (IOException ex)
        {

        }

        return bytes;
    }

    /**
     * Decodes in two passes. A bounds-only decode reads the dimensions, then a subsampled decode
     * loads the pixels, then one matrix applies the EXIF rotation and scales the longer side to
     * exactly maxsize, which also enlarges small images. Example: 4000x3000 with maxsize 1600
     * gives inSampleSize 4000/1600 = 2, decodes 2000x1500, then ratio 0.8 gives 1600x1200. Out of
     * memory returns null.
     */
    private static Bitmap scaleBitmapFile(final File file, final int maxsize)
    {
        Bitmap b = null;

        try
        {
            final float orientation = ExifHelper.getOrientation(file.toString());

            if (_boundsOptions == null)
            {
                _boundsOptions = new BitmapFactory.Options();
                _boundsOptions.inJustDecodeBounds = true;
            }

            // Read the dimensions only
            BitmapFactory.decodeFile(file.getPath(), _boundsOptions);
            BitmapFactory.Options options = new BitmapFactory.Options();

            final int originalSize = Math.max(_boundsOptions.outWidth, _boundsOptions.outHeight);

            if (originalSize > maxsize)
            {
                // The decoder rounds a sample size that is not a power of two down to one. For
                // example, a longer side of 5000 with maxsize 1600 gives 3, 2 is applied, and the
                // matrix scale below finishes the reduction.
                options.inSampleSize = (int) Math.ceil(originalSize / maxsize);
                options.inDither = true;
            }

            b = BitmapFactory.decodeFile(file.getPath(), options);

            if (b != null)
            {
                final int width = b.getWidth();
                final int height = b.getHeight();
                final int largerSize = Math.max(width, height);
                final Matrix m = new Matrix();
                // The rotation is added before the scale, so the pixels are rotated first.
                // createBitmap shifts the transformed result back so it starts at the origin.
                if (orientation != 0)
                {
                    m.postRotate(orientation);
                }
                // largerSize comes from the subsampled bitmap, so this ratio brings the output to
                // maxsize whatever sample size the decoder used.
                final float ratio = maxsize / (float)largerSize;
                m.postScale(ratio, ratio);
                final Bitmap bmp = Bitmap.createBitmap(b, 0, 0, width, height, m, true);

                // createBitmap can return the source itself when the matrix is identity, for
                // example with no rotation and a decoded longer side already equal to maxsize. The
                // source is therefore recycled only when a new bitmap was made.
                if (bmp != b)
                {
                    b.recycle();
                    b = bmp;
                }
            }
        }
        catch (final OutOfMemoryError e)
        {
            b = null;
        }

        return b;
    }

    /**
     * Returns null both for an unknown URL and for an entry whose bitmap has already been
     * reclaimed.
     */
    public static Bitmap getCachedBitmap(String url)
    {
        synchronized (_bitmapCache)
        {
            SoftReference<Bitmap> bmpRef = _bitmapCache.get(url);
            return bmpRef == null ? null : bmpRef.get();
        }
    }

    /**
     * Wraps bmp in a new SoftReference under the cache lock, so the bitmap can still be collected
     * while its entry remains.
     */
    public static void cacheBitmap(Bitmap bmp, String url)
    {
        synchronized (_bitmapCache)
        {
            _bitmapCache.put(url, new SoftReference<Bitmap>(bmp));
        }
    }

    /**
     * Repaints the first dot outside a rectangle. The DIFFERENCE clip excludes the rectangle from
     * the origin to (x + offset, y + iconSize), so only pixels outside it change. There it clears
     * a circle of radius iconSize/2 + padding and fills the inner circle with the shader, or with
     * the grey overlay when the shader is null. save and restore undo the clip.
     */
    private static void drawClipRing(DotLayout layout, Path path, Point point, Canvas canvas, BitmapShader shader)
    {
        canvas.save();
        canvas.clipRect(0, 0, point.x + layout.getOffset(), point.y + layout.getIconSize(),
                Region.Op.DIFFERENCE);
        path.reset();
        path.addCircle(point.x, point.y, (layout.getIconSize() / 2.0f) + layout.getPadding(), Path.Direction.CW);
        canvas.drawPath(path, clearPaint);

        path.reset();
        path.addCircle(point.x, point.y, layout.getIconSize() / 2.0f, Path.Direction.CW);
        if (shader != null)
        {
            // imagePaint is shared, so this shader stays set on it after the call.
            imagePaint.setShader(shader);
            canvas.drawPath(path, imagePaint);
        }
        else
        {
            canvas.drawPath(path, overlayPaint);
        }
        canvas.restore();
    }

    /**
     * Starts a load with true as the final flag, then reads the holder as soon as load returns. A
     * bitmap counts only if the callback ran with immediate true before that; a later callback
     * writes into a holder that is no longer read. Verified members, a missing bitmap and a null
     * request all get the placeholder drawable. In the missing-bitmap case, BitmapEffects.apply is
     * added when shouldBeBitmapEffectForLoadFailure is true.
     */
    private static Bitmap loadProfileBitmap(final ImageCache loader, final AvatarResult result, final BitmapHolder bitmapHolder, final boolean isVerified, final boolean shouldBeBitmapEffectForLoadFailure, final ImageRequest imageRequest)
    {
        if (imageRequest != null)
        {
            loader.load(imageRequest, new ImageCache.LoaderCallback()
            {

                @Override
                public void onResponse(ImageCache.LoaderResponse response, boolean immediate)
                {
                    if (response != null && immediate)
                    {
                        bitmapHolder.setBitmap(response.getBitmap());
                        bitmapHolder.markReady();
                    }

                }

                @Override
                public void onErrorResponse(final VolleyError volleyError)
                {

                }

            }, true);

        }

        // A member whose holder is not ready marks the whole result not ready.
        if (!bitmapHolder.isReady())
        {
            result.ready = false;
        }

        Bitmap bitmap;

        if (bitmapHolder.getBitmap() != null && bitmapHolder.isReady())
        {
            // A verified member shows the placeholder even when its own bitmap arrived.
            if (isVerified)
            {
                bitmap = KikApplication.getDrawableBitmap(R.drawable.prof_pic_placeholder);
            }
            else
            {
                bitmap = bitmapHolder.getBitmap();
            }
        }
        else
        {
            bitmap = KikApplication.getDrawableBitmap(R.drawable.prof_pic_placeholder);
            if (shouldBeBitmapEffectForLoadFailure)
            {
                bitmap = BitmapEffects.apply(bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Draws the group mask with grey overlay circles instead of pictures, using a DotLayout built
     * with size factor 1. Style 0 draws one stroked ring centred at 18dp. Other styles fill one
     * circle per available layout point, except that a single item draws a stroked ring at 36dp
     * and a filled circle at 18dp. When the style exceeds 3, the first point is repainted through
     * drawClipRing.
     */
    public static Bitmap createPlaceholderGroupIcon(int numItems)
    {
        final DotLayout layout = new DotLayout(numItems, 1);
        final Path path = new Path();

        final Bitmap maskBitmap = Bitmap.createBitmap(layout.getItemWidth(), layout.getItemWidth(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(maskBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (layout.getStyle() == 0)
        {
            drawStrokeRing(layout.getIconSize(), new Point(KikApplication.dpToPx(18), KikApplication.dpToPx(18)), canvas, path,
                    layout.getPadding());
        }
        else
        {
            for (int i = 0; i < layout.getStyle(); i++)
            {
                if (numItems == 1)
                {
                    drawStrokeRing(layout.getIconSize(), new Point(KikApplication.dpToPx(36), KikApplication.dpToPx(36)), canvas, path,
                            layout.getPadding());
                    drawFillRing(layout.getIconSize(), new Point(KikApplication.dpToPx(18), KikApplication.dpToPx(18)), canvas, path,
                            layout.getPadding());
                }
                else if (i < layout.getPoints().size())
                {
                    Point p = layout.getPoint(i);
                    drawFillRing(layout.getIconSize(), p, canvas, path, layout.getPadding());
                }
            }
            if (layout.getStyle() > 3)
            {
                drawClipRing(layout, path, layout.getPoint(0), canvas, null);
            }
        }

        return maskBitmap;
    }

    /**
     * Composes a circular avatar from the first layout.getStyle() conversations, read by index
     * from 0, so members must hold at least that many entries. Pictures come from
     * loadProfileBitmap with requests from ImageRequestBuilder. Positions scale with sizeDP: for
     * sizeDP 2, the style-1 picture sits at 36dp and its ring at 72dp. The first dot's shader is
     * kept so drawClipRing can repaint it when the style exceeds 3.
     */
    public static AvatarResult buildGroupAvatar(
            final ArrayList<Conversation> members,
            final int sizeDP,
            final boolean avatarsEnabled,
            final ImageCache imageCache)
    {
        final AvatarResult theResult = new AvatarResult();
        final DotLayout layout = new DotLayout(members.size(), sizeDP);
        // Both listeners ignore every response and error; the bitmaps used here come from the
        // cache callback inside loadProfileBitmap.
        final Response.Listener<Bitmap> onSuccess = new Response.Listener<Bitmap>()
        {
            @Override
            public void onResponse(final Bitmap response)
            {}
        };
        final Response.ErrorListener onError = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {}
        };
        final Path path = new Path();
        // A square of getItemWidth() pixels, cleared to transparent so that only the drawn circles
        // are visible.
        final Bitmap maskBitmap = Bitmap.createBitmap(layout.getItemWidth(), layout.getItemWidth(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(maskBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        BitmapShader firstDotShader = null;
        final Matrix matrix = new Matrix();

        if (layout.getStyle() == 0)
        {
            drawStrokeRing(layout.getIconSize(), new Point(KikApplication.dpToPx(sizeDP * 18), KikApplication.dpToPx(sizeDP * 18)), canvas, path,
                    layout.getPadding());
        }

        for (int i = 0; i < layout.getStyle(); i++)
        {
            final BitmapHolder holder = new BitmapHolder();
            final Conversation conversation = members.get(i);

            // A null conversation counts as unverified, and below it also gets no load-failure
            // effect.
            final boolean isVerified = conversation != null && conversation.isVerified();

            // The load-failure effect applies only to non-null, unblocked conversations, and only
            // when avatars are enabled.
            final boolean shouldBeBitmapEffectForLoadFailure = conversation != null && !conversation.isBlocked() && avatarsEnabled;

            final ImageRequest request = ImageRequestBuilder.create(conversation, onSuccess, onError, shouldBeBitmapEffectForLoadFailure, 4, false, false);

            final Bitmap theBitmap = loadProfileBitmap(imageCache, theResult, holder, isVerified, shouldBeBitmapEffectForLoadFailure, request);

            // Style 1 draws its picture at a fixed offset with a ring around it; other styles
            // place each picture on its layout point.
            if (layout.getStyle() == 1)
            {
                drawStrokeRing(layout.getIconSize(), new Point(KikApplication.dpToPx(sizeDP * 36), KikApplication.dpToPx(sizeDP * 36)), canvas, path,
                        layout.getPadding());
                drawBitmapRing(layout.getIconSize(), new Point(KikApplication.dpToPx(sizeDP * 18), KikApplication.dpToPx(sizeDP * 18)), canvas, layout.getPadding(),
                        path, theBitmap, matrix);
            }
            else if (i < layout.getPoints().size())
            {
                Point point = layout.getPoint(i);
                BitmapShader thisShader = drawBitmapRing(layout.getIconSize(), point, canvas, layout.getPadding(), path, theBitmap, matrix);
                // Only index 0's shader is kept. drawBitmapRing returns null when the bitmap or
                // point is null, and a null shader skips the clip pass below.
                if (i == 0)
                {
                    firstDotShader = thisShader;
                }
            }
        }

        if (layout.getStyle() > 3 && firstDotShader != null)
        {
            drawClipRing(layout, path, layout.getPoint(0), canvas, firstDotShader);
        }

        theResult.bitmap = maskBitmap;

        return theResult;
    }

    /**
     * Same composition as buildGroupAvatar, but for GroupMember entries with requests from
     * ImageRequestFactory. Every member is treated as unverified with no failure effect, so a
     * missing picture shows the plain placeholder. members must hold at least getStyle() entries.
     */
    public static AvatarResult buildGroupAvatarFromList(
            final List<GroupMember> members,
            final int sizeDP,
            final ImageCache imageCache)
    {
        final AvatarResult theResult = new AvatarResult();
        final DotLayout layout = new DotLayout(members.size(), sizeDP);
        final Path path = new Path();
        final Bitmap maskBitmap = Bitmap.createBitmap(layout.getItemWidth(), layout.getItemWidth(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(maskBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        BitmapShader firstDotShader = null;
        final Matrix matrix = new Matrix();

        if (layout.getStyle() == 0)
        {
            drawStrokeRing(layout.getIconSize(), new Point(KikApplication.dpToPx(sizeDP * 18), KikApplication.dpToPx(sizeDP * 18)), canvas, path,
                    layout.getPadding());
        }

        for (int i = 0; i < layout.getStyle(); i++)
        {
            final BitmapHolder holder = new BitmapHolder();
            final ImageRequest request = ImageRequestFactory.create(members.get(i));
            final Bitmap theBitmap = loadProfileBitmap(imageCache, theResult, holder, false, false, request);

            if (layout.getStyle() == 1)
            {
                drawStrokeRing(layout.getIconSize(), new Point(KikApplication.dpToPx(sizeDP * 36), KikApplication.dpToPx(sizeDP * 36)), canvas, path,
                        layout.getPadding());
                drawBitmapRing(layout.getIconSize(), new Point(KikApplication.dpToPx(sizeDP * 18), KikApplication.dpToPx(sizeDP * 18)), canvas, layout.getPadding(),
                        path, theBitmap, matrix);
            }
            else if (i < layout.getPoints().size())
            {
                Point point = layout.getPoint(i);
                BitmapShader thisShader = drawBitmapRing(layout.getIconSize(), point, canvas, layout.getPadding(), path, theBitmap, matrix);
                if (i == 0)
                {
                    firstDotShader = thisShader;
                }
            }
        }

        if (layout.getStyle() > 3 && firstDotShader != null)
        {
            drawClipRing(layout, path, layout.getPoint(0), canvas, firstDotShader);
        }

        theResult.bitmap = maskBitmap;

        return theResult;
    }

    /**
     * Returns a bitmap only if the cache callback ran with immediate true before load returned;
     * otherwise it returns null. A null loader or request also gives null, and a response that
     * arrives later is dropped.
     */
    public static Bitmap loadBitmapSync(final ImageCache loader, final ImageRequest imageRequest)
    {
        Bitmap bitmap = null;
        if (loader != null && imageRequest != null)
        {
            final BitmapHolder bitmapHolder = new BitmapHolder();
            loader.load(imageRequest, new ImageCache.LoaderCallback()
            {
                @Override
                public void onResponse(ImageCache.LoaderResponse response, boolean immediate)
                {
                    if (response != null && immediate)
                    {
                        bitmapHolder.setBitmap(response.getBitmap());
                        bitmapHolder.markReady();
                    }

                }

                @Override
                public void onErrorResponse(final VolleyError volleyError)
                {

                }
            }, true);
            bitmap = bitmapHolder.getBitmap();
        }

        return bitmap;
    }

    /**
     * Wraps a cache load in a Promise. A null response rejects and a non-null bitmap resolves. A
     * null bitmap resolves with null only on a non-immediate callback, so an immediate empty
     * response leaves the promise pending for a later call. Volley errors reject, a null loader or
     * request gives a promise that is already rejected, and useVCache is forwarded as load's final
     * argument.
     */
    public static Promise<Bitmap> loadBitmapAsync(final ImageCache loader, final ImageRequest imageRequest, boolean useVCache)
    {
        Promise<Bitmap> bitmap = null;
        if (loader != null && imageRequest != null)
        {
            bitmap = new Promise<>();
            final Promise<Bitmap> resolver = bitmap;
            loader.load(imageRequest, new ImageCache.LoaderCallback()
            {
                @Override
                public void onResponse(ImageCache.LoaderResponse response, boolean immediate)
                {
                    if (response == null)
                    {
                        resolver.reject(new IllegalArgumentException("null response"));
                    }
                    else if (response.getBitmap() != null || !immediate)
                    {
                        resolver.resolve(response.getBitmap());
                    }

                }

                @Override
                public void onErrorResponse(final VolleyError volleyError)
                {
                    resolver.reject(volleyError);
                }
            }, useVCache);
        }
        else
        {
            bitmap = new Promise<>();
            bitmap.reject(new IllegalArgumentException("request or loader was null"));
        }

        return bitmap;
    }

    /**
     * Clears a circle of radius iconSize/2 + padding, then fills the inner circle of radius
     * iconSize/2 with theBitmap stretched to iconSize by iconSize. Example: a 200x100 bitmap with
     * iconSize 50 gets scales 0.25 and 0.5, and the translate puts its top-left at (x-25, y-25),
     * covering the circle's bounding square. Returns the shader, or null without drawing when the
     * bitmap or point is null.
     */
    private static BitmapShader drawBitmapRing(int iconSize, Point point, Canvas canvas, int padding, Path path,
                                               Bitmap theBitmap, final Matrix matrix)
    {
        BitmapShader bitmapShader = null;

        if (theBitmap != null && point != null)
        {
            path.reset();
            path.addCircle(point.x, point.y, (iconSize / 2.0f) + padding, Path.Direction.CW);
            canvas.drawPath(path, clearPaint);

            path.reset();
            path.addCircle(point.x, point.y, iconSize / 2.0f, Path.Direction.CW);

            bitmapShader = new BitmapShader(theBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            final float scaleX = (float) iconSize / (float) theBitmap.getWidth();
            final float scaleY = (float) iconSize / (float) theBitmap.getHeight();
            // The caller shares this matrix across dots, so it is reset each time. postScale then
            // postTranslate scales before moving.
            matrix.reset();
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(point.x - iconSize / 2, point.y - iconSize / 2);
            bitmapShader.setLocalMatrix(matrix);
            imagePaint.setShader(bitmapShader);
            canvas.drawPath(path, imagePaint);
        }
        return bitmapShader;
    }

    /**
     * Strokes a grey circle of radius iconSize/2 - stroke. A stroke is centred on its path, so the
     * outer edge falls at iconSize/2 - stroke/2. Sets the width on the shared borderPaint as a
     * side effect.
     */
    private static void drawStrokeRing(final int iconSize, final Point point, final Canvas canvas, final Path path, final float stroke)
    {
        path.reset();
        borderPaint.setStrokeWidth(stroke);
        path.addCircle(point.x, point.y, (iconSize / 2.0f) - stroke, Path.Direction.CW);
        canvas.drawPath(path, borderPaint);
    }

    /**
     * Does the same clear-then-fill steps as drawBitmapRing but fills with the translucent grey
     * overlay. A null point draws nothing.
     */
    private static void drawFillRing(final int iconSize, final Point point, final Canvas canvas, final Path path, final int padding)
    {
        if (point != null)
        {
            path.reset();

            path.addCircle(point.x, point.y, (iconSize / 2.0f) + padding, Path.Direction.CW);
            canvas.drawPath(path, clearPaint);

            path.reset();

            path.addCircle(point.x, point.y, iconSize / 2.0f, Path.Direction.CW);
            canvas.drawPath(path, overlayPaint);
        }
    }

    /**
     * Shared fill paint; drawBitmapRing and drawClipRing swap its shader for each dot. Bitmap
     * filtering smooths the scaled pictures.
     */
    private static final Paint imagePaint = new Paint()
    {
        {
            setAntiAlias(true);
            setDither(true);
            setFilterBitmap(true);
        }
    };

    /**
     * The CLEAR transfer mode erases whatever it covers to transparent, which cuts the padding gap
     * around each dot. Under CLEAR the colour has no effect.
     */
    private static Paint clearPaint = new Paint()
    {
        {
            setAntiAlias(true);
            setDither(true);
            setFilterBitmap(true);
            setStyle(Paint.Style.FILL);
            setColor(Color.TRANSPARENT);
            setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    };

    /**
     * drawStrokeRing sets the stroke width on each call.
     */
    private static Paint borderPaint = new Paint()
    {
        {
            setAntiAlias(true);
            setDither(true);
            setStyle(Paint.Style.STROKE);
            setColor(Color.GRAY);
        }
    };

    /**
     * Grey at alpha 125 of 255, so roughly half transparent. Used for placeholder dots and for
     * drawClipRing when it has no shader.
     */
    private static Paint overlayPaint = new Paint()
    {
        {
            setAntiAlias(true);
            setDither(true);
            setStyle(Paint.Style.FILL);
            setColor(Color.argb(125, 125, 125, 125));
        }
    };

    /**
     * Creates a share image for a given bitmap, with logo in the corner and a custom additional string below.
     * The logo used is the one located in R.drawable.icon_logo
     *
     * @param bmp the bitmap to place over the image.
     * @param username the username for the card.
     * @throws OutOfMemoryError
     */
    public static Bitmap createShareImage(final Context context, final String username, final Bitmap bmp)
            throws OutOfMemoryError
    {
        final Bitmap logo = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_logo);
        final String additionalLine = context.getString(R.string.share_image_additional_text);
        // Diameter in pixels of the circular photo on the 640x640 card. The photo is squeezed to s
        // by s whatever its aspect ratio.
        final int s = 220;
        final Bitmap bitmap = Bitmap.createScaledBitmap(bmp, s, s, true);

        // The background comes from the original bmp, passed through scaleDown with 4 and then
        // blurred. It is later stretched across the whole card.
        final Bitmap avatarBg = BitmapEffects.scaleDown(bmp, 4);
        final Bitmap blurredBg = BitmapEffects.blur(avatarBg);

        final Bitmap cardImage = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(cardImage);
        final Paint defPaint = new Paint();
        defPaint.setAntiAlias(true);
        defPaint.setDither(true);
        defPaint.setFilterBitmap(true);

        canvas.drawBitmap(
                blurredBg,
                null,
                new Rect(0, 0, 640, 640), defPaint);

        final Paint photoPaint = new Paint();
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        final Matrix matrix = new Matrix();
        // Moves the 220px photo so its centre lands at (320, 267): 320-110 = 210 and 267-110 = 157
        // give its top-left corner. 320 is the card's horizontal centre.
        matrix.setTranslate(320 - (bitmap.getWidth() / 2), 267 - bitmap.getHeight() / 2);
        shader.setLocalMatrix(matrix);
        photoPaint.setAntiAlias(true);
        photoPaint.setDither(true);
        photoPaint.setFilterBitmap(true);
        photoPaint.setShader(shader);

        // A circle drawn with a shader paint crops the photo to a disc of radius 110.
        canvas.drawCircle(320, 267, bitmap.getWidth() / 2, photoPaint);

        defPaint.setColorFilter(null);
        // The logo is stretched into a 100x50 box near the bottom-right corner.
        canvas.drawBitmap(logo, null, new Rect(510, 556, 610, 606), defPaint);

        defPaint.setColorFilter(null);
        defPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
        // With centre alignment, the x of 320 is the midpoint of each text line.
        defPaint.setTextAlign(Paint.Align.CENTER);
        defPaint.setColor(Color.BLACK);
        defPaint.setTextSize(36);
        if (additionalLine != null)
        {
            canvas.drawText(additionalLine, 320, 430, defPaint);
        }

        defPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf"));
        defPaint.setTextSize(30);
        defPaint.setColor(context.getResources().getColor(R.color.contacts_username_text));

        if (username != null)
        {
            canvas.drawText(username, 320, 478, defPaint);
        }

        return cardImage;
    }

    /**
     * Builds a profile request for the sender and keeps the cached bitmap only if the callback ran
     * with its second flag true before load returned. Otherwise, and when no request can be built,
     * it decodes the placeholder drawable, so the result falls back to the placeholder whenever no
     * cached bitmap arrives.
     */
    public static Bitmap loadUserAvatar(final UserInfo sender, final Context context, final ImageCache imageCache)
    {
        Bitmap bitmap;

        ProfileRequest imageRequest = ProfileRequest.create(sender, null, false, null, false, false);
        if (imageRequest == null)
        {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.prof_pic_placeholder);
        }
        else
        {
            final BitmapHolder holder = new BitmapHolder();
            imageCache.load(imageRequest, new ImageCache.LoaderCallback()
            {
                @Override
                public void onResponse(final ImageCache.LoaderResponse response, final boolean isCached)
                {
                    if (response != null && isCached)
                    {
                        holder.setBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(final VolleyError error)
                {

                }
            }, 0, 0, true);
            if (holder.getBitmap() == null)
            {
                holder.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.prof_pic_placeholder));
            }

            bitmap = holder.getBitmap();
        }
        return bitmap;
    }

    /**
     * Scales both sides by the smaller threshold ratio, so the result fits inside the box, keeps
     * the aspect ratio and rounds up. Example: 400x300 into 200x200 gives scale min(0.5, 0.667) =
     * 0.5, so 200x150. Smaller sources are enlarged: 100x50 becomes 200x100. A zero side returns
     * the source size unchanged, which avoids dividing by zero.
     */
    public static Point fitSize(int sourceWidth, int sourceHeight, int thresholdWidth, int thresholdHeight)
    {
        Point resultSize;
        if (sourceHeight == 0 || sourceWidth == 0)
        {
            resultSize = new Point(sourceWidth, sourceHeight);
        }
        else
        {
            double scale = Math.min((double) thresholdWidth / sourceWidth, (double) thresholdHeight / sourceHeight);

            sourceHeight = (int) Math.ceil(sourceHeight * scale);
            sourceWidth = (int) Math.ceil(sourceWidth * scale);
            resultSize = new Point(sourceWidth, sourceHeight);
        }

        return resultSize;
    }

    /**
     * Attempts to scale the bitmap passed in by the dp supplied, scaling the longest side to fit
     * into the max size allowed, and scaling the other side preserving the ratio.
     *
     * @param src the source bitmap
     * @param maxWidthDp the maximum width to scale to
     * @param maxHeightDp the maximum height to scale to
     * @return the scaled bitmap
     */
    public static Bitmap scaleBitmap(final Bitmap src, final int maxWidthDp, final int maxHeightDp)
    {
        // don't zero the dp
        if (maxHeightDp == 0 || maxWidthDp == 0)
        {
            return null;
        }

        Bitmap scaledBmp = null;
        // Both bounds are converted from dp to pixels before fitting, so the result depends on
        // screen density. src must be non-null.
        final Point resultSize = fitSize(src.getWidth(), src.getHeight(), KikApplication.dpToPx(maxWidthDp),
                KikApplication.dpToPx(maxHeightDp));
        try
        {
            // Scales with filtering. On out-of-memory the error is logged and null is returned,
            // the same as for a zero bound.
            scaledBmp = Bitmap.createScaledBitmap(src, resultSize.x, resultSize.y, true);
        }
        catch (final OutOfMemoryError e)
        {
            ErrorLog.log(e);
        }
        return scaledBmp;
    }

}
