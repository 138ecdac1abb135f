/*
 * Interface between phone-verification logic and its code-entry screen: the screen shows the
 * number, the code, the resend link and errors, and reports code edits, resend taps and verify
 * taps.
 */
package lynx.plus.chat.view;

import lynx.plus.util.InputFocuser;

public interface PhoneVerificationView
{
    void clearError();

    void focusField(InputFocuser inputFocuser);

    void setCode(String code);

    void setListener(PhoneVerificationListener phoneVerificationListener);

    void setResendColor(int color);

    void setResendText(String text);

    /**
     * error is a resource id that the implementation resolves to message text.
     */
    void showError(int error);

    void showPhoneNumber(String phoneNumber);

    public interface PhoneVerificationListener
    {
        void onCodeChanged(String code);

        void onResend();

        void onVerify();
    }
}
