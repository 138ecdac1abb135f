package lynx.plus.chat.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Build;
import android.os.Bundle;

import com.fenterex.sdkutils.SdkVersion;

import kik.core.account.ProgressListener;
import lynx.plus.R;

/**
 * Dialog fragment wrapping ProgressDialog: either the default spinner or a horizontal bar from 0
 * to 100.
 */
public class ProgressDialogFragment extends KikDialogFragment
{

    /**
     * Determine which style we want for this progress dialog fragment.
     */
    public enum Style
    {
        LIGHT,
        DARK
    }

    private Style style = Style.DARK;
    /**
     * Starts as ProgressDialog.STYLE_SPINNER. The progress constructor switches it to
     * STYLE_HORIZONTAL.
     */
    private int progressStyle = ProgressDialog.STYLE_SPINNER;
    /**
     * Keeps the last reported percentage, so a recreated dialog starts from it.
     */
    private int progress = 0;
    private ProgressDialog progressDialog;
    private ProgressListener progressListener;
    private boolean cancelOnTouchOutside = true;
    private OnCancelListener cancelListener;

    private Callback readyCallback;


    public ProgressDialogFragment()
    {
        super();
    }

    /**
     * Just like the {@link ProgressDialog} constructor, but doesn't show it immediately.
     */
    public ProgressDialogFragment(String message, boolean isCancelable)
    {
        this();
        this.message = message;
        this.setCancelable(isCancelable);
        // Message and cancelable go into the arguments, so onCreate can restore them when the
        // fragment is recreated through the no-argument constructor.
        Bundle bundle = new Bundle();
        bundle.putString("lynx.plus.ProgressDialogFragment.KEY_TEXT", this.message);
        bundle.putBoolean("lynx.plus.ProgressDialogFragment.KEY_CANCELLABLE", isCancelable);
        this.setArguments(bundle);
    }

    /**
     * Construct a fragment with the given style.
     */
    public ProgressDialogFragment(String message, boolean isCancellable, Style style)
    {
        this(message, isCancellable);
        // style is kept only in a field, not in the arguments. A recreated fragment falls back to
        // DARK.
        this.style = style;
    }

    /**
     * Construct a fragment with a progress bar to display progress and a callback to handle
     * progress update listener assignment.
     *
     * @param message       The message to show in the progress bar.
     * @param readyCallback The callback to handle progress listener assignment.
     */
    public ProgressDialogFragment(String message, Callback readyCallback)
    {
        this(message, true);
        // The horizontal style and the callback are also not in the arguments.
        progressStyle = ProgressDialog.STYLE_HORIZONTAL;
        this.readyCallback = readyCallback;
    }

    /**
     * Disable canceling when the user touches outside of the open dialog.
     */
    public final void disableCancelOnTouchOutside()
    {
        cancelOnTouchOutside = false;
    }

    /**
     * Set a listener that will be notified if canceled.
     */
    @Override
    public final void setCancelListener(final OnCancelListener listener)
    {
        cancelListener = listener;
    }

    /**
     * Get a progressListener on which progress updates can be posted.
     */
    public final ProgressListener getProgressListener()
    {
        return progressListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null)
        {
            String text = args.getString("lynx.plus.ProgressDialogFragment.KEY_TEXT");
            // A missing text becomes an empty message, and a missing flag means cancellable.
            message = text == null ? "" : text;
            this.setCancelable(args.getBoolean("lynx.plus.ProgressDialogFragment.KEY_CANCELLABLE", true));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if (style.equals(Style.LIGHT))
        {
            progressDialog = new ProgressDialog(getActivity(), R.style.LightAlertFrameFix);
        }
        else
        {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);

        if (positiveButton != null)
        {
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton.getLabel(), positiveButton.getListener());
        }

        if (negativeButton != null)
        {
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButton.getLabel(), negativeButton.getListener());
        }

        if (neutralButton != null)
        {
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButton.getLabel(), neutralButton.getListener());
        }

        // Reflects setCancelable, including the value restored in onCreate.
        progressDialog.setCancelable(isCancelable());

        if (progressStyle == ProgressDialog.STYLE_SPINNER)
        {
            progressDialog.setProgressStyle(progressStyle);
        }
        else
        {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(progress);
            // Max is 100, so onProgress values are percentages. For example, 45 fills 45 of 100
            // units of the bar.
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(progressStyle);
            if (SdkVersion.isAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH))
            {
                // A null format hides the count text beside the bar.
                progressDialog.setProgressNumberFormat(null);
            }
        }
        progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

        // A new listener is made with each dialog. getProgressListener returns null before
        // onCreateDialog runs, and a different listener after the dialog is recreated.
        this.progressListener = new ProgressListener()
        {
            @Override
            public void onProgress(int progressPercentage)
            {
                progress = progressPercentage;
                progressDialog.setProgress(progress);
            }
        };

        if (readyCallback != null)
        {
            // Called after the listener exists, so the callback can fetch it through
            // getProgressListener.
            readyCallback.onReady();
        }

        return progressDialog;
    }

    @Override
    public void onCancel(final DialogInterface dialog)
    {
        super.onCancel(dialog);

        // cancelListener is notified after the base class has handled the cancel.
        if (cancelListener != null)
        {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Notified once the dialog has been created, so that the {@link ProgressListener} from
     * {@link #getProgressListener()} is available.
     */
    public interface Callback
    {
        void onReady();
    }
}
