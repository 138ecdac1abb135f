/*
 * Chooses and starts the image request for a contact or conversation avatar, and swaps the default
 * bitmap for an effect-processed copy while the content is read-only. The public setters lead into
 * loadContactImage or the private setContent. setContent records the conversation and account
 * store, drops verified content (also when the overlay conversation is verified), picks the
 * default bitmap and passes the request from createImageDrawable to setImageRequest.
 * createDrawable reads the content and contactFilter fields left by the last setContent call, so
 * it depends on that call having run. savedBitmap, cachedBitmap and lastBitmap are shared state
 * that setDefaultBitmap clears when a different default arrives.
 */
package com.fenterex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.Response;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.FriendStore;
import kik.core.group.Conversation;
import kik.core.group.GroupConversation;
import kik.core.group.UserInfo;

import lynx.plus.util.BitmapEffects;
import lynx.plus.util.GroupFilter;
import lynx.plus.util.ImageUtils;
import lynx.plus.util.StringUtil;
import lynx.plus.widget.ImageDrawable;
import lynx.plus.widget.KikNetworkedImageView;
import lynx.plus.widget.BitmapLruCache;

public class ContactImageView extends KikNetworkedImageView
{
    /**
     * Effect-processed copy of savedBitmap. It is built once and reused as the default while
     * read-only, and stays null until a read-only setContent runs with a default bitmap present.
     */
    private Bitmap cachedBitmap;
    /**
     * The plain default bitmap, captured before the effect was applied. It is put back as the
     * default when content is no longer read-only.
     */
    private Bitmap savedBitmap;
    private kik.core.group.Conversation content;
    private kik.core.group.Conversation overlayContent;
    /**
     * Last bitmap passed to createDrawable; cleared together with the saved defaults in
     * setDefaultBitmap.
     */
    private Bitmap lastBitmap;
    /**
     * Read-only state of the last contact loaded through loadContactImage; isFlagged reads it only
     * while content is null.
     */
    private Boolean pendingFlag;
    /**
     * Account store from the last setContent call, or null through overloads that take none;
     * createDrawable matches group content against it.
     */
    protected kik.core.account.AccountStore contactFilter;
    
    public ContactImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public ContactImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ContactImageView(Context context)
    {
        super(context);
    }
    
    /**
     * Loads a non-circular profile picture with default listeners and no small scaling or resource
     * optimisation; the circular variant below turns all three on.
     */
    public final void setContactImage(final UserInfo contact, final ImageCache imageCache)
    {
        loadContactImage(contact, imageCache, false, ImageRequest.DEFAULT_LISTENER, false, false);
    }

    public final void setContactImageCircular(final UserInfo contact, final ImageCache imageCache)
    {
        loadContactImage(contact, imageCache, true, ImageRequest.DEFAULT_LISTENER, true, true);
    }

    /**
     * Builds a ProfileRequest and records the contact's read-only flag before starting it. It
     * leaves content untouched, so a conversation set earlier still decides isFlagged.
     */
    private void loadContactImage(final UserInfo contact, final ImageCache imageCache, boolean circular, Response.Listener<Bitmap> outProfilePicListener, boolean scaleSmall,
            boolean optimizeResources)
    {

        ProfileRequest request = ProfileRequest.create(contact, outProfilePicListener, circular, ImageRequest.DEFAULT_ERROR_LISTENER, optimizeResources, scaleSmall);
        this.pendingFlag = contact.readOnly;
        setImageRequest(request, imageCache, 0, 0, true, false);
    }

    /**
     * The overloads fill in defaults and forward to the private setContent: those without a scale
     * type pass 4 and no small scaling, and those without an AccountStore pass null.
     */
    public final void setContent(Conversation content, ImageCache imageCache, boolean showFlagOverlay, FriendStore friendStore, AnalyticsTracker analyticsTracker)
    {
        setContent(content, imageCache, showFlagOverlay, false, false, friendStore, analyticsTracker);
    }

