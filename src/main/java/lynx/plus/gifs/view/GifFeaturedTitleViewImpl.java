/*
 * Title bar for the featured GIF screen, implementing GifTitleBar. setup inflates the layout,
 * wraps this view in a TitleSlider and binds the title text and the back button's click handler.
 * show and hide move the bar through the slider, and the back button hides it and tells the
 * listener.
 */
package lynx.plus.gifs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lynx.plus.R;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.TitleSlider;

public class GifFeaturedTitleViewImpl extends FrameLayout implements GifTitleBar {
    @Bind(R.id.gif_set_titletext) protected TextView _gifTitlebarText;

    /**
     * Moves this view for show and hide.
     */
    private TitleSlider slider;
    private Listener listener;

    private void setup(Context context) {
        inflate(context, R.layout.gif_featured_title_view, this);
        slider = new TitleSlider(this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.gif_set_titlebar_backbutton)
    protected void backClicked() {
        setVisibility(View.GONE);
        listener.onBack();
    }

    @Override
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void setTitle(final String title) {
        // Writes the title into the bound text view through ViewUtils.
        ViewUtils.setText(title, this._gifTitlebarText);
    }

    public GifFeaturedTitleViewImpl(Context context) {
        super(context);
        setup(context);
    }

    public GifFeaturedTitleViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public GifFeaturedTitleViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    public GifFeaturedTitleViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    @Override
    public final void show() {
        slider.show();
    }

    @Override
    public final void hide() {
        // Slides the bar up by its own height so it sits just above its start; before layout the
        // height is 0 and the target is 0.
        slider.slideTo(-this.getHeight());
    }
}
