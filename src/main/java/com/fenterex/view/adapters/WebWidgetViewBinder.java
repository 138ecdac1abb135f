/*
 * Renders messages whose content is a web page inside the chat bubble. createView swaps a
 * WidgetWebView and its WebCardController into each row. bindMessageContent sizes the container
 * from the content's app size and reloads only when the bound content id changes. While a page
 * loads, a tinted overlay (a cached preview or a white placeholder) and a progress wheel cover it;
 * a load success starts a 500 ms timer that fades both out, and a failure brings the overlay back
 * with a reload button. Contents are kept per list position in a SparseArray, which onItemBound
 * shifts, including on every session change event.
 */
package com.fenterex.view.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.fenterex.cache.ImageCache;
import com.fenterex.cards.web.LoadListener;
import com.fenterex.cards.web.PreviewCache;
import com.fenterex.cards.web.WebCardController;
import com.fenterex.cards.web.WebCardDialogListener;
import com.fenterex.cards.web.WebCardHost;
import com.fenterex.cards.web.WebCardPageListener;
import com.fenterex.cards.web.WidgetWebView;
import com.fenterex.inject.KikComponent;
import com.fenterex.reactive.Listener;
import com.fenterex.reactive.SubscriptionManager;
import com.fenterex.session.SessionManager;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;
import com.lynx.plus.theme.ThemeColors;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

import kik.core.group.Message2;
import kik.core.group.content.MessageContent;
import kik.core.settings.SettingsStore;
import kik.core.account.AccountStore2;
import kik.core.account.ConversationStore;
import kik.core.util.Dimension;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.theme.BubbleColorScheme;
import lynx.plus.chat.theme.ColorState;
import lynx.plus.chat.fragment.KikDialogFragment;
import lynx.plus.util.ViewFadeUtils;
import lynx.plus.util.ViewUtils;
import lynx.plus.util.WebViewHelper;
import lynx.plus.widget.ProgressWheel;

/**
 * View binder for web widget messages.
 *
 * Shows an overlay, with a cached preview image when one is available, while the page loads
 * and fades it out once loading finishes.
 */