    public final void setContent(Conversation content, ImageCache imageCache, boolean showFlagOverlay, boolean animatedIcon, boolean extraTransparency,
            FriendStore friendStore, AnalyticsTracker analyticsTracker)
    {
        setContent(content, imageCache, showFlagOverlay, 4, false, animatedIcon, extraTransparency, friendStore, analyticsTracker);
    }

    public final void setContent(Conversation content, ImageCache imageCache, boolean showFlagOverlay, boolean animatedIcon, boolean extraTransparency,
            FriendStore friendStore, AnalyticsTracker analyticsTracker, AccountStore contactFilter)
    {
        setContent(content, imageCache, showFlagOverlay, 4, false, animatedIcon, extraTransparency, friendStore, analyticsTracker, contactFilter);
    }

    public final void setContent(Conversation content, ImageCache imageCache, boolean showFlagOverlay, int scaleType, boolean scaleSmall,
            boolean animatedIcon, boolean extraTransparency, FriendStore friendStore, AnalyticsTracker analyticsTracker)
    {
        setContent(content, imageCache, showFlagOverlay, scaleType, scaleSmall, animatedIcon, extraTransparency, friendStore, analyticsTracker, null);
    }

    /**
     * isReadOnly receives the public overloads' showFlagOverlay value; it selects the
     * effect-processed default and is passed on to the request builders.
     */
    private void setContent(final Conversation content, final ImageCache imageCache, final boolean isReadOnly, int scaleType, boolean scaleSmall,
            boolean animatedIcon, boolean extraTransparency, final FriendStore friendStore, final AnalyticsTracker analyticsTracker, final AccountStore filterStore)
    {
        // Stored first so that createDrawable, which reads these fields when the image arrives,
        // sees the new content and store.
        this.content = content;
        this.contactFilter = filterStore;

        final Conversation newContent;
        // Verified content, or a verified overlay conversation, clears the current image and
        // builds no request, because newContent becomes null and createImageDrawable returns null
        // for it.
        if (content != null && (content.isVerified() || (overlayContent != null && overlayContent.isVerified())))
        {
            resetImage();
            newContent = null;
        }
        else
        {
            newContent = content;
        }

        // Read-only: on first use, keep the plain default in savedBitmap and build the effect copy
        // once. Assigning the inherited field directly, not through setDefaultBitmap, keeps the
        // override from clearing the saved copies.
        if (isReadOnly)
        {
            if (defaultBitmap != null && cachedBitmap == null)
            {
                savedBitmap = defaultBitmap;
                cachedBitmap = BitmapEffects.apply(savedBitmap);
            }
            defaultBitmap = cachedBitmap;
        }
        else if (defaultBitmap != null && savedBitmap != null)
        {
            defaultBitmap = savedBitmap;
        }

        // Round corners apply to everything except a group conversation with an empty alias; null
        // newContent is not a GroupConversation, so it yields true.
        boolean enforceRoundCorners = !(newContent instanceof GroupConversation) || !StringUtil.isEmpty(newContent.getAlias());
        setImageRequest(createImageDrawable(newContent, imageCache, isReadOnly, scaleType, animatedIcon, extraTransparency, friendStore,
                analyticsTracker, filterStore), imageCache, 0, 0, scaleSmall, enforceRoundCorners);
    }

