// Stand-in for Google's UMP consent SDK: the form-dismissed callback (a null error: no error).
package consent;

public interface ConsentErrorListener {
    void onConsentError(ConsentError error);
}
