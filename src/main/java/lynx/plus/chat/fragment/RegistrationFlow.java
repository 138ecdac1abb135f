/*
 * Holds the last page as a class-name string, so a run of registration pages can travel in a
 * Parcel. The result Bundle stays null until the last page sets it. Parceling writes the name and
 * then the result, and CREATOR reads them back in that same order.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One run through the registration pages: which page is the last, and the result once the last
 * page has given it.
 */
public final class RegistrationFlow implements Parcelable {
    private final String lastPage;
    private Bundle result;

    public RegistrationFlow(Class<? extends KikMultiPageRegFragmentBase> lastPage) {
        this(lastPage.getName());
    }

    private RegistrationFlow(String lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * The check compares class names, so it is true only for the exact class given to the
     * constructor, not for its subclasses.
     */
    public boolean isLastPage(Class<?> page) {
        return lastPage.equals(page.getName());
    }

    public Bundle getResult() {
        return result;
    }

    public void setResult(Bundle result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(lastPage);
        // The result may be null. It goes after the name, and createFromParcel relies on that
        // order.
        out.writeBundle(result);
    }

    public static final Creator<RegistrationFlow> CREATOR = new Creator<RegistrationFlow>() {
        @Override
        public RegistrationFlow createFromParcel(Parcel in) {
            RegistrationFlow flow = new RegistrationFlow(in.readString());
            // The class's own loader is passed so that Parcelables inside the result can be
            // rebuilt.
            flow.result = in.readBundle(RegistrationFlow.class.getClassLoader());
            return flow;
        }

        @Override
        public RegistrationFlow[] newArray(int size) {
            return new RegistrationFlow[size];
        }
    };
}