    protected ImageRequest createImageDrawable(Conversation newContent, ImageCache imageCache, boolean isReadOnly, int scaleType,
                    boolean animatedIcon, boolean extraTransparency, FriendStore friendStore,
                    AnalyticsTracker analyticsTracker, AccountStore filterStore)
    {
        ImageRequest imageRequest = null;
        if (newContent == null)
            imageRequest = null;
        else if (newContent instanceof GroupConversation && GroupFilter.matchesGroup((GroupConversation) newContent, filterStore))
        {
            final GroupConversation group = (GroupConversation) newContent;
            group.getMemberIds();
            // Runs after setContent has already picked a default, so for matching groups the
            // placeholder replaces it, and setDefaultBitmap may reset the saved copies. For
            // example, 3 members selects placeholders[3] and 15 members selects placeholders[9].
            setDefaultBitmap(PlaceholderBitmaps.getPlaceholder(group.getMemberIds().size()));
            imageRequest = BitmapDecoder.create((GroupConversation) newContent, ImageRequest.DEFAULT_LISTENER, Bitmap.Config.ARGB_8888, ImageRequest.DEFAULT_ERROR_LISTENER, friendStore,
                    extraTransparency, imageCache, analyticsTracker, isReadOnly);
        }
        else
            imageRequest = ImageRequestBuilder.create(newContent, ImageRequest.DEFAULT_LISTENER, ImageRequest.DEFAULT_ERROR_LISTENER, isReadOnly, scaleType, false, animatedIcon);
        return imageRequest;
    }
    
    /**
     * Sets a second conversation that is also checked for the verified state when content is set.
     */
    public final void setOverlayContent(Conversation content)
    {
        // invalidate only redraws; the overlay's verified state takes effect on the next
        // setContent call.
        overlayContent = content;
        invalidate();
    }

    @Override
    public final void setDefaultBitmap(Bitmap bitmap)
    {
        // A null bitmap, or one other than the saved plain default, drops the saved default, the
        // effect copy and lastBitmap, so the next read-only setContent rebuilds the effect from
        // the new default. Passing savedBitmap itself keeps them.
        if (bitmap == null || (savedBitmap != null && bitmap != savedBitmap))
        {
            savedBitmap = cachedBitmap = lastBitmap = null;
        }
        super.setDefaultBitmap(bitmap);
    }

    public final Conversation getContent()
    {
        return content;
    }

    protected final boolean isFlagged()
    {
        // The content's read-only state wins. Without content the flag from the last
        // loadContactImage call is used, and false if that was never set.
        return content != null ? content.isReadOnly() : pendingFlag != null ? pendingFlag : false;
    }

    protected boolean isMediaContent()
    {
        return content != null && (content instanceof kik.core.group.GroupConversation);
    }

    @Override
    protected ImageDrawable createDrawable(Bitmap bitmap, String url)
    {
        // Remembers the bitmap, then uses a BitmapLruCache drawable for group content matching
        // contactFilter and the inherited drawable otherwise.
        lastBitmap = bitmap;
        return content != null && content instanceof kik.core.group.GroupConversation && GroupFilter.matchesGroup((GroupConversation)content, contactFilter)
                ? new BitmapLruCache(bitmap, url) : super.createDrawable(bitmap, url);
    }
    
    /**
     * Holds ten group placeholder icons, built once in the static initializer and looked up by
     * member count.
     */
    protected static final class PlaceholderBitmaps
    {
        private static Bitmap[] placeholders;

        static
        {
            placeholders = new Bitmap[] {ImageUtils.createPlaceholderGroupIcon(0), ImageUtils.createPlaceholderGroupIcon(1),
                            ImageUtils.createPlaceholderGroupIcon(2), ImageUtils.createPlaceholderGroupIcon(3), ImageUtils.createPlaceholderGroupIcon(4),
                            ImageUtils.createPlaceholderGroupIcon(5), ImageUtils.createPlaceholderGroupIcon(6), ImageUtils.createPlaceholderGroupIcon(7),
                            ImageUtils.createPlaceholderGroupIcon(8), ImageUtils.createPlaceholderGroupIcon(9)};
        }

        public static Bitmap getPlaceholder(int groupType)
        {
            // Clamps the index into 0..9: 0 to 9 index directly, 10 or more maps to the last icon
            // and negatives to the first. For example, -1 gives placeholders[0] and 12 gives
            // placeholders[9].
            return groupType >= 0 && groupType < 10 ? placeholders[groupType]
                            : groupType >= 10 ? placeholders[9] : placeholders[0];
        }
    }
}
