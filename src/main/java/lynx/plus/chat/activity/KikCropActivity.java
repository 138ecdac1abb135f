package lynx.plus.chat.activity;

import android.support.v4.app.FragmentActivity;

/**
 * The screen that crops a picture (the intent's data) and writes the crop to the intent's
 * "output" URI.
 */
public class KikCropActivity extends FragmentActivity {
}