public final class WebWidgetViewBinder extends ContentMessageViewBinder implements WebCardHost, WebCardPageListener,
        WebCardDialogListener {

    /**
     * Pixel sizes converted from dp once, when the class is first used. bindMessageContent clamps
     * the app size into the min to max range and falls back to the default size when the content
     * gives none.
     */
    static final class LayoutLimits {
        private static final int minWidth = KikApplication.dpToPx(100);
        private static final int minHeight = KikApplication.dpToPx(60);

        private static final int defaultWidth = KikApplication.dpToPx(200);
        private static final int defaultHeight = KikApplication.dpToPx(200);

        private static final int maxWidth = KikApplication.dpToPx(220);
        private static final int maxHeight = KikApplication.dpToPx(400);
    }

    /**
     * Holds one row's views. webView is set in createView rather than bound from the layout, and
     * the hide runnable is posted on it, so startHideTimer, showReloadButton and resetWebView all
     * act on that one queue.
     */
    static class WebWidgetViewHolder extends ContentViewHolder {
        @Bind(R.id.widget_webview)
        protected View viewToReplace;

        @Bind(R.id.wubble_overlay)
        protected ImageView overlay;

        @Bind(R.id.webview_container)
        protected FrameLayout webViewContainer;

        @Bind(R.id.progress_wheel)
        protected ProgressWheel progressWheel;

        @Bind(R.id.reload_button)
        protected ImageView reloadButton;

        WidgetWebView webView;

        /**
         * Shared by every holder and applied with SRC_ATOP, so it tints only the pixels that the
         * overlay image and the bubble background already draw.
         */
        private static int overlayTint = Color.parseColor("#80888888");

        public WebWidgetViewHolder(View itemView) {
            super(itemView);
        }

        public final void showBitmap(Bitmap bitmap) {
            overlay.setImageBitmap(bitmap);
            applyOverlayTint();
        }

        public final void showPlaceholder() {
            overlay.setImageDrawable(WebWidgetViewHolder.placeholderDrawable);
            applyOverlayTint();
        }

        /**
         * Alpha goes back to 1 because the hide runnable fades the overlay to 0, and bringToFront
         * keeps the overlay above the web view.
         */
        private void applyOverlayTint() {
            overlay.getDrawable().setColorFilter(overlayTint, PorterDuff.Mode.SRC_ATOP);
            contentBubble.getBackground().setColorFilter(overlayTint, PorterDuff.Mode.SRC_ATOP);
            overlay.setAlpha(1.0f);
            overlay.bringToFront();
            ViewUtils.show(new View[]{overlay});
        }

        public final void clearOverlayTint() {
            overlay.getDrawable().clearColorFilter();
            contentBubble.getBackground().clearColorFilter();
        }

        public final void showProgressWheel() {
            progressWheel.setAlpha(1.0f);
            progressWheel.setProgress(0.1f);
            progressWheel.bringToFront();
            ViewUtils.show(new View[]{progressWheel});
        }

        public final void showReloadButton() {
            // Cancels a hide still pending from a load success, so the overlay stays up behind the
            // button.
            webView.removeCallbacks(hideLoadingRunnable);
            ViewUtils.show(new View[]{reloadButton});
            // Each call replaces the click listener, so one click runs one reload; the load
            // listener set in bindMessageContent then handles the result.
            reloadButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.hide(reloadButton);
                    webView.reload();
                    showProgressWheel();
                }
            });
            reloadButton.bringToFront();
        }

        public final void startHideTimer() {
            // The overlay and wheel move above the web view before it becomes visible, so the page
            // stays covered for the 500 ms until the runnable fades them.
            overlay.bringToFront();
            progressWheel.bringToFront();
            ViewUtils.show(new View[]{webView});
            webView.postDelayed(hideLoadingRunnable, 500);
        }

        public final void resetWebView() {
            // Blanks the page so that an earlier message's content is not shown. It then cancels
            // the timer and any fades and drops the touch and load listeners, so callbacks set up
            // for the previous content no longer reach this row.
            webView.loadUrl("about:blank");
            webView.removeCallbacks(hideLoadingRunnable);
            ViewUtils.hide(webView, progressWheel, reloadButton);

            cancelFade(overlay);
            cancelFade(progressWheel);

            webView.setOnTouchListener(null);
            overlay.setOnTouchListener(null);

            webView.setLoadListener((LoadListener) null);
        }

        private static void cancelFade(View v) {
            final ViewPropertyAnimator animator = v.animate();
            if (animator != null) {
                animator.cancel();
            }
        }

        /**
         * Fades the wheel only if it is still visible, animates the bubble background to the
         * default bubble color and fades the overlay to 0, hiding each view when its fade ends.
         * onRevealed is called at once, not after the fades.
         */
        private Runnable hideLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if (ViewUtils.isVisible(progressWheel)) {
                    ViewFadeUtils.fadeOut(progressWheel, 200);
                    progressWheel.animate()
                            .setDuration(200L)
                            .alpha(0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ViewUtils.hide(progressWheel);
                                }
                            })
                            .start();
                }

                ViewFadeUtils.animateBackground(contentBubble, -1, ThemeColors.Bubble.DEFAULT_COLOR, 200);

                overlay.animate()
                        .setDuration(200L)
                        .alpha(0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ViewUtils.hide(overlay);
                            }
                        })
                        .start();
                webView.onRevealed();
            }
        };

        private static ColorDrawable placeholderDrawable = new ColorDrawable(0xFFFFFFFF);
    }

    @Inject
    protected SettingsStore dataStore;

    @Inject
    protected ConversationStore conversationStore;

    @Inject
    protected AnalyticsTracker analytics;

    @Inject
    protected SessionManager eventSource;

    private SubscriptionManager subscriptions;

    /**
     * Maps a list position to the content last loaded there; updates and the lookup in
     * bindMessageContent lock on the array itself.
     */
    private final SparseArray<MessageContent> messagesByPosition;

    private final Activity activity;
    private final PreviewCache previewCache;
    private final KikComponent component;
    private final String conversationId;

    public WebWidgetViewBinder(LayoutInflater layoutInflater, Context context, View.OnClickListener avatarClickListener,
                                View.OnClickListener contentClickListener, MessageViewBinder.ContactProvider contactProvider,
                                ImageCache imageCache, AnalyticsTracker analyticsTracker,
                                AccountStore2 accountStore, SettingsStore settingsStore,
                                BubbleColorScheme bubbleColorScheme, KikComponent kikComponent, String conversationId) {
        super(layoutInflater, context, avatarClickListener, contentClickListener, contactProvider, imageCache,
                analyticsTracker, accountStore, settingsStore, bubbleColorScheme, kikComponent);
        subscriptions = new SubscriptionManager();
        messagesByPosition = new SparseArray<>();

        // The context has to be a FragmentActivity, or this cast fails.
        activity = (FragmentActivity) context;
        // Injection runs before PreviewCache is built because that constructor takes eventSource,
        // which stays null until inject fills it.
        kikComponent.inject(this);

        previewCache = new PreviewCache(eventSource, context);
        component = kikComponent;
        this.conversationId = conversationId;
        // Through onItemBound, every change event from the session manager drops the content and
        // preview kept for position 0 and shifts the rest down.
        subscriptions.subscribe(eventSource.changedEvent(), new Listener() {
            @Override
            public void accept(Object sender, Object id) {
                onItemBound(0);
            }
        });
    }

    @Override
    protected final void clearContactProvider() {
        super.clearContactProvider();
        subscriptions.unsubscribeAll();
        subscriptions = null;
    }

    @Override
    public final void allowGeolocation(String s, GeolocationPermissions.Callback callback) {
        callback.invoke(s, false, true);
    }

    @Override
    public final int getDisplayMode() {
        return FragmentBase.DisplayMode.Modes.DEFAULT;
    }

    @Override
    public final void onUrlChanged(String s) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onItemBound(int i) {
        // Forgets the content stored at position i and drops its cached preview. Each entry
        // stored above position i is then re-keyed one position lower.
        final MessageContent oldContent = messagesByPosition.get(i);
        if (oldContent != null) {
            previewCache.removePreview(oldContent.getId());
        }
        // Example: with contents at 0, 2 and 3 and i = 0, the entry at 0 goes, and 2 and 3 become
        // 1 and 2. Keys are visited in ascending order, and each moved entry lands at the index it
        // left, so the loop sees every key once.
        synchronized (messagesByPosition) {
            messagesByPosition.remove(i);

            for (int j = 0; j < messagesByPosition.size(); j++) {
                int index = messagesByPosition.keyAt(j);
                if (index <= i) {
                    continue;
                }
                final MessageContent content = messagesByPosition.get(index);

                messagesByPosition.remove(index);
                messagesByPosition.put(index - 1, content);
            }
        }
    }

    @Override
    protected final View createView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_entry_chat_web_widget, parent, false);
        WebWidgetViewHolder holder = new WebWidgetViewHolder(view);

        // Swap the placeholder view for the web view at the same index
        holder.webView = new WidgetWebView(view.getContext(), new WebViewHelper(view.getContext()), this, this.dataStore, this.conversationStore, this.previewCache);
        // The web view takes the placeholder's index, keeping its place among its siblings.
        ViewGroup holderParent = (ViewGroup) holder.viewToReplace.getParent();
        int viewIndex = holderParent.indexOfChild(holder.viewToReplace);
        holderParent.removeView(holder.viewToReplace);

        holderParent.addView(holder.webView, viewIndex);

        // The web view is passed in several places and this binder twice, so the controller's
        // callbacks for this row come back to the interface methods of this class. No executor is
        // given.
        final WebCardController controller = new WebCardController(component, activity, holder.webView, new WebViewBrowserPlugin(context, holder.webView), holder.webView, null, null, this, this);
        controller.withConversationId(conversationId).withExecutor((ScheduledExecutorService) null);
        holder.webView.setController(controller);

        view.setTag(holder);

        return view;
    }

    @Override
    protected final void bindMessageContent(final MessageContent messageContent, ContentViewHolder contentViewHolder, boolean forwardDisabled) {

        final WebWidgetViewHolder holder = (WebWidgetViewHolder) contentViewHolder;
        ViewGroup bubbleFrame = holder.webViewContainer;

        Dimension appSize = messageContent.getAppSize();

        // Example: an app size of 300 by 50 dp gives min(220, 300) = 220 dp wide and max(60, 50) =
        // 60 dp high, both then converted to pixels; with no app size the row is 200 by 200 dp.
        int width = LayoutLimits.defaultWidth;
        int height = LayoutLimits.defaultHeight;
        if (appSize != null) {
            width = Math.max(LayoutLimits.minWidth, Math.min(LayoutLimits.maxWidth, KikApplication.dpToPx(appSize.getWidth())));
            height = Math.max(LayoutLimits.minHeight, Math.min(LayoutLimits.maxHeight, KikApplication.dpToPx(appSize.getHeight())));
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubbleFrame.getLayoutParams();
        params.width = width;
        params.height = height;
        bubbleFrame.setLayoutParams(params);


        final MessageContent content;
        synchronized (messagesByPosition) {
            // Prefer the content stored for this position, falling back to the content being bound.
            content = messagesByPosition.get(holder.position, messageContent);
        }

        final WidgetWebView webView = holder.webView;

        // Reloading only on an id change keeps a rebind of the same content from resetting the
        // page, overlay and listeners. The content compared is the one stored for this position,
        // when there is one.
        boolean needsLoad = webView.getBoundContent() == null || !(content.getId().equals(webView.getBoundContent().getId()));

        if (needsLoad) {
            final String url = content.getUrl();
            // Captured before the reset so that the content can be stored under it at the end.
            final int position = holder.position;
            holder.resetWebView();

            final Bitmap bitmap = previewCache.getPreview(content.getId());

            // Preview-only content with a cached bitmap never loads its URL: the web view stays
            // blank and hidden, the bitmap shows untinted, and taps are counted on the overlay.
            // Preview-only content without a bitmap loads like any other content.
            if (content.isPreviewOnly() && bitmap != null) {
                holder.showBitmap(bitmap);
                holder.clearOverlayTint();
                holder.overlay.setOnTouchListener(createTapListener(analytics, url));
            } else {
                // With a cached preview the page loads behind the tinted bitmap and no wheel is
                // shown; without one, the white placeholder and the wheel cover the page.
                if (bitmap != null) {
                    holder.showBitmap(bitmap);
                } else {
                    holder.showPlaceholder();
                    holder.showProgressWheel();
                }

                // resetWebView cleared the earlier listener, so only this content's load reports
                // reach the row.
                holder.webView.setLoadListener(new LoadListener() {
                    @Override
                    public void onLoadSuccess() {
                        holder.startHideTimer();
                    }

                    @Override
                    public void onLoadFailed(String url) {
                        // On failure the web view and wheel are hidden and the tinted overlay
                        // returns under the reload button. The event records the URL that the
                        // callback reports.
                        ViewUtils.hide(holder.progressWheel, holder.webView);
                        if (bitmap != null) {
                            holder.showBitmap(bitmap);
                        } else {
                            holder.showPlaceholder();
                        }
                        holder.showReloadButton();
                        analytics.createEvent("Widget Load Failed")
                                .put("URL", url)
                                .send();
                    }
                });

                holder.webView.loadUrl(url);
                // Taps on the live page are counted through this touch listener, which leaves the
                // touch itself to the page.
                holder.webView.setOnTouchListener(createTapListener(analytics, url));
            }

            // setContent records what the web view shows so that the next bind compares against
            // it, and the content is stored under the position captured above.
            webView.setContent(content, conversationId);
            synchronized (messagesByPosition) {
                messagesByPosition.put(position, content);
            }
        }
    }

    @Override
    protected final ColorState getBubbleColors(Message2 message) {
        return null;
    }

    @Override
    protected final void recycleContent(ContentViewHolder viewHolder) {
    }

    @Override
    protected final void hideHeaderViews(ContentViewHolder viewHolder) {
        ViewUtils.invisible(viewHolder.appLabel, viewHolder.appIcon, viewHolder.forwardButton);
    }

    @Override
    protected final boolean isCompatible(MessageViewBinder.MessageViewHolder messageViewHolder) {
        return messageViewHolder instanceof WebWidgetViewHolder;
    }

    @Override
    protected final void bindContent(Message2 message, ContentViewHolder viewHolder) {
        super.bindContent(message, viewHolder);

        WebWidgetViewHolder widgetViewHolder = (WebWidgetViewHolder) viewHolder;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) widgetViewHolder.webViewContainer.getLayoutParams();

        // Group messages take the margin on the right and others on the left. The unused side is
        // set to 0 so that a reused holder keeps no margin from its last message.
        if (message.isGroupMessage()) {
            params.rightMargin = bubbleMargin;
            params.leftMargin = 0;
        } else {
            params.rightMargin = 0;
            params.leftMargin = bubbleMargin;
        }
        widgetViewHolder.webViewContainer.setLayoutParams(params);
    }

    /**
     * Sends one Widget Tapped event per ACTION_DOWN with the widget URL. Down and up are not
     * consumed, so the view still handles the tap itself.
     */
    private static View.OnTouchListener createTapListener(final AnalyticsTracker analyticsTracker, final String widgetUrl) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    analyticsTracker.createEvent("Widget Tapped")
                            .put("URL", widgetUrl)
                            .send();
                }
                // Only move events are consumed.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        };
    }

    @Override
    public final void onDialogShown(KikDialogFragment dialogFragment) {
    }

    @Override
    public final void onTitleChanged(String s) {
    }
}
