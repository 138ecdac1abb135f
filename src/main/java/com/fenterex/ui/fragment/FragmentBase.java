package com.fenterex.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * Root of the app's screens. A screen is opened by its FragmentBundle: the arguments it reads,
 * named by a FragmentBundle subclass nested in the screen's class.
 */
public class FragmentBase extends Fragment {

    /**
     * The arguments of a screen. A subclass is nested in the class of the screen it opens, which
     * is how the host knows which screen to show.
     */
    public static class FragmentBundle {
        /**
         * Replaced, not merged, by setBundle.
         */
        private Bundle bundle = new Bundle();

        public FragmentBundle putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public String getString(String key) {
            return bundle.getString(key);
        }

        public FragmentBundle putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return bundle.getBoolean(key, defaultValue);
        }

        public FragmentBundle putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public int getInt(String key, int defaultValue) {
            return bundle.getInt(key, defaultValue);
        }

        public FragmentBundle putValue(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        public Parcelable getValue(String key) {
            return bundle.getParcelable(key);
        }

        /**
         * Takes its values from the given arguments, as a screen does with its own.
         */
        public FragmentBundle setBundle(Bundle bundle) {
            // A copy, so later changes to the caller's bundle don't reach here. null leaves the
            // arguments empty. The copy is shallow: Parcelable values are shared.
            this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            return this;
        }

        public Bundle toBundle() {
            // Also a copy: changing the result doesn't change these arguments.
            return new Bundle(bundle);
        }

        /**
         * The screen these arguments open: the class this bundle's class is nested in.
         */
        @SuppressWarnings("unchecked")
        public Class<? extends Fragment> getFragmentClass() {
            // Uses the runtime class, so a subclass nested in screen X opens X, even one extending
            // ArgsBuilder. A plain FragmentBundle or ArgsBuilder opens FragmentBase, where both
            // are nested.
            Class<?> screen = getClass().getEnclosingClass();
            // A top-level bundle class, or one nested in a class that isn't a fragment, fails here
            // instead of opening some other screen.
            if (screen == null || !Fragment.class.isAssignableFrom(screen)) {
                throw new IllegalStateException(getClass().getName() + " is not nested in a screen class");
            }
            return (Class<? extends Fragment>) screen;
        }
    }

    /**
     * The arguments a screen's builder sets with its own chained setters; opened like any
     * FragmentBundle.
     */
    public static class ArgsBuilder extends FragmentBundle {
    }

    /**
     * How a screen shows itself.
     */
    public static final class DisplayMode {
        public static final class Modes {
            /** In its host's window, as screens are shown. */
            public static final int DEFAULT = 0;
        }
    }
}
