package lynx.plus.chat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import lynx.plus.R;

/**
 * The launcher: the activity that hosts the app's screens.
 */
public class FragmentWrapperActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper);
    }
}
